/*
 * Timer callback that closes HomeActivity's press-back-again-to-exit window by clearing
 * exitPending, then swaps in a fresh task because a TimerTask can be scheduled only once.
 */
package com.talvetor.palmHospital.home;

import java.util.TimerTask;

class ExitResetTask extends TimerTask {
	final HomeActivity activity;

	ExitResetTask(HomeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.exitPending = false;
		activity.exitTask = new ExitResetTask(activity);
	}
}
