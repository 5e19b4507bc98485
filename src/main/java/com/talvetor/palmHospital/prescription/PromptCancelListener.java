package com.talvetor.palmHospital.prescription;

import android.content.DialogInterface;

/**
 * The cancel button of the incomplete-info prompt: cancels the dialog.
 */
class PromptCancelListener implements DialogInterface.OnClickListener {

    final PrescriptionContactFragment fragment;

    PromptCancelListener(PrescriptionContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
