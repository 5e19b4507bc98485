/*
 * Fills list rows with the name of each OrganEntity, one text view per row.
 */
package com.talvetor.palmHospital.intelligentDiagnose;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvetor.ui.base.BaseListAdapter;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.server.entity.OrganEntity;

import java.util.List;

public class OrganAdapter extends BaseListAdapter<OrganEntity> {

	public OrganAdapter(Activity activity, List<OrganEntity> data) {
		super(activity, data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final TextView nameView;

		// A row is inflated only when no recycled view is offered. Its TextView is cached in the
		// tag, so a recycled row is only given new text.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.intelligent_organ_list_item, null);
			nameView = (TextView) convertView.findViewById(android.R.id.text1);

			convertView.setTag(nameView);
		} else {
			nameView = (TextView) convertView.getTag();
		}
		nameView.setText(items.get(position).getName());
		return convertView;
	}
}
