package com.talvetor.palmHospital.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import com.talvetor.server.entity.VersionInfo;

import org.json.JSONException;

import roboguice.util.RoboAsyncTask;

/**
 * Background update check run when HomeActivity is created. RoboAsyncTask runs call off the main
 * thread to fetch VersionInfo through the activity's ServerStub, then delivers it to onSuccess on
 * the main thread, where showUpdateDialog compares it with the installed version. The dialog's
 * listeners keep a reference to this task to reach the activity.
 */
class VersionCheckTask extends RoboAsyncTask<VersionInfo> {
	final HomeActivity activity;

	protected VersionCheckTask(HomeActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public VersionInfo call() throws JSONException {
		return fetchVersionInfo();
	}

	@Override
	protected void onSuccess(VersionInfo info) throws PackageManager.NameNotFoundException {
		showUpdateDialog(info);
	}

	public VersionInfo fetchVersionInfo()
			throws JSONException {
		return activity.mStub.getVersionInfo();
	}

	protected void showUpdateDialog(VersionInfo info)
			throws PackageManager.NameNotFoundException {
		// Shows the dialog only when the server's version code is strictly higher: a remote 5
		// against an installed 4 prompts, while an equal or lower code does nothing.
		if (info.getVersionCode() > getCurrentVersionCode()) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(context);
			dialog.setTitle("发现新版本");
			dialog.setMessage("版本号：" + info.getVersionName() + "\n更新内容："
					+ info.getDesc());

			dialog.setPositiveButton("下载", new UpdateConfirmListener(
					this, info));
			dialog.setNegativeButton("取消", new UpdateCancelListener(
					this));
			dialog.create().show();
		}
	}

	/**
	 * Reads the installed versionCode of this app's own package from PackageManager; flag 0 asks
	 * for no extra package details.
	 */
	private int getCurrentVersionCode() throws PackageManager.NameNotFoundException {
		return activity.getPackageManager().getPackageInfo(
				activity.getPackageName(), 0).versionCode;
	}
}
