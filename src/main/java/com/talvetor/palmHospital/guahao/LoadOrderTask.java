/*
 * Loads one appointment order from the server for OrderInfoForGuahaoActivity and puts it on
 * screen. call fetches the order through the activity's mStub, using the order number given to the
 * constructor. onSuccess casts what it receives back to AppointmentOrder and hands it to
 * showOrder, which stores the order on the activity and renders it.
 */
package com.talvetor.palmHospital.guahao;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.ui.base.ProgressTask;
import com.talvetor.common.util.ViewUtils;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.server.entity.AppointmentOrder;
import com.talvetor.server.exception.OperationFailedException;

import java.text.ParseException;

import org.json.JSONException;

class LoadOrderTask extends ProgressTask {
    private String orderNo;

    final OrderInfoForGuahaoActivity activity;

    @Override
    public Object call() throws OperationFailedException, ParseException, JSONException {
        return loadOrder();
    }

    @Override
    protected void onSuccess(Object o) throws PackageManager.NameNotFoundException {
        showOrder((AppointmentOrder) o);
    }

    public LoadOrderTask(OrderInfoForGuahaoActivity activity, Activity context, String orderNo) {
        super(context);
        this.activity = activity;
        this.orderNo = orderNo;
    }

    public AppointmentOrder loadOrder() throws OperationFailedException, ParseException, JSONException {
        return this.activity.mStub.getOrderDetail(orderNo);
    }

    /**
     * The base success handling runs first. The order is stored on the activity before the static
     * render call, and the progress indicator over the container is hidden last.
     */
    protected void showOrder(AppointmentOrder order) throws PackageManager.NameNotFoundException {
        super.onSuccess(order);
        this.activity.appointmentOrder = order;
        OrderInfoForGuahaoActivity.showLoadedOrder(this.activity, order);
        ViewUtils.showProgress(activity.findViewById(R.id.container), false);
    }
}
