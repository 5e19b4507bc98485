/*
 * Progress task that asks the server stub for a booking order's info and passes it to a
 * ResultListener. The request is keyed by a shift case id and the chosen contact's id. On success,
 * ProgressTask's handling runs first; errors bypass ProgressTask's onException and are handled
 * here.
 */
package com.talvetor.palmHospital.task;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.ui.base.ProgressTask;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.OrderInfo;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

/**
 * 创建订单后台任务
 * 
 */
public class OrderCreateTask extends ProgressTask<OrderInfo> {
    @Inject
    protected ServerStub mStub;

    private String shiftCaseId = "";
    private ContactEntity contact;
    /**
     * Must be non-null, because it is used on both the success path and the error path.
     */
    protected ResultListener<OrderInfo> callback;

    @Override
    public OrderInfo call() throws OperationFailedException, JSONException {
        return loadOrder();
    }

    @Override
    public void onSuccess(OrderInfo result) throws PackageManager.NameNotFoundException {
        deliverOrder(result);
    }

    public OrderCreateTask(Activity activity, ContactEntity contact, String shiftCaseId,
            ResultListener<OrderInfo> callback) {
        super(activity);
        this.contact = contact;
        this.shiftCaseId = shiftCaseId;
        this.callback = callback;
    }

    public OrderInfo loadOrder() throws OperationFailedException, JSONException {
        // contact must be non-null; only its id is sent.
        return mStub.getBookingOrderInfo(shiftCaseId, contact.getId());
    }

    public void deliverOrder(OrderInfo result) throws PackageManager.NameNotFoundException {
        super.onSuccess(result);
        callback.onResult(result);
    }

    @Override
    public void onException(Exception exception) {
        // The dialog is closed here because ProgressTask.onException is not called.
        getDialog().dismiss();
        exception.printStackTrace();
        callback.onError(exception);
    }
}
