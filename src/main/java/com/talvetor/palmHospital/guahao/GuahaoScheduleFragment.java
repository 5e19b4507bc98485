package com.talvetor.palmHospital.guahao;

import android.content.Intent;

import com.talvetor.ui.base.BaseListAdapter;
import com.talvetor.palmHospital.doctors.DoctDetailFragment;
import com.talvetor.palmHospital.task.BaseShiftTableTask;
import com.talvetor.palmHospital.task.BookingShiftTableTask;
import com.talvetor.server.entity.Department;
import com.talvetor.server.entity.DoctorBriefEntity;
import com.talvetor.server.entity.ShiftTable;

/**
 * Doctor schedule screen for registration. It uses the booking shift task and routes a chosen
 * shift to the order form.
 */
public class GuahaoScheduleFragment extends DoctDetailFragment {

	/**
	 * The doctor and department are set on the instance rather than passed as fragment arguments.
	 */
	public static DoctDetailFragment create(DoctorBriefEntity doctor, Department department) {
		GuahaoScheduleFragment fragment = new GuahaoScheduleFragment();
		fragment.setDoctorBrief(doctor);
		fragment.setDepartment(department);
		return fragment;
	}

	@Override
	protected BaseListAdapter<ShiftTable> createAdapter() {
		return new ShiftTableAdapter(getActivity(), shiftTables);
	}

	@Override
	protected BaseShiftTableTask createShiftTableTask() {
		// The task is keyed by department id and doctor id, not by the department object.
		return new BookingShiftTableTask(getActivity(), getDeptId(), getDoctorId(), this);
	}

	@Override
	protected void orderShift(ShiftTable shift) {
		Intent intent = OrderForGuahaoActivity.createIntent(getActivity(), shift,
				getDoctorBrief());
		startActivity(intent);
	}
}
