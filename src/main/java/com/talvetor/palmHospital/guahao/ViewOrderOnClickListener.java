/*
 * Positive 查看 button of the payment success dialog; it reaches the activity through the parent
 * callback and opens order management.
 */
package com.talvetor.palmHospital.guahao;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class ViewOrderOnClickListener implements OnClickListener {

	final PayResultCallback parent;

	ViewOrderOnClickListener(PayResultCallback parentCallback) {
		this.parent = parentCallback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.activity.goToOrderManage();
	}
}
