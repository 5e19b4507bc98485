/*
 * Positive-button handler of the detail screen's remove prompt. It dismisses the dialog and starts
 * a ContactDetailRemoveTask for the activity's contactId, passing the activity both as owner and
 * as the task's Activity.
 */
package com.talvetor.palmHospital.personalCenter;

import android.content.DialogInterface;

class ContactDetailRemoveConfirmListener implements android.content.DialogInterface.OnClickListener {

    final ContactDetailActivity activity;

    ContactDetailRemoveConfirmListener(ContactDetailActivity contactDetailActivity) {
        activity = contactDetailActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        new ContactDetailRemoveTask(activity, activity, activity.contactId).execute();
    }
}
