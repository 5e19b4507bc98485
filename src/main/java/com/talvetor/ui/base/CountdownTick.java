package com.talvetor.ui.base;

class CountdownTick implements Runnable {
	final CountdownTask task;
	CountdownTick(CountdownTask task){
		this.task = task;
	}

	/**
	 * With total 3 the ticks give onCountdownStart, onTick(2), onTick(1), then onFinish, which resets
	 * remaining and cancels.
	 */
	public void run() {
		if(task.remaining == 0) {
			task.remaining = task.total;
			task.cancel();
			if(task.listener != null)
				task.listener.onFinish();
		} else if(task.remaining == task.total){
			if(task.listener != null)
				task.listener.onCountdownStart();
			task.remaining--;
		} else {
			if(task.listener != null)
				task.listener.onTick(task.remaining);
			task.remaining--;
		}		
	}
}
