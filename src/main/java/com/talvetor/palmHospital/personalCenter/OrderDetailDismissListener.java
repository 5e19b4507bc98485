/*
 * Dismisses its dialog when the button it is attached to is pressed, with no other effect.
 */
package com.talvetor.palmHospital.personalCenter;

import android.content.DialogInterface;

class OrderDetailDismissListener implements DialogInterface.OnClickListener {
    OrderDetailDismissListener(OrderDetailActivity orderDetailActivity) {

    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
