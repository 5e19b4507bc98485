/*
 * Dialog button listener that retries loading by starting a new HospitalDetailTask for the welcome
 * screen; on success that task opens HomeActivity directly.
 */
package com.talvetor.palmHospital.home;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {

    final WelcomeActivity activity;

    RetryClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        HospitalDetailTask task = new HospitalDetailTask(activity, activity);
        task.execute();
    }
}
