/*
 * Dialog handler that retries by asking OrderForGuahaoActivity for a new order-info task and
 * executing it; each click creates a fresh task.
 */
package com.talvetor.palmHospital.guahao;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class RetryOrderInfoOnClickListener implements OnClickListener {

	final OrderForGuahaoActivity activity;

	RetryOrderInfoOnClickListener(OrderForGuahaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.createOrderInfoTask().execute();
	}

}
