/*
 * Closes the new-version dialog when the user declines it; no download is started.
 */
package com.talvetor.palmHospital.personalCenter;

import android.content.DialogInterface;

class UpgradeCancelListener implements DialogInterface.OnClickListener {
    final SettingFragment fragment;

    UpgradeCancelListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
