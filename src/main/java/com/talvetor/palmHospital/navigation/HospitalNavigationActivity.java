/*
 * Serves as the hospital navigation hub. It shows the hospital's name, level, address, phone and
 * photo from the detail held by the application, and routes taps to the map, floor and nearby
 * screens or to the introduction page. Map and nearby both open MapNavigationActivity and differ
 * only in load type, 0 or 1. That type decides the title, the search bar and whether searches run.
 * The floor button opens InternalNavigationActivity with its tabbed plans. The home item finishes
 * the activity.
 */
package com.talvetor.palmHospital.navigation;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.image.loader.DisplayImageOptions;
import com.image.loader.ImageLoader;
import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;
import com.google.inject.Inject;
import com.talvetor.common.base.ActionBarActivity;
import com.talvetor.common.util.ActionBarHelper;
import com.talvetor.common.util.ImageOptionsFactory;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.palm.hbszlhospital.application.PalmHospitalApplication;
import com.talvetor.server.entity.HospitalDetailEntity;

public class HospitalNavigationActivity extends ActionBarActivity implements View.OnClickListener {

    @Inject
    private Application mApplication;
    private Button mapButton;
    private Button floorButton;
    private Button nearbyButton;
    private TextView addressView;
    private TextView phoneView;
    private ImageView iconView;
    private TextView nameView;
    private TextView typeView;

    /**
     * Inflate first: the button and text fields stay null until this runs, and bindHospital writes
     * to them.
     */
    private void initViews() {
        setContentView(R.layout.navigation_activity);

        mapButton = (Button) findViewById(R.id.mapNavigationBtn);
        floorButton = (Button) findViewById(R.id.floorNavigationBtn);
        nearbyButton    = (Button) findViewById(R.id.nearbyNavigationBtn);

        addressView     = (TextView) findViewById(R.id.hospital_address);
        phoneView       = (TextView) findViewById(R.id.hospital_phone);
        iconView        = (ImageView) findViewById(R.id.hospital_icon);
        nameView        = (TextView) findViewById(R.id.hospital_name);
        typeView        = (TextView) findViewById(R.id.hospital_type);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
        setupActionBar();
        // Runs after initViews, since binding writes into the views found there.
        loadHospital();
    }

    private void loadHospital() {
        HospitalDetailEntity entity = ((PalmHospitalApplication)this.getApplication()).getHospitalDetail();
        bindHospital(entity);
    }

    /**
     * Same view-to-field pairing as in BriefIntrodutionActivity, without the introduction text.
     */
    private void bindHospital(HospitalDetailEntity entity) {
        nameView.setText(entity.getHospitalName());
        typeView.setText(entity.getHospitalLevel());
        addressView.setText(entity.getHospitalAddress());
        phoneView.setText(entity.getHospitalPhone());
        // The photo value goes to the shared image loader with options from ImageOptionsFactory,
        // which puts it into iconView.
        DisplayImageOptions options = ImageOptionsFactory.create(this);
        ImageLoader.getInstance(this).displayImage(entity.getHospitalPhoto(), iconView, options);
    }

    private void setupActionBar() {
        ActionBar bar = ActionBarHelper.setup(this, getSupportActionBar(), R.string.hospitalNavigation);
        bar.setDisplayHomeAsUpEnabled(true);
        bar.setIcon(R.drawable.ic_back);
    }

    @Override
    public void onClick(View view) {
        // Logs the id of each tapped view at error level before routing.
        Log.e(this.getClass().getSimpleName(), "view getId(): " + view.getId());

        switch (view.getId()) {
            case R.id.mapNavigationBtn:
                // Load type 0 gives the plain map with the hospital marker.
                startActivity(MapNavigationActivity.createIntent(this, 0));
                break;
            case R.id.floorNavigationBtn:
                // The floor screen takes no extras; it builds its own overview and floor-list
                // tabs.
                startActivity(new Intent(this, InternalNavigationActivity.class));
                break;
            case R.id.nearbyNavigationBtn:
                // Load type 1 gives the nearby view, with its search bar and radius search around
                // the hospital.
                startActivity(MapNavigationActivity.createIntent(this, 1));
                break;
            // Tapping the hospital header block opens the introduction page. Control then reaches
            // default, which does nothing more.
            case R.id.hospital_info_layout:
                startActivity(new Intent(this, BriefIntrodutionActivity.class));
            default:
                break;
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        // Returns true for every item, so all selections count as handled.
        return true;
    }


}
