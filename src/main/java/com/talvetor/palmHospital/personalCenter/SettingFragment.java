/*
 * Settings screen. It shows the current account and app version, switches between signed-in and
 * signed-out sections, and routes taps to password change, feedback, login, personal info, about,
 * license and the update check. refreshState reads login state from the injected stub; it runs on
 * view creation, on each resume and after logout. The update check runs CheckVersionTask, whose
 * result returns through onVersionChecked to showUpdateDialog. The logout and upgrade dialogs use
 * separate listener classes that call back into this fragment.
 */
package com.talvetor.palmHospital.personalCenter;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.common.util.ToastUtils;
import com.talvetor.common.util.ViewUtils;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.palmHospital.accountManager.LoginActivity;
import com.talvetor.palmHospital.accountManager.ModifyPwdActivity;
import com.talvetor.palmHospital.home.HomeActivity;
import com.talvetor.palmHospital.updateVersion.UpdateVersionDialog;
import com.talvetor.palmHospital.view.LicenseDialog;
import com.talvetor.server.entity.VersionInfo;

public class SettingFragment extends com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockFragment implements View.OnClickListener {
    private View modifyPwdItem;
    private View feedbackItem;
    private View loggedInField;
    private Button logoutButton;
    private View loginField;
    private TextView currentAccount;
    private View personalInfoItem;
    private View aboutItem;
    private View licenseItem;
    private View versionCheckItem;
    private TextView currentVersion;
    @Inject
    com.talvetor.server.api.ServerStub mStub;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root layout's XML layout params are not resolved
        // against the container.
        return inflater.inflate(R.layout.personal_setting_fragment_settings, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews();
        modifyPwdItem.setOnClickListener(this);
        feedbackItem.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        loginField.setOnClickListener(this);
        aboutItem.setOnClickListener(this);
        personalInfoItem.setOnClickListener(this);
        licenseItem.setOnClickListener(this);
        versionCheckItem.setOnClickListener(this);
        // Runs after findViews and listener setup, so every view it writes to is already bound.
        refreshState();
    }

    private void findViews() {
        modifyPwdItem = getView().findViewById(R.id.setting_modify_pwd);
        feedbackItem = getView().findViewById(R.id.setting_feedback);
        loggedInField = getView().findViewById(R.id.setting_logined_field_1);
        logoutButton = (Button) getView().findViewById(R.id.setting_logout_btn);
        loginField = getView().findViewById(R.id.setting_login_field);
        currentAccount = (TextView) getView().findViewById(R.id.setting_current_account);
        personalInfoItem = getView().findViewById(R.id.setting_personal_info);
        aboutItem = getView().findViewById(R.id.about);
        licenseItem = getView().findViewById(R.id.license);
        versionCheckItem = getView().findViewById(R.id.versionCheck);
        currentVersion = (TextView) getView().findViewById(R.id.currVersion);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on resume picks up a login or logout made on another screen, such as
        // LoginActivity started from this fragment.
        refreshState();
    }

    /**
     * Package-private so LogoutConfirmListener can call it. The signed-in section and logout
     * button get the negation of the login field's flag, so the two groups always switch in
     * opposite directions.
     */
    final void refreshState() {
        currentAccount.setText(mStub.getAccount());
        ViewUtils.setGone(loggedInField, !mStub.isLoggedIn());
        ViewUtils.setGone(logoutButton, !mStub.isLoggedIn());
        ViewUtils.setGone(loginField, mStub.isLoggedIn());
        // The version name comes from the package manager, or from a fallback resource string when
        // the package is not found.
        currentVersion.setText(getString(R.string.app_name) + " " + currentVersionName());
    }

    @Override
    public void onClick(View view) {
        // Ids not listed match no case, so nothing happens for them.
        switch (view.getId()) {
            case R.id.setting_modify_pwd:
                startIntent(new Intent(getActivity(), ModifyPwdActivity.class));
                break;
            case R.id.setting_feedback:
                startIntent(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.setting_logout_btn:
                showLogoutConfirm();
                break;
            case R.id.setting_login_field:
                startActivity(LoginActivity.createIntent(getActivity()));
                break;
            case R.id.setting_personal_info:
                startActivity(new Intent(getActivity(), PersonalInfoActivity.class));
                break;
            case R.id.about:
                showAbout();
                break;
            case R.id.license:
                LicenseDialog licenseDialog = new LicenseDialog(getActivity());
                licenseDialog.show();
                break;
            case R.id.versionCheck:
                checkUpdate();
                break;
        }
    }

    private void showAbout() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("关于");
        builder.setMessage(R.string.about);
        builder.setPositiveButton("确定", new SettingAboutListener(this));
        builder.create().show();
    }

    private void showLogoutConfirm() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("确认登出帐号？");
        // Confirming runs the logout sequence in LogoutConfirmListener; cancelling only closes the
        // dialog.
        builder.setPositiveButton("确定", new LogoutConfirmListener(this));
        builder.setNegativeButton("取消", new LogoutCancelListener(this));
        builder.create().show();
    }

    final void goHome() {
        Intent intent = new Intent(getActivity(), HomeActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing HomeActivity in the
        // task, instead of stacking another home screen on top of settings.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void startIntent(Intent intent) {
        startActivity(intent);
    }

    private void checkUpdate() {
        // While a download is already in progress, the download dialog is shown again instead of
        // starting another version check.
        if (UpdateVersionDialog.isDownloading(getActivity())) {
            UpdateVersionDialog.newInstance("").show(getFragmentManager(), null);
        } else {
            new CheckVersionTask(this, getActivity()).execute();
        }
    }

    // Lets CheckVersionTask reach the private update dialog.
    static void onVersionChecked(SettingFragment fragment, VersionInfo info) throws PackageManager.NameNotFoundException {
        fragment.showUpdateDialog(info);
    }

    private void showUpdateDialog(VersionInfo info) throws PackageManager.NameNotFoundException {
        // An upgrade is offered only when the server's versionCode is strictly higher. With the
        // installed code at 5, a server code of 6 shows the dialog, while 5 or lower shows the
        // no-update toast.
        if (currentVersionCode() < info.getVersionCode()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("发现新版本");
            builder.setMessage("版本号：" + info.getVersionName() + "\n更新内容：" + info.getDesc());
            builder.setPositiveButton("下载", new UpgradeDownloadListener(this, info));
            builder.setNegativeButton("取消", new UpgradeCancelListener(this));
            // Not cancelable, so the back key cannot close it; the user must choose download or
            // cancel.
            builder.setCancelable(false);
            builder.create().show();
        } else
            ToastUtils.show(getActivity(), "未发现新版本，无需升级.");
    }

    private int currentVersionCode() throws PackageManager.NameNotFoundException {
        // Unlike currentVersionName, a missing package throws here, out through showUpdateDialog
        // to CheckVersionTask's onSuccess.
        return getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionCode;
    }

    private String currentVersionName() {
        PackageManager manager = getActivity().getPackageManager();
        String result;
        try {
            result = manager.getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The fallback means refreshState always has a version text to display.
            result = getString(R.string.unkown_version);
        }
        return result;
    }
}
