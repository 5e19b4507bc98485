/*
 * Positive-button handler of the complete-your-info prompt. It looks up the fragment's default
 * contact and, if there is one, opens the contact edit screen with request code 0. With no default
 * contact, the click does nothing.
 */
package com.talvetor.palmHospital.prescription;

import android.content.DialogInterface;

import com.talvetor.palmHospital.personalCenter.UpdateContactActivity;
import com.talvetor.server.entity.ContactEntity;

class EditContactListener implements DialogInterface.OnClickListener {
    final PrescriptionContactFragment fragment;

    EditContactListener(PrescriptionContactFragment contactChooseFragment) {
        this.fragment = contactChooseFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ContactEntity defaultContact = fragment.findDefaultContact();
        if (defaultContact != null) {
            // Started from the activity rather than the fragment, so the result is delivered to
            // the activity's onActivityResult.
            fragment.getActivity().startActivityForResult(
                    UpdateContactActivity.createEditContactIntent(
                            fragment.getActivity(), defaultContact), 0);
        }
    }
}
