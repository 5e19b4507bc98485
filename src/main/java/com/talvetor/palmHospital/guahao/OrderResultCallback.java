/*
 * Forwards an OrderInfo result to setOrderInfo, and an error to showError, on
 * OrderForGuahaoActivity.
 */
package com.talvetor.palmHospital.guahao;

import com.talvetor.palmHospital.task.ResultListener;
import com.talvetor.server.entity.OrderInfo;

class OrderResultCallback implements ResultListener<OrderInfo> {

	final OrderForGuahaoActivity activity;

	OrderResultCallback(OrderForGuahaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(OrderInfo orderInfo) {
		activity.setOrderInfo(orderInfo);
	}

	@Override
	public void onError(Exception e) {
		activity.showError(e);
	}

}
