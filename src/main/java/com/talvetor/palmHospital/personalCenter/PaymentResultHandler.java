/*
 * Receives a result callback from the payment library and shows the text from the result's c() in
 * a dialog with one button. The boolean from b() is handed to RetryOnClickListener, which decides
 * on the button press whether the order is reloaded.
 */
package com.talvetor.palmHospital.personalCenter;

import android.app.AlertDialog;

class PaymentResultHandler implements com.alipay.android.a.b {
    final OrderDetailActivity activity;

    PaymentResultHandler(OrderDetailActivity orderdetailactivity) {
        activity = orderdetailactivity;
    }

    @Override
    public void a(com.alipay.android.a.a result, String method) {
        // This boolean becomes the listener's retry flag: when true, pressing the button reloads
        // the order.
        boolean succ = result.b();
        String userTip = result.c();

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("提示");
        builder.setMessage(userTip);
        builder.setNegativeButton("返回", new RetryOnClickListener(this, succ));
        android.app.AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void a(com.alipay.android.a.a result, Exception exception) {
    }
}
