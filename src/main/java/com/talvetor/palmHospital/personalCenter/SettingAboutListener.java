package com.talvetor.palmHospital.personalCenter;

import android.content.DialogInterface;

/**
 * Closes the About dialog; the fragment reference is kept but not used.
 */
class SettingAboutListener implements DialogInterface.OnClickListener {
    final SettingFragment fragment;

    SettingAboutListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
