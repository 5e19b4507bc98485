/*
 * Handles the confirm button of a dialog on UpdateContactActivity. It closes the dialog and starts
 * UpdateContactRemoveTask with the id of the activity's current contact.
 */
package com.talvetor.palmHospital.personalCenter;

import android.content.DialogInterface;

/**
 * Confirms deletion of the current contact.
 */
class UpdateContactConfirmListener implements DialogInterface.OnClickListener {

    final UpdateContactActivity updateContactActivity;

    UpdateContactConfirmListener(UpdateContactActivity updateContactActivity) {
        this.updateContactActivity = updateContactActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        new UpdateContactRemoveTask(updateContactActivity,
                updateContactActivity, updateContactActivity.contact.getId()).execute();
    }
}
