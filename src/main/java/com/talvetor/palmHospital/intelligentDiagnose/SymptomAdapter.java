/*
 * Fills list rows with the name field of each SymptomEntity, one text view per row.
 */
package com.talvetor.palmHospital.intelligentDiagnose;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvetor.ui.base.BaseListAdapter;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.server.entity.SymptomEntity;

import java.util.List;

public class SymptomAdapter extends BaseListAdapter<SymptomEntity> {

	public SymptomAdapter(Activity activity, List<SymptomEntity> data) {
		super(activity, data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final TextView nameView;

		if (convertView == null) {
			// Reuses the organ row layout. A row is inflated only when no recycled view is
			// offered, and its TextView is cached in the tag.
			convertView = inflater.inflate(R.layout.intelligent_organ_list_item,
					null);
			nameView = (TextView) convertView.findViewById(android.R.id.text1);

			convertView.setTag(nameView);
		} else {
			nameView = (TextView) convertView.getTag();
		}
		nameView.setText(items.get(position).name);
		return convertView;
	}
}
