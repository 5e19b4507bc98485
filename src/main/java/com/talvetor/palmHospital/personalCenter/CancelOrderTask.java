/*
 * Cancels one appointment order on the server through the OrderDetailActivity's stub, then
 * refreshes that screen. call makes the request and returns null, because the cancel gives back no
 * value. onSuccess runs the base handling first, then shows a success toast and sets RESULT_OK on
 * the activity. Last, it starts a LoadOrderTask for the same order, so the detail screen is
 * rebuilt from the server's copy.
 */
package com.talvetor.palmHospital.personalCenter;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.common.base.BaseTask;
import com.talvetor.common.util.ToastUtils;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

class CancelOrderTask extends BaseTask<String> {

    final OrderDetailActivity orderDetailActivity;
    private String orderId;

    protected CancelOrderTask(OrderDetailActivity orderDetailActivity, Activity activity, String orderId) {
        super(activity);
        this.orderDetailActivity = orderDetailActivity;
        this.orderId = orderId;
    }

    public String cancelOrder() throws OperationFailedException, JSONException {
        orderDetailActivity.mStub.cancelOrder(orderId);
        return null;
    }

    protected void finishCancel(String result) throws PackageManager.NameNotFoundException {
        super.onSuccess(result);
        ToastUtils.show(this.getActivity(), "订单取消成功");
        // RESULT_OK lets the caller learn that the order changed.
        orderDetailActivity.setResult(Activity.RESULT_OK);
        // Reusing the same orderId makes LoadOrderTask replace detailOrder and rebind every view,
        // so the status the server set after cancelling is what the user sees.
        new LoadOrderTask(orderDetailActivity, this.getActivity(), orderId).execute();
    }

    @Override
    public String call() throws OperationFailedException, JSONException {
        return cancelOrder();
    }

    @Override
    protected void onSuccess(String result) throws PackageManager.NameNotFoundException {
        finishCancel(result);
    }
}
