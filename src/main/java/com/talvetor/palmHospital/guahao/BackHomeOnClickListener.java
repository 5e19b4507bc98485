/*
 * Dialog button handler that dismisses the dialog, returns to the home screen and then finishes
 * the order confirmation activity it was built with.
 */
package com.talvetor.palmHospital.guahao;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;

import com.talvetor.palmHospital.home.HomeActivity;

class BackHomeOnClickListener implements OnClickListener {
	final OrderInfoForGuahaoActivity activity;

	BackHomeOnClickListener(OrderInfoForGuahaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent intent = new Intent(activity.getOwnerContext(), HomeActivity.class);
		// CLEAR_TOP with SINGLE_TOP brings back an existing home instance and drops the screens
		// above it, rather than stacking a new copy.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		activity.startActivity(intent);
		activity.finish();
	}
}
