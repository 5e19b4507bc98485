/*
 * Dialog button listener that closes the welcome screen by finishing the WelcomeActivity it holds,
 * whichever button index it receives.
 */
package com.talvetor.palmHospital.home;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {
    final WelcomeActivity activity;

    ExitClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
    }
}
