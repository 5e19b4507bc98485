package com.talvetor.palmHospital.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import com.talvetor.server.entity.VersionInfo;

import org.json.JSONException;

import roboguice.util.RoboAsyncTask;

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
		super.onSuccess(info);
		if (info.getVersionCode() > getCurrentVersionCode()) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(context);
			dialog.setTitle("");
			dialog.setMessage("" + info.getVersionName() + ""
					+ info.getUpdateContent());

			dialog.setPositiveButton("", new UpdateConfirmListener(
					this, info));
			dialog.setNegativeButton("", new UpdateCancelListener(
					this));
			dialog.create().show();
		}
	}

	private int getCurrentVersionCode() throws PackageManager.NameNotFoundException {
		return activity.getPackageManager().getPackageInfo(
				activity.getPackageName(), 0).versionCode;
	}
}
