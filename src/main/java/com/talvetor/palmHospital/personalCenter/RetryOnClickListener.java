/*
 * Handles the button of the payment result dialog. Each press dismisses the dialog, and only a
 * listener built with a true flag starts a LoadOrderTask for the order number of the owning
 * handler's activity.
 */
package com.talvetor.palmHospital.personalCenter;

import android.content.DialogInterface;

class RetryOnClickListener implements android.content.DialogInterface.OnClickListener {
    final PaymentResultHandler owner;
    private final boolean retry;

    RetryOnClickListener(PaymentResultHandler paymentresulthandler, boolean flag) {
        owner = paymentresulthandler;
        retry = flag;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (retry) {
            // 重新获取订单状态
            new LoadOrderTask(owner.activity, owner.activity, owner.activity.order.getOrderNo()).execute();
        }
    }
}
