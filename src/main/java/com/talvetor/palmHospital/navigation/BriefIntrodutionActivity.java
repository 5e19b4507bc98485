/*
 * Shows the hospital's introduction page. It reads the hospital detail held by the application
 * object and fills the name, level, address, phone and photo views. It also renders the
 * introduction text as HTML. onCreate inflates the layout first, then hides the arrow view and
 * sets up the action bar, and only then binds the data, so every view field is set before it is
 * used. The action bar's home item finishes the activity.
 */
package com.talvetor.palmHospital.navigation;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.image.loader.DisplayImageOptions;
import com.image.loader.ImageLoader;
import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;
import com.talvetor.common.base.ActionBarActivity;
import com.talvetor.common.util.ActionBarHelper;
import com.talvetor.common.util.ImageOptionsFactory;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.palm.hbszlhospital.application.PalmHospitalApplication;
import com.talvetor.server.entity.HospitalDetailEntity;

public class BriefIntrodutionActivity extends ActionBarActivity implements View.OnClickListener{
    private ImageView nextItemView;
    private TextView addressView;
    private TextView phoneView;
    private ImageView iconView;
    private TextView nameView;
    private TextView typeView;
    private TextView introView;

    /**
     * Must run before any other setup step, because the view fields stay null until the layout is
     * inflated here.
     */
    private void initViews() {
        setContentView(R.layout.navigation_briefintroduce_activity);

        addressView  = (TextView) findViewById(R.id.hospital_address);
        phoneView    = (TextView) findViewById(R.id.hospital_phone);
        iconView     = (ImageView) findViewById(R.id.hospital_icon);
        nameView     = (TextView) findViewById(R.id.hospital_name);
        typeView     = (TextView) findViewById(R.id.hospital_type);
        introView    = (TextView) findViewById(R.id.hospitalInfoTxt);
        nextItemView = (ImageView) findViewById(R.id.next_item);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // This call also sets up the action bar, so the title and back icon depend on it.
        hideNextItem();
        loadHospital();
    }

    private void loadHospital() {
        // The detail comes from the application object, not from the intent, so this screen takes
        // no extras.
        HospitalDetailEntity entity = ((PalmHospitalApplication)this.getApplication()).getHospitalDetail();
        bindHospital(entity);
    }

    /**
     * Each view shows the entity field of its name; the pairing is the same as in
     * HospitalNavigationActivity.
     */
    private void bindHospital(HospitalDetailEntity entity) {
        nameView.setText(entity.getHospitalName());
        typeView.setText(entity.getHospitalLevel());
        addressView.setText(entity.getHospitalAddress());
        phoneView.setText(entity.getHospitalPhone());
        DisplayImageOptions options = ImageOptionsFactory.create(this);
        // The photo value goes to the shared image loader with options from ImageOptionsFactory,
        // and the loader puts the image into iconView.
        ImageLoader.getInstance(this).displayImage(entity.getHospitalPhoto(), iconView, options);

        // The introduction text is rendered as HTML, so markup in it is shown formatted rather
        // than as literal tags.
        introView.setText(Html.fromHtml(entity.getHospitalIntroduction()));
    }

    private void hideNextItem() {
        // INVISIBLE, unlike GONE, keeps the arrow's space in the layout.
        nextItemView.setVisibility(View.INVISIBLE);
        setupActionBar();
    }

    private void setupActionBar() {
        // The title comes from the hospitalSummary string. The back icon and home-as-up make the
        // bar's home item, handled in onOptionsItemSelected, act as back.
        ActionBar bar = ActionBarHelper.setup(this, getSupportActionBar(), R.string.hospitalSummary);
        bar.setDisplayHomeAsUpEnabled(true);
        bar.setIcon(R.drawable.ic_back);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        // Returns true for every item, so any selection counts as handled, though only home has an
        // action.
        return true;
    }
}
