/*
 * Fetches the latest VersionInfo through the SettingFragment's stub and hands it to the fragment,
 * which decides whether to offer an upgrade. call performs the fetch. onSuccess runs the base
 * handling, then routes the result through the static SettingFragment.onVersionChecked to reach
 * its private dialog method.
 */
package com.talvetor.palmHospital.personalCenter;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.common.base.BaseTask;
import com.talvetor.server.entity.VersionInfo;

import org.json.JSONException;

class CheckVersionTask extends BaseTask<VersionInfo> {

    final SettingFragment fragment;

    protected CheckVersionTask(SettingFragment settingFragment, Activity activity) {
        super(activity);
        this.fragment = settingFragment;
    }

    public VersionInfo fetchVersion() throws JSONException {
        return fragment.mStub.getVersionInfo();
    }

    protected void handleVersion(VersionInfo result) throws PackageManager.NameNotFoundException {
        super.onSuccess(result);
        SettingFragment.onVersionChecked(fragment, result);
    }

    @Override
    public VersionInfo call() throws JSONException {
        return fetchVersion();
    }

    @Override
    protected void onSuccess(VersionInfo result) throws PackageManager.NameNotFoundException {
        handleVersion(result);
    }
}
