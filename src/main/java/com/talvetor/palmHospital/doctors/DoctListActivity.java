/*
 * Shows doctors for an optional department, with a back arrow and a title taken from the
 * department name. onCreate sets the layout, then the action bar, then places a DoctListFragment
 * given the same department, then reads the hospital detail held by the application object. The
 * action bar needs the department already injected, which happens before onCreate's body runs
 * here.
 */
package com.talvetor.palmHospital.doctors;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.talvetor.common.base.ActionBarActivity;
import com.talvetor.common.util.ActionBarHelper;
import com.talvetor.common.util.IntentBuilder;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.palm.hbszlhospital.application.PalmHospitalApplication;
import com.talvetor.server.entity.Department;
import com.talvetor.server.entity.HospitalDetailEntity;

import roboguice.inject.InjectExtra;

public class DoctListActivity extends ActionBarActivity {

    /**
     * Left null when the intent has no such extra, and getTitleText and DoctListFragment both
     * accept null.
     */
    @InjectExtra(value = "com.talvetor.palm.hbszlhospital.extra.DEPARTMENT_ENTITY",optional = true)
    protected Department department;
    /**
     * Both flags stay false when their extra is absent.
     */
    @InjectExtra(value = "com.talvetor.palm.hbszlhospital.extra.IS_REQUEST_ORDER",optional = true)
    private boolean isRequestOrder = false;
    @InjectExtra(value = "com.talvetor.palm.hbszlhospital.extra.GUHAO_IMMEDIATE", optional = true)
    private boolean guahaoImmediate = false;

    protected HospitalDetailEntity hospitalDetail;

    public static Intent newIntent(Activity activity, Department department) {
        return new IntentBuilder(activity, DoctListActivity.class).putDepartment(department).build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView();
        initActionBar();
        initFragment(savedInstanceState);
        initHospital();

        Log.e(getClass().getSimpleName(),getClass().getCanonicalName());
    }

    private void initContentView() {
        setContentView(R.layout.doctors_activity_doct_list);
    }

    protected void initFragment(Bundle savedInstanceState) {
        // A fresh fragment replaces whatever the manager restored, on every onCreate.
        getSupportFragmentManager().beginTransaction().replace(R.id.doct_list_container, DoctListFragment.newInstance(department)).commit();
    }

    private void initActionBar() {
        com.actionbarsherlock.app.ActionBar actionBar = ActionBarHelper.setup(this, getSupportActionBar(), getTitleText());
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setIcon(R.drawable.ic_back);
    }

    protected String getTitleText() {
        // department is an optional extra; without it the fallback applies.
        String title = department == null ? null : department.getDeptName();
        // A null or empty name, e.g. "", gives the R.string.yuyue text, while a name "X" is used
        // as it is.
        return (title == null || title.length() == 0) ? getString(R.string.yuyue) : title;
    }

    private void initHospital() {
        // The cast requires the running application object to be a PalmHospitalApplication.
        hospitalDetail = ((PalmHospitalApplication)getApplication()).getHospitalDetail();
    }

    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        // Only home has an action, yet every item is reported as handled.
        return true;
    }
}
