/*
 * Negative 确定 button of the payment result dialog: it only dismisses the dialog, and onClick does
 * not read the parent callback.
 */
package com.talvetor.palmHospital.guahao;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class DismissOnClickListener implements OnClickListener {

	final PayResultCallback parent;

	DismissOnClickListener(PayResultCallback parentCallback) {
		this.parent = parentCallback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
