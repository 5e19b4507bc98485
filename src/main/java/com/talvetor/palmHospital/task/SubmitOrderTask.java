/*
 * Progress task that sends an order submission entity through the server stub's submitOrder call
 * and gives the result to a ResultListener. It matches SubmitBookingOrderTask apart from that stub
 * call. On both success and failure, ProgressTask's handling runs first and then the callback.
 */
package com.talvetor.palmHospital.task;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.ui.base.ProgressTask;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.OrderSubmitEntity;
import com.talvetor.server.entity.SubmitOrderResult;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

/**
 * 提交预约信息后台任务
 * 
 */
public class SubmitOrderTask extends ProgressTask<SubmitOrderResult> {
    @Inject
    private ServerStub mStub;

    private OrderSubmitEntity submitEntity;
    /**
     * Must be non-null, because both the success path and the error path call it.
     */
    protected ResultListener<SubmitOrderResult> callback;

    @Override
    public SubmitOrderResult call() throws OperationFailedException, JSONException {
        return submitOrder();
    }

    @Override
    public void onSuccess(SubmitOrderResult result) throws PackageManager.NameNotFoundException {
        deliverResult(result);
    }

    public SubmitOrderTask(Activity activity, OrderSubmitEntity submitEntity,
            ResultListener<SubmitOrderResult> callback) {
        super(activity);
        this.submitEntity = submitEntity;
        this.callback = callback;
    }

    public SubmitOrderResult submitOrder() throws OperationFailedException, JSONException {
        // The entity is passed as given; no field is checked here.
        return mStub.submitOrder(submitEntity);
    }

    public void deliverResult(SubmitOrderResult result) throws PackageManager.NameNotFoundException {
        super.onSuccess(result);
        callback.onResult(result);
    }

    @Override
    public void onException(Exception exception) {
        super.onException(exception);
        callback.onError(exception);
    }
}
