/*
 * Dialog handler that closes the order form by finishing OrderForGuahaoActivity; it does not call
 * dismiss on the dialog itself.
 */
package com.talvetor.palmHospital.guahao;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class FinishOnClickListener implements OnClickListener {

	final OrderForGuahaoActivity activity;

	FinishOnClickListener(OrderForGuahaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}

}
