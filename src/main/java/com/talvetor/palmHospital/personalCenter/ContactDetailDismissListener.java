/*
 * Dialog button handler for the contact detail screen; it only dismisses the dialog it is attached
 * to.
 */
package com.talvetor.palmHospital.personalCenter;

import android.content.DialogInterface;

class ContactDetailDismissListener implements android.content.DialogInterface.OnClickListener {

    final ContactDetailActivity activity;

    ContactDetailDismissListener(ContactDetailActivity contactDetailActivity) {
        activity = contactDetailActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
