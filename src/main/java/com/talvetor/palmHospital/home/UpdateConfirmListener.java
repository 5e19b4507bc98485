/*
 * Positive-button handler for the update dialog: it starts NewVersionDownloadService with the new
 * version's download URL, using the task's HomeActivity as context. AlertDialog dismisses itself
 * after a button click, so nothing closes it here.
 */
package com.talvetor.palmHospital.home;

import android.content.DialogInterface;
import android.content.Intent;

import com.talvetor.palmHospital.updateVersion.NewVersionDownloadService;
import com.talvetor.server.entity.VersionInfo;

class UpdateConfirmListener implements DialogInterface.OnClickListener {
	final VersionCheckTask task;
	private final VersionInfo info;

	UpdateConfirmListener(VersionCheckTask task,VersionInfo info) {
		super();
		this.task = task;
		this.info=info;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent downloadService = NewVersionDownloadService.createIntent(
				task.activity, info.getDownUrl());
		task.activity.startService(downloadService);
	}
}
