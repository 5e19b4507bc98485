/*
 * Screen that shows the final diagnosis passed in under the DIAGNOSE extra, with a fragment
 * listing recommended departments when there are any. Leaving by Back or by the up button both set
 * RESULT_OK, which DiagnoseChooseActivity takes as the signal to close itself.
 */
package com.talvetor.palmHospital.intelligentDiagnose;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.common.base.ActionBarActivity;
import com.talvetor.common.util.ActionBarHelper;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.DiagnoseEntity;

public class DiagnoseResultActivity extends ActionBarActivity {

    private TextView resultView;
    private TextView roomView;

    private DiagnoseEntity diagnose;

    @Inject
    private ServerStub mStub;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        diagnose = (DiagnoseEntity) super.getIntent().getSerializableExtra("DIAGNOSE");
        // After recreation the entity is taken from the bundle written in onSaveInstanceState
        // rather than from the intent.
        if (savedInstanceState != null) {
            diagnose = (DiagnoseEntity)savedInstanceState.getSerializable("DiagnoseResultActivity");
        }
        initActionBar();
        showResult();
    }

    private void initViews() {
        super.setContentView(R.layout.intelligent_activity_current_disease_result);
        resultView = (TextView) findViewById(R.id.disease_result);
        roomView = (TextView) findViewById(R.id.disease_room);
    }

    private void showResult() {
        resultView.setText(diagnose.content);
        // Null or empty departments leave the list container empty and show roomView instead;
        // otherwise the fragment replaces the container's content and roomView is hidden.
        if(diagnose.departments != null && diagnose.departments.size() > 0) {
            HospDepListFragment fragment = HospDepListFragment.newInstance(diagnose.departments);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.recommend_room_list_container, fragment);
            transaction.commit();
            roomView.setVisibility(View.GONE);
        } else {
            roomView.setVisibility(View.VISIBLE);
        }
    }

    private void initActionBar() {
        // Fixed title text reading "self-test result".
        com.actionbarsherlock.app.ActionBar ab = ActionBarHelper.setup(this, getSupportActionBar(), "自测结果");
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setIcon(R.drawable.ic_back);
    }

    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up reports RESULT_OK just as Back does, so the question screen behind also
                // finishes.
                setResult(Activity.RESULT_OK);
                finish();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putSerializable("DiagnoseResultActivity", diagnose);
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed() finishes the activity, or it would
        // not reach the caller.
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }

}
