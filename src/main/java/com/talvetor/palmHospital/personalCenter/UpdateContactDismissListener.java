/*
 * Dialog button handler for the update-contact screen that closes its dialog and does nothing
 * else.
 */
package com.talvetor.palmHospital.personalCenter;

import android.content.DialogInterface;

class UpdateContactDismissListener implements DialogInterface.OnClickListener {
    final UpdateContactActivity activity;

    UpdateContactDismissListener(UpdateContactActivity updateContactActivity) {
        activity = updateContactActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
