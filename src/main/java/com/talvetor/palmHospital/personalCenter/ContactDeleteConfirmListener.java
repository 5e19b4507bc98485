/*
 * Positive-button handler of the delete confirmation. It closes the dialog and starts a
 * ContactDeleteTask for the contact at the fragment's selectedPosition.
 */
package com.talvetor.palmHospital.personalCenter;

import android.content.DialogInterface;

class ContactDeleteConfirmListener implements android.content.DialogInterface.OnClickListener {

    final ContactListFragment fragment;

    ContactDeleteConfirmListener(ContactListFragment contactListFragment) {
        fragment = contactListFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.deleteDialog.dismiss();
        // The task reads selectedPosition when it runs, so the long-click listener must set it
        // before the dialog is shown.
        new ContactDeleteTask(fragment, fragment.getActivity()).execute();
    }

}
