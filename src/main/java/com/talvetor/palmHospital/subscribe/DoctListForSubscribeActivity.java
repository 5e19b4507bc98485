/*
 * Shows the doctor list of one department for booking, reusing the generic doctor list screen but
 * filling its container with the booking list fragment and titling it by department.
 */
package com.talvetor.palmHospital.subscribe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talvetor.common.util.IntentBuilder;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.palmHospital.doctors.DoctListActivity;
import com.talvetor.server.entity.Department;

public class DoctListForSubscribeActivity extends DoctListActivity {

	public static Intent createIntent(Activity activity, Department department) {
		IntentBuilder builder = new IntentBuilder(activity, DoctListForSubscribeActivity.class);
		return builder.putDepartment(department).build();
	}

	@Override
	protected void initFragment(Bundle savedState) {
		// Replaces whatever is in the container, so the booking fragment is the only one shown
		// there.
		getSupportFragmentManager()
		.beginTransaction()
		.replace(R.id.doct_list_container, SubscribeDoctListFragment.newInstance(department))
		.commit();
	}

	@Override
	protected String getTitleText() {
		// Falls back to the generic booking title when there is no department or its name is null
		// or empty.
		String dept = department == null ? null : department.getDeptName();
		if( dept == null || dept.length() ==0 )
			dept = getString(R.string.yuyue);
		return dept;
	}
}
