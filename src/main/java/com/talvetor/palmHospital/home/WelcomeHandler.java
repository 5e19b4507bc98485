/*
 * Handler that starts a WelcomeLoadTask for the welcome screen it holds on every message, whatever
 * its what code.
 */
package com.talvetor.palmHospital.home;

import android.os.Handler;
import android.os.Message;

class WelcomeHandler extends Handler {

    final WelcomeActivity activity;

    WelcomeHandler(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        WelcomeLoadTask task = new WelcomeLoadTask(activity, activity);
        task.execute();
    }
}
