/*
 * Turns doctor brief records into list rows showing name, titles, specialty, photo, hospital,
 * department and a schedule flag. Rows are recycled. A new row is inflated once and its views are
 * looked up into a DoctorViewHolder stored as the view's tag, and later calls read the holder
 * back. Photos go through one image loader with avatar display options built in the constructor.
 */
package com.talvetor.palmHospital.doctors;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetor.ui.base.BaseListAdapter;
import com.talvetor.common.util.ImageOptionsFactory;
import com.talvetor.common.util.ViewUtils;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.server.entity.Department;
import com.talvetor.server.entity.DoctorBriefEntity;

import java.util.List;

public class DoctListAdapter extends BaseListAdapter<DoctorBriefEntity> {
    /**
     * Set by the three-argument constructor, and null when the two-argument one is used.
     */
    private Department department;

    protected com.image.loader.DisplayImageOptions displayOptions;
    protected com.image.loader.ImageLoader imageLoader;

    public DoctListAdapter(Activity activity, List<DoctorBriefEntity> list) {
        this(activity, list, null);
    }

    /**
     * Builds the image loader and avatar options once, for all rows.
     */
    public DoctListAdapter(Activity activity, List<DoctorBriefEntity> doctors, Department department) {
        super(activity, doctors);
        this.department = department;
        imageLoader = com.image.loader.ImageLoader.getInstance(activity.getApplicationContext());
        displayOptions = ImageOptionsFactory.createAvatarOptions(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DoctorBriefEntity doctor = items.get(position);
        DoctorViewHolder holder;
        // A null convertView means there is no row to reuse. The holder must be tagged here, since
        // the else branch reads it back from the tag.
        if (convertView == null) {
            holder = new DoctorViewHolder(this);
            convertView = inflater.inflate(R.layout.doctors_guahao_doctor_item, null);
            bindViews(convertView, holder);
            convertView.setTag(holder);
        } else {
            holder = (DoctorViewHolder) convertView.getTag();
        }

        holder.nameView.setText(doctor.getDoctorName());
        holder.academicTitleView.setText( doctor.getAcademicTitle());
        holder.techTitleView.setText(doctor.getTechnicalTitle());
        holder.introView.setText(doctor.getFeature());

        holder.academicTitleView.setText(doctor.getAcademicTitle());

        // Called for every row, recycled or new, so each row is given its own doctor's photo.
        imageLoader.displayImage(doctor.getPhoto(), holder.avatarView, displayOptions);
        // The schedule flag is shown on every row, whatever the doctor.
        ViewUtils.setVisible(holder.flagView, true);
        holder.hospitalView.setText(doctor.getHospitalName());
        holder.deptView.setText(doctor.getHospDeptName());

        return convertView;
    }

    /**
     * Fills every holder field, so each id must exist in the doctors_guahao_doctor_item layout.
     */
    private void bindViews(View view, DoctorViewHolder holder) {
        holder.nameView = (TextView) view.findViewById(R.id.doct_list_item_name);
        holder.techTitleView = (TextView) view.findViewById(R.id.doct_list_item_tech_title);
        holder.academicTitleView = (TextView) view.findViewById(R.id.doct_list_item_academic_title);
        holder.introView = (TextView) view.findViewById(R.id.doct_list_item_intro);
        holder.avatarView = (ImageView) view.findViewById(R.id.doct_list_item_avatar);
        holder.flagView = (TextView) view.findViewById(R.id.flagSchedule);
        holder.hospitalView = (TextView) view.findViewById(R.id.doct_list_item_hospital);
        holder.deptView = (TextView) view.findViewById(R.id.doct_list_item_dept);
    }
}
