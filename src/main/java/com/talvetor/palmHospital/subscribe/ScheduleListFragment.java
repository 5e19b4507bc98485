/*
 * Booking variant of the doctor detail fragment: it lists the doctor's shifts with
 * ScheduleListAdapter, loads them by department and doctor id, and opens the booking order form
 * when a shift is ordered.
 */
package com.talvetor.palmHospital.subscribe;

import com.talvetor.ui.base.BaseListAdapter;
import com.talvetor.palmHospital.doctors.DoctDetailFragment;
import com.talvetor.palmHospital.task.BaseShiftTableTask;
import com.talvetor.palmHospital.task.ShiftTableTask;
import com.talvetor.server.entity.Department;
import com.talvetor.server.entity.DoctorBriefEntity;
import com.talvetor.server.entity.ShiftTable;

public class ScheduleListFragment extends DoctDetailFragment {



	public static DoctDetailFragment newInstance(DoctorBriefEntity doctorBrief,
			Department dept) {
		// Sets the doctor and department on the new instance before it is returned.
		ScheduleListFragment fragment = new ScheduleListFragment();
		fragment.setDoctorBrief(doctorBrief);
		fragment.setDepartment(dept);
		return fragment;
	}


	@Override
	protected BaseListAdapter<ShiftTable> createAdapter() {
		// The adapter wraps the inherited shiftTables list.
		return new ScheduleListAdapter(getActivity(), shiftTables);
	}

	@Override
	protected BaseShiftTableTask createShiftTableTask() {
		// Shifts are looked up by department id and doctor id; results are delivered back to
		// this fragment.
		return new ShiftTableTask(getActivity(),
				getDeptId(), getDoctorId(), this);
	}

	@Override
	protected void orderShift(ShiftTable shiftTable) {
		// Starts the order form with the chosen shift and this fragment's doctor.
		startActivity(OrderForSubscribeActivity.createIntent(this.getActivity(),
				shiftTable, getDoctorBrief()));
	}
}
