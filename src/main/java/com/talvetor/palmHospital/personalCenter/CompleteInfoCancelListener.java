/*
 * Negative-button handler for the complete-info prompt in ContactListFragment; it cancels the
 * dialog it belongs to.
 */
package com.talvetor.palmHospital.personalCenter;

import android.content.DialogInterface;

public class CompleteInfoCancelListener implements android.content.DialogInterface.OnClickListener {

    final ContactListFragment fragment;

    public CompleteInfoCancelListener(ContactListFragment contactListFragment) {
        fragment = contactListFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // cancel(), unlike dismiss(), also notifies any cancel listener set on the dialog.
        dialogInterface.cancel();
    }
}
