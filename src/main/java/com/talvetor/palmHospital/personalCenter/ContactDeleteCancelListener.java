/*
 * Negative-button handler of the delete confirmation. It closes the fragment's shared delete
 * dialog and leaves selectedPosition unchanged.
 */
package com.talvetor.palmHospital.personalCenter;

import android.content.DialogInterface;

class ContactDeleteCancelListener implements android.content.DialogInterface.OnClickListener {

    final ContactListFragment fragment;

    ContactDeleteCancelListener(ContactListFragment contactListFragment) {
        fragment = contactListFragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        fragment.deleteDialog.dismiss();
    }
}
