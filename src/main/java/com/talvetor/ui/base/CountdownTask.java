/*
 * A timer task that, on each run, posts a CountdownTick to the activity's UI thread. That tick
 * reads and updates remaining, total and listener, which is why those fields are package-visible.
 */
package com.talvetor.ui.base;

import android.app.Activity;

import java.util.TimerTask;

public class CountdownTask extends TimerTask {
	public CountdownTask(Activity activity, int total) {
		this.activity = activity;
		this.total = total;
		clampTotal();
		this.remaining = this.total;
	}
	
	private void clampTotal() {
		if(total < 0) total = 0;
	}

	int total = 0;
	int remaining = 0;
	CountdownListener listener = null;
	private Activity activity = null;
	
	public void setListener(CountdownListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// the tick is handled on the UI thread
		if(this.activity != null)
			this.activity.runOnUiThread(new CountdownTick(this));
	}
}
