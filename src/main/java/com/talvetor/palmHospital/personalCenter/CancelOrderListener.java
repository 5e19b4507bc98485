/*
 * Confirm handler for the cancel-order dialog: it dismisses the dialog, then starts a
 * CancelOrderTask for the injected order's number, passing the activity twice.
 */
package com.talvetor.palmHospital.personalCenter;

import android.content.DialogInterface;

class CancelOrderListener implements DialogInterface.OnClickListener {
    final OrderDetailActivity activity;

    CancelOrderListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

   
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        new CancelOrderTask(activity, activity, activity.order.getOrderNo()).execute();
    }
}
