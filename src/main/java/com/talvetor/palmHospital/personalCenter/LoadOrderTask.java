/*
 * Loads one appointment order by id through the OrderDetailActivity's stub and shows it. call does
 * the fetch. onSuccess runs the base handling, stores the order as the activity's detailOrder,
 * binds it to the views and refreshes the button states. It then reveals the container.
 * CancelOrderTask also starts this task to redraw the screen after a cancellation.
 */
package com.talvetor.palmHospital.personalCenter;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.common.base.BaseTask;
import com.talvetor.common.util.ViewUtils;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.server.entity.AppointmentOrder;
import com.talvetor.server.exception.OperationFailedException;

import java.text.ParseException;

import org.json.JSONException;

class LoadOrderTask extends BaseTask<AppointmentOrder> {

    final OrderDetailActivity orderDetailActivity;
    private String orderId;

    public LoadOrderTask(OrderDetailActivity orderDetailActivity, Activity activity, String orderId) {
        super(activity);
        this.orderDetailActivity = orderDetailActivity;
        this.orderId = orderId;
    }

    public AppointmentOrder fetchOrder() throws OperationFailedException, ParseException, JSONException {
        return orderDetailActivity.mStub.getOrderDetail(this.orderId);
    }

    protected void showOrder(AppointmentOrder order) throws PackageManager.NameNotFoundException {
        super.onSuccess(order);
        // Stored on the activity before any view is touched, so the binding and button update
        // below run after the activity already holds the freshly fetched order.
        orderDetailActivity.detailOrder = order;
        OrderDetailActivity.bindOrder(orderDetailActivity, order);
        orderDetailActivity.updateButtonStates();
        // The container is revealed only after binding and button updates, so its fields are
        // filled in before it is shown.
        ViewUtils.setGone(orderDetailActivity.findViewById(R.id.container), false);
    }

    @Override
    public AppointmentOrder call() throws OperationFailedException, ParseException, JSONException {
        return fetchOrder();
    }

    @Override
    protected void onSuccess(AppointmentOrder result) throws PackageManager.NameNotFoundException {
        showOrder(result);
    }
}
