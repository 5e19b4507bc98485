package com.talvetor.ui.base;

import android.content.DialogInterface;

class SecondaryProgressTaskCancelListener implements DialogInterface.OnCancelListener {

	final ProgressTask task;

	SecondaryProgressTaskCancelListener(ProgressTask progressTask) {
		this.task = progressTask;
	}

	/**
	 * Cancelling the dialog cancels the task and allows its running thread to be interrupted.
	 */
	public void onCancel(DialogInterface dialog) {
		task.cancel(true);
	}
}
