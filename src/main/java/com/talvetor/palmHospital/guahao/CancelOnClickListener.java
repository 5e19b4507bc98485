/*
 * Negative-button handler for the back-home dialog: it only dismisses the dialog, and onClick
 * never reads the stored activity.
 */
package com.talvetor.palmHospital.guahao;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class CancelOnClickListener implements OnClickListener {

	final OrderInfoForGuahaoActivity activity;

	CancelOnClickListener(OrderInfoForGuahaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
