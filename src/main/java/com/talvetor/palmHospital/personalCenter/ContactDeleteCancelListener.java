package com.talvetor.palmHospital.personalCenter;

import android.content.DialogInterface;

/**
 * Closes the delete dialog without deleting anything.
 */
class ContactDeleteCancelListener implements android.content.DialogInterface.OnClickListener {

    final ContactListFragment fragment;

    ContactDeleteCancelListener(ContactListFragment contactlistfragment) {
        fragment = contactlistfragment;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        fragment.deleteDialog.dismiss();
    }
}
