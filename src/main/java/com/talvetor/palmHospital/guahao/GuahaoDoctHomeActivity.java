/*
 * Opens a doctor's home screen for registration: createIntent stores the doctor summary and
 * department in the intent, and createFragment supplies a GuahaoScheduleFragment built from the
 * doctorBrief and department fields inherited from DoctHomeActivity.
 */
package com.talvetor.palmHospital.guahao;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.talvetor.common.util.IntentBuilder;
import com.talvetor.palmHospital.doctors.DoctHomeActivity;
import com.talvetor.server.entity.Department;
import com.talvetor.server.entity.DoctorBriefEntity;

public class GuahaoDoctHomeActivity extends DoctHomeActivity {

    public static Intent createIntent(Activity activity, DoctorBriefEntity doctor, Department dept) {
        return new IntentBuilder(activity, GuahaoDoctHomeActivity.class).putDoctor(doctor).putDepartment(dept).build();
    }

    @Override
    public Fragment createFragment() {
    	return GuahaoScheduleFragment.create(doctorBrief, department);
    }
}
