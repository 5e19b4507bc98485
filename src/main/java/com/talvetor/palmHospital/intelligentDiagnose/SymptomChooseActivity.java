/*
 * Screen for the organ passed in under the ORGAN extra; it shows the organ's name as its title and
 * starts SymptomLoadTask on first creation. It stays open while later screens run and closes
 * itself once any activity it started returns RESULT_OK, so a finished diagnosis chain unwinds
 * back past it.
 */
package com.talvetor.palmHospital.intelligentDiagnose;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.common.base.ActionBarActivity;
import com.talvetor.common.util.ActionBarHelper;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.OrganEntity;

public class SymptomChooseActivity extends ActionBarActivity {

    private TextView titleView;

    /**
     * Package-visible, like mStub; saved in onSaveInstanceState and restored on recreation.
     */
    OrganEntity organ;

    @Inject
    ServerStub mStub;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        organ = (OrganEntity) super.getIntent().getSerializableExtra("ORGAN");
        // The title comes from the intent's organ before any restore, so the ORGAN extra must be
        // present even on recreation.
        titleView.setText(organ.getName());
        initActionBar();
        if (savedInstanceState != null) {
            // On recreation the task is not run again; only the organ is restored from the bundle.
            organ = (OrganEntity) savedInstanceState.get("SymptomChooseActivity");
        } else {
            SymptomLoadTask symptomLoadTask = new SymptomLoadTask(this, this);
            symptomLoadTask.execute();
        }
    }

    private void initActionBar() {
        // Fixed title text meaning "intelligent triage".
        com.actionbarsherlock.app.ActionBar ab = ActionBarHelper.setup(this, getSupportActionBar(), "智能分诊");
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setIcon(R.drawable.ic_back);
    }

    private void initViews() {
        super.setContentView(R.layout.intelligent_activity_current_symptom_choose);
        titleView = (TextView) findViewById(R.id.symptom_title);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putSerializable("SymptomChooseActivity", organ);
    }

    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked: a RESULT_OK from any child closes this screen as well.
        if (resultCode == Activity.RESULT_OK) {
            finish();
        }
    }
}
