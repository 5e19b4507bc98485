/*
 * Screen that walks the user through a chain of yes/no diagnosis questions for one symptom. Each
 * question comes back from DiagnoseTask, which appends it to the diagnoses list and shows it; the
 * last entry in that list is the one on screen and the one answered. Pressing OK or cancel records
 * "1" or "0" on that entry and starts another task, and when the server returns a final result
 * DiagnoseTask opens DiagnoseResultActivity, whose RESULT_OK closes this screen too.
 */
package com.talvetor.palmHospital.intelligentDiagnose;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.common.base.ActionBarActivity;
import com.talvetor.common.util.ActionBarHelper;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.DiagnoseEntity;
import com.talvetor.server.entity.SymptomEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DiagnoseChooseActivity extends ActionBarActivity implements View.OnClickListener {

    private Button okButton, cancelButton;
    private TextView titleView, containerView, numberView;
    /**
     * Symptom from the SYMPTOM extra, or from saved state after recreation; DiagnoseTask reads it
     * in mode 0.
     */
    SymptomEntity symptom;

    @Inject
    ServerStub mStub;

    /**
     * Questions asked so far, in order; package-visible so DiagnoseTask can append to it and read
     * its last entry.
     */
    List<DiagnoseEntity> diagnoses = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        symptom = (SymptomEntity) super.getIntent().getSerializableExtra("SYMPTOM");
        initActionBar();
        bindListeners();
        // On recreation the symptom and question list come from the bundle instead of a new
        // request, and the last question is shown again only if its isEnd is "0"; the action bar
        // title was already built from the intent's symptom above.
        if (savedInstanceState != null) {
            symptom = (SymptomEntity)(savedInstanceState.get("SymptomChooseActivity"));
            diagnoses = (List<DiagnoseEntity>)(savedInstanceState.getSerializable("DiagnoseChooseActivity"));
            if (diagnoses != null && diagnoses.size() > 0) {
                DiagnoseEntity diagnoseEntity = diagnoses.get(diagnoses.size()-1);
                if ("0".equals(diagnoseEntity.isEnd)) {
                    showDiagnose(diagnoseEntity);
                }
            }
        } else {
            DiagnoseTask task = new DiagnoseTask(this, this, 0);
            task.execute();
        }

    }

    private void initViews() {
        super.setContentView(R.layout.intelligent_activity_current_diagnose_choose);
        okButton = (Button) findViewById(R.id.diagnose_ok);
        cancelButton = (Button) findViewById(R.id.diagnose_cancel);
        titleView = (TextView) findViewById(R.id.diagnose_type_title);
        containerView = (TextView) findViewById(R.id.diagnose_type_container);
        numberView = (TextView) findViewById(R.id.diagnose_type_number);
    }

    private void bindListeners() {
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    private void initActionBar() {
        // An absent symptom name fills the title format with an empty string.
        String title  = this.getString(R.string.diagnose_choose_title_fmt, symptom.name!=null?symptom.name:"");
        com.actionbarsherlock.app.ActionBar ab = ActionBarHelper.setup(this, getSupportActionBar(), title);
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setIcon(R.drawable.ic_back);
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
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putSerializable("DiagnoseChooseActivity", (Serializable)diagnoses);
        savedInstanceState.putSerializable("SymptomChooseActivity", symptom);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.diagnose_ok:
                // The empty checks here and below skip recording an answer when no question has
                // loaded yet.
                if (diagnoses.size() != 0) {
                    diagnoses.get(diagnoses.size() - 1).answer = "1";
                }
                break;
            case R.id.diagnose_cancel:
                if (!diagnoses.isEmpty()){
                    diagnoses.get(diagnoses.size() - 1).answer = "0";
                }
                break;
        }

        // With no question yet, mode 0 asks for the first question again; otherwise mode 1 sends
        // the just-answered last question to get the next step.
        if (diagnoses.isEmpty()){
            DiagnoseTask task = new DiagnoseTask(this, this, 0);
            task.execute();
        } else {
            DiagnoseTask task = new DiagnoseTask(this, this, 1);
            task.execute();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request that returns RESULT_OK passes RESULT_OK on and closes this screen, so a
        // finished result unwinds the whole chain.
        switch (resultCode) {
            case Activity.RESULT_OK:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    /**
     * The question's level appears both in the title, after the word for "question", and in the
     * number view, with its content below.
     */
    public void showDiagnose(DiagnoseEntity diag) {
        titleView.setText("问题" + diag.level);
        numberView.setText(diag.level);
        containerView.setText(diag.content);
    }
}
