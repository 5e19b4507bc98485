/*
 * Handles the download button of the new-version dialog. It opens UpdateVersionDialog with the
 * download URL from the VersionInfo captured when that dialog was built, shown through the
 * fragment's fragment manager.
 */
package com.talvetor.palmHospital.personalCenter;

import android.content.DialogInterface;

import com.talvetor.palmHospital.updateVersion.UpdateVersionDialog;
import com.talvetor.server.entity.VersionInfo;

class UpgradeDownloadListener implements DialogInterface.OnClickListener {
    private final VersionInfo info;
    final SettingFragment fragment;

    UpgradeDownloadListener(SettingFragment fragment, VersionInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UpdateVersionDialog.newInstance(this.info.getDownUrl()).show(fragment.getFragmentManager(), null);
    }
}
