/*
 * Runs the logout when the user confirms. It signs out through the fragment's stub and refreshes
 * the settings views to the signed-out state. Then it replaces the application's cached
 * PersonalInfo with an empty one and returns to the home screen.
 */
package com.talvetor.palmHospital.personalCenter;

import android.content.DialogInterface;

import com.talvetor.common.util.ToastUtils;
import com.talvetor.palm.hbszlhospital.application.PalmHospitalApplication;
import com.talvetor.server.entity.PersonalInfo;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
    final SettingFragment fragment;

    LogoutConfirmListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // An exception at any step skips the steps after it, prints the stack trace and shows a
        // generic system-error toast instead of navigating home.
        try {
            fragment.mStub.logout();
            fragment.refreshState();
            ((PalmHospitalApplication) fragment.getActivity().getApplication()).setPersonalInfo(new PersonalInfo());
            fragment.goHome();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(fragment.getActivity(), "系统出错");
        }
    }
}
