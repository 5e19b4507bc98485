/*
 * Shows a department's doctor list for registration by reusing DoctListActivity's screen:
 * createIntent packs the department into the launch intent, initFragment places a
 * GuahaoDoctorListFragment for that department in the list container, and the title falls back to
 * the registration string resource when the department or its name is null or empty.
 */
package com.talvetor.palmHospital.guahao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talvetor.common.util.IntentBuilder;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.palmHospital.doctors.DoctListActivity;
import com.talvetor.server.entity.Department;

public class DoctListForGuaHaoActivity extends DoctListActivity {

    public static Intent createIntent(Activity activity, Department dept) {
        return new IntentBuilder(activity, DoctListForGuaHaoActivity.class)
                .putDepartment(dept).build();
    }

    @Override
    protected void initFragment(Bundle savedInstanceState) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.doct_list_container, GuahaoDoctorListFragment.newInstance(department))
                .commit();
    }

    @Override
    protected String getTitleText() {
        String title = department == null ? null : department.getDeptName();
        return (title == null || title.length() == 0) ? getString(R.string.guahao) : title;
    }
}
