/*
 * Turns the pay task's outcome into feedback on OrderInfoForGuahaoActivity. A reported result
 * opens a 提示 dialog whose message and buttons follow the boolean read from the result. An
 * exception becomes a toast with its mapped message.
 */
package com.talvetor.palmHospital.guahao;

import android.app.AlertDialog;

import com.talvetor.common.util.ErrorMessages;
import com.talvetor.common.util.ToastUtils;
import com.talvetor.palm.hbszlhospital.R;

class PayResultCallback implements com.alipay.android.a.b {

	final OrderInfoForGuahaoActivity activity;

	PayResultCallback(OrderInfoForGuahaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(com.alipay.android.a.a payResult, String tradeNO) {
		boolean paySuccess = payResult.b();
		String memo = payResult.c();
		AlertDialog.Builder builder = new AlertDialog.Builder(activity.getOwnerContext());
		builder.setTitle("提示");
		builder.setNegativeButton("确定", new DismissOnClickListener(this));
		// On success the dialog shows the success string plus a 查看 button that opens order
		// management; otherwise it fills the failure format with the memo. Both cases keep the 确定
		// dismiss button.
		if (paySuccess) {
			builder.setMessage(activity.getString(R.string.pay_result_success));
			builder.setPositiveButton("查看", new ViewOrderOnClickListener(this));
		} else {
			builder.setMessage(activity.getString(
					R.string.pay_result_failed_fmt, memo));
		}
		builder.create().show();
	}

	/**
	 * An exception from the pay task is shown as a toast.
	 */
	@Override
	public void a(com.alipay.android.a.a payResult, Exception e) {
		ToastUtils.show(activity, ErrorMessages.getMessage(e));
	}

}
