/*
 * Fills list rows with the deptName of each HospDep entry, one text view per row.
 */
package com.talvetor.palmHospital.intelligentDiagnose;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvetor.ui.base.BaseListAdapter;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.server.entity.HospDep;

import java.util.List;

public class HospDepAdapter extends BaseListAdapter<HospDep> {

	public HospDepAdapter(Activity activity, List<HospDep> data) {
		super(activity, data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final TextView nameView;

		// A row is inflated only when no recycled view is offered. Its TextView is kept in the
		// tag, so a recycled row skips findViewById and only has its text replaced.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.intelligent_recommend_room_list_item,
					null);
			nameView = (TextView) convertView.findViewById(android.R.id.text1);

			convertView.setTag(nameView);
		} else {
			nameView = (TextView) convertView.getTag();
		}
		nameView.setText(items.get(position).deptName);
		return convertView;
	}
}
