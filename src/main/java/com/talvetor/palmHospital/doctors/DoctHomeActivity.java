/*
 * Hosts the doctor profile screen for a doctor passed in the starting intent, with a back arrow, a
 * title set to the doctor's name and a collect menu item. onCreate sets the layout, builds the
 * action bar and places a DoctDetailFragment made from the two extras. The collect item starts
 * AddFavoriteTask when the user is logged in and opens the login screen otherwise. AddFavoriteTask
 * reads the stub and extras through this activity.
 */
package com.talvetor.palmHospital.doctors;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.google.inject.Inject;
import com.talvetor.common.base.ActionBarActivity;
import com.talvetor.common.util.ActionBarHelper;
import com.talvetor.common.util.IntentBuilder;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.palmHospital.accountManager.LoginActivity;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.Department;
import com.talvetor.server.entity.DoctorBriefEntity;

import roboguice.inject.InjectExtra;

public class DoctHomeActivity extends ActionBarActivity {

    @Inject
    ServerStub mStub;

    /**
     * Required extra, and initActionBar reads the name with no null check.
     */
    @InjectExtra("com.talvetor.palm.hbszlhospital.extra.DOCT_BRIEF_ENTITY")
    protected DoctorBriefEntity doctorBrief;
    /**
     * May be null, and then AddFavoriteTask and the fragment use the doctor's own department.
     */
    @InjectExtra(value = "com.talvetor.palm.hbszlhospital.extra.DEPARTMENT_ENTITY", optional = true)
    protected Department department;


    public static Intent newIntent(Activity activity, DoctorBriefEntity doctor, Department department) {
        return new IntentBuilder(activity, DoctHomeActivity.class).putDoctor(doctor).putDepartment(department).build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView();
        initActionBar();

        // replace runs on every onCreate, so after recreation a new fragment takes the place of
        // any restored one in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, createFragment()).commit();
    }

    private void initContentView() {
        setContentView(R.layout.doctors_activity_doct_home);
    }

    private void initActionBar() {
        String title = doctorBrief.getDoctorName();
        com.actionbarsherlock.app.ActionBar actionBar = ActionBarHelper.setup(this, getSupportActionBar(), title);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setIcon(R.drawable.ic_back);
    }

    protected Fragment createFragment() {
        return DoctDetailFragment.newInstance(doctorBrief, department);
    }

    @Override
    public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
        // Holds the collect item that onOptionsItemSelected handles.
        getSupportMenuInflater().inflate(R.menu.doctors_doct_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == android.R.id.home) {
            finish();
        } else if (itemId == R.id.collect) {
            if (mStub.isLoggedIn()) {
                // The activity is passed twice: once as the source of stub and doctor, once as the
                // task's context.
                new AddFavoriteTask(this, this).execute();
            } else {
                Intent i = new Intent(this, LoginActivity.class);
                startActivity(i);
            }
        }
        // Every item is reported as handled, including ones matched by neither branch.
        return true;
    }
}
