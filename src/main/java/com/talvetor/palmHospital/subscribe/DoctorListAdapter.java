/*
 * Renders doctor rows for booking. Each row shows name, titles, feature text, photo, hospital,
 * department and a schedule flag whose text and background level depend on whether the doctor has
 * slots.
 */
package com.talvetor.palmHospital.subscribe;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetor.common.util.ViewUtils;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.server.entity.Department;
import com.talvetor.server.entity.DoctorBriefEntity;

import java.util.List;

public class DoctorListAdapter extends com.talvetor.palmHospital.doctors.DoctListAdapter {

	public DoctorListAdapter(Activity activity, List<DoctorBriefEntity> data) {
		super(activity, data);
	}

	public DoctorListAdapter(Activity activity,  List<DoctorBriefEntity> data, Department department) {
		super(activity, data, department);
	}

	/**
	 * Rows are recycled: a view is inflated and its child views cached in a holder only when
	 * convertView is null, otherwise the holder stored as the tag is reused, so every field below
	 * must be set each time to clear stale data.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		  
		DoctorBriefEntity doctor = items.get(position);
       	DoctorViewHolder holder = null;
		if (convertView == null) {
			holder = new DoctorViewHolder(this);
			convertView = inflater.inflate(R.layout.doctors_guahao_doctor_item, null);
			bindViews(convertView, holder);
			convertView.setTag(holder);
		} else {
			holder = (DoctorViewHolder) convertView.getTag();
		}

		holder.name.setText(doctor.getDoctorName());
		holder.academicTitle.setText(doctor.getAcademicTitle());
		holder.techTitle.setText(doctor.getTechnicalTitle());
		holder.intro.setText(doctor.getFeature());
		holder.academicTitle.setText(doctor.getAcademicTitle());

		imageLoader.displayImage(doctor.getPhoto(), holder.avatar, displayOptions);
		// The flag is hidden here, yet its text and level are still set below.
		ViewUtils.setVisible(holder.flagSchedule, false);
		// 是否有号状态更改
		if (isAvailable(doctor)) {
			holder.flagSchedule.getBackground().setLevel(1);
			holder.flagSchedule.setText(R.string.doct_schedulr_idle);
		} else {
			holder.flagSchedule.getBackground().setLevel(2);
			holder.flagSchedule.setText(R.string.doct_schedule_full);
		}
		holder.hospital.setText(doctor.getHospitalName());
		holder.dept.setText(doctor.getHospDeptName());
		return convertView;
	}

	/**
	 * Availability is just the entity's hasHaoyuan flag.
	 */
	private boolean isAvailable(DoctorBriefEntity doctor) {
		return doctor.isHasHaoyuan();
	}

	/**
	 * Looks up each child view once per inflated row; an id missing from the item layout leaves
	 * that holder field null.
	 */
	private void bindViews(View view, DoctorViewHolder holder) {
		holder.name = (TextView) view.findViewById(R.id.doct_list_item_name);
		holder.techTitle = (TextView) view
				.findViewById(R.id.doct_list_item_tech_title);
		holder.academicTitle = (TextView) view
				.findViewById(R.id.doct_list_item_academic_title);
		holder.intro = (TextView) view.findViewById(R.id.doct_list_item_intro);
		holder.avatar = (ImageView) view.findViewById(R.id.doct_list_item_avatar);
		holder.flagSchedule = (TextView) view.findViewById(R.id.flagSchedule);
		holder.hospital = (TextView) view.findViewById(R.id.doct_list_item_hospital);
		holder.dept = (TextView) view.findViewById(R.id.doct_list_item_dept);

	}
}
