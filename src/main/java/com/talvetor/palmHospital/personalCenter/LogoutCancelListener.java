/*
 * Handles the cancel button of the logout confirmation dialog by dismissing it, leaving the
 * account signed in.
 */
package com.talvetor.palmHospital.personalCenter;

import android.content.DialogInterface;

class LogoutCancelListener implements DialogInterface.OnClickListener {
    final SettingFragment fragment;

    LogoutCancelListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
