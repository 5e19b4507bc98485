/*
 * Negative-button handler for the update dialog; it only dismisses the dialog.
 */
package com.talvetor.palmHospital.home;

import android.content.DialogInterface;

class UpdateCancelListener implements DialogInterface.OnClickListener {
	final VersionCheckTask task;

	UpdateCancelListener(VersionCheckTask task) {
		super();
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
