/*
 * Positive-button handler for the complete-info prompt. It opens the edit screen for the contact
 * marked as self, with request code 0.
 */
package com.talvetor.palmHospital.personalCenter;

import android.content.DialogInterface;

import com.talvetor.server.entity.ContactEntity;

class CompleteInfoConfirmListener implements android.content.DialogInterface.OnClickListener {

    final ContactListFragment fragment;

    CompleteInfoConfirmListener(ContactListFragment contactListFragment) {
        fragment = contactListFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ContactEntity contact = fragment.findDefaultContact();
        // When no contact is marked as self, nothing opens and the dialog simply closes.
        if (contact != null) {
            // The activity starts the screen, not the fragment, so the result goes to the
            // activity's onActivityResult.
            fragment.getActivity().startActivityForResult(
                    UpdateContactActivity.createEditContactIntent(fragment
                            .getActivity(), contact), 0);
        }
    }
}
