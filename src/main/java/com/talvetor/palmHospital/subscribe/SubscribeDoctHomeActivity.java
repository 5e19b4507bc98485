/*
 * Doctor home screen for booking: its intent carries the doctor and department, and the page
 * content is the booking shift list fragment built from them.
 */
package com.talvetor.palmHospital.subscribe;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.talvetor.common.util.IntentBuilder;
import com.talvetor.palmHospital.doctors.DoctHomeActivity;
import com.talvetor.server.entity.Department;
import com.talvetor.server.entity.DoctorBriefEntity;

public class SubscribeDoctHomeActivity extends DoctHomeActivity {

	
	public static Intent createIntent(
			Activity activity,
			DoctorBriefEntity doctorBriefEntity,
			Department dept) {
		IntentBuilder builder = new IntentBuilder(activity, SubscribeDoctHomeActivity.class);
		return builder.putDoctor(doctorBriefEntity).putDepartment(dept).build();
	}

	@Override
	public Fragment createFragment() {
		// Builds the fragment from the inherited doctorBrief and department fields.
		return ScheduleListFragment.newInstance(doctorBrief, department);
	}

}
