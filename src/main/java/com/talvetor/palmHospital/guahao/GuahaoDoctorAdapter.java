/*
 * List adapter that draws one registration row per doctor, with a badge for remaining slots.
 * getView reuses recycled rows through a DoctorItemViewHolder kept in the row tag, which
 * bindItemViews fills once per inflated row. It then rebinds names, titles, feature text, avatar,
 * badge, hospital and department from the doctor at that position.
 */
package com.talvetor.palmHospital.guahao;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetor.common.util.ViewUtils;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.palmHospital.doctors.DoctListAdapter;
import com.talvetor.server.entity.Department;
import com.talvetor.server.entity.DoctorBriefEntity;

import java.util.List;

public class GuahaoDoctorAdapter extends DoctListAdapter {

	public GuahaoDoctorAdapter(Activity context, List<DoctorBriefEntity> doctors) {
		super(context, doctors);
	}

	/**
	 * The fragment uses this constructor whenever it has a department and passes that department
	 * on to the parent adapter.
	 */
	public GuahaoDoctorAdapter(Activity context, List<DoctorBriefEntity> doctors,
			Department department) {
		super(context,  doctors, department);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DoctorBriefEntity doctor = items.get(position);
		DoctorItemViewHolder holder = null;
		// A new row is inflated and its child views are looked up once; recycled rows get the
		// holder back from the tag, so every row must carry a DoctorItemViewHolder.
		if (convertView == null) {
			holder = new DoctorItemViewHolder(this);
			convertView = inflater.inflate(R.layout.doctors_guahao_doctor_item, null);
			bindItemViews(convertView, holder);
			convertView.setTag(holder);
		} else {
			holder = (DoctorItemViewHolder) convertView.getTag();
		}

		holder.nameView.setText(doctor.getDoctorName());
		holder.academicTitleView.setText(doctor.getAcademicTitle());
		holder.techTitleView.setText(doctor.getTechnicalTitle());
		holder.introView.setText(doctor.getFeature());
		holder.academicTitleView.setText(doctor.getAcademicTitle());
		imageLoader.displayImage(doctor.getPhoto(), holder.avatarView, displayOptions);

		// schedule
		ViewUtils.setGone(holder.scheduleFlag, false);
		// Bookable doctors get background level 1 and their slot count; all others get level 2 and
		// a fixed 剩余0, whatever getHaoyuanNum returns.
		if (isBookable(doctor)) {
			holder.scheduleFlag.getBackground().setLevel(1);
			int count = doctor.getHaoyuanNum();
			// Counts above 6 show as "剩余6+".
			String countText = count > 6 ? "剩余6+":"剩余" + count;
			// At the boundary, a count of 6 shows 剩余6 and a count of 7 shows 剩余6+.
			holder.scheduleFlag.setText(countText);
		} else {
			holder.scheduleFlag.getBackground().setLevel(2);
			holder.scheduleFlag.setText("剩余0");
		}

		// hospital
		holder.hospitalView.setText(doctor.getHospitalName());
		holder.deptView.setText(doctor.getHospDeptName());
		return convertView;
	}

	/**
	 * Bookability comes only from the doctor's has-slot flag, not from the slot count.
	 */
	private boolean isBookable(DoctorBriefEntity doctor) {
		return doctor.isHasHaoyuan();
	}

	private void bindItemViews(View convertView, DoctorItemViewHolder holder) {
		holder.nameView = (TextView) convertView.findViewById(R.id.doct_list_item_name);
		holder.techTitleView = (TextView) convertView.findViewById(R.id.doct_list_item_tech_title);
		holder.academicTitleView = (TextView) convertView
				.findViewById(R.id.doct_list_item_academic_title);
		holder.introView = (TextView) convertView.findViewById(R.id.doct_list_item_intro);

		holder.avatarView = (ImageView) convertView.findViewById(R.id.doct_list_item_avatar);

		holder.scheduleFlag = (TextView) convertView.findViewById(R.id.flagSchedule);
		holder.hospitalView = (TextView) convertView.findViewById(R.id.doct_list_item_hospital);
		holder.deptView = (TextView) convertView.findViewById(R.id.doct_list_item_dept);
	}

}
