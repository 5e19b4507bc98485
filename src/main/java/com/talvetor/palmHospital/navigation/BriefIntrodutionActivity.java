package com.talvetor.palmHospital.navigation;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.a.a.d;
import com.a.a.f;
import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;
import com.talvetor.common.activity.BaseActivity;
import com.talvetor.common.util.ActionBarHelper;
import com.talvetor.common.util.ImageOptionsFactory;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.palm.hbszlhospital.application.PalmHospitalApplication;
import com.talvetor.server.entity.HospitalDetailEntity;

/**
 * Shows the hospital summary taken from the application's cached hospital detail; the detail arrow
 * is hidden because this screen has no further page.
 */
public class BriefIntrodutionActivity extends BaseActivity implements View.OnClickListener{
    private ImageView nextItemView;
    private TextView addressView;
    private TextView phoneView;
    private ImageView iconView;
    private TextView nameView;
    private TextView typeView;
    private TextView introView;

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
        // Must run after initViews, since it reads nextItemView, and it also sets up the action
        // bar.
        hideNextItem();
        loadHospital();
    }

    private void loadHospital() {
        HospitalDetailEntity entity = ((PalmHospitalApplication)this.getApplication()).getHospitalDetail();
        bindHospital(entity);
    }

    /**
     * Each view is bound to the getter shown here, whatever its name suggests; change a pairing
     * only together with the entity's field meanings.
     */
    private void bindHospital(HospitalDetailEntity entity) {
        nameView.setText(entity.getAddress());
        typeView.setText(entity.getHospitalLevel());
        addressView.setText(entity.getWebsite());
        phoneView.setText(entity.getPicture());
        d options = ImageOptionsFactory.create(this);
        f.a(this).a(entity.getGrade(), iconView, options);

        // The text from getPhone is rendered as HTML, so markup in it is shown formatted rather
        // than as literal tags.
        introView.setText(Html.fromHtml(entity.getPhone()));
    }

    private void hideNextItem() {
        nextItemView.setVisibility(View.INVISIBLE);
        setupActionBar();
    }

    private void setupActionBar() {
        ActionBar bar = ActionBarHelper.setup(this, getSupportActionBar(), R.string.hospitalSummary);
        bar.d(true);
        bar.a(R.drawable.ic_back);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.c()) {
            case android.R.id.home:
                finish();
                break;
        }
        // Every menu item is reported as handled, not just home.
        return true;
    }
}
