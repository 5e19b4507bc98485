/*
 * Forwards the result of loading order info to the order form: a success is stored with
 * setOrderInfo, and a failure is passed to showError.
 */
package com.talvetor.palmHospital.subscribe;

import com.talvetor.palmHospital.task.ResultListener;
import com.talvetor.server.entity.OrderInfo;

class OrderLoadCallback implements ResultListener<OrderInfo> {
    final OrderForSubscribeActivity activity;

    OrderLoadCallback(OrderForSubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(OrderInfo result) {
        activity.setOrderInfo(result);
    }

    @Override
    public void onError(Exception e) {
        activity.showError(e);
    }

}
