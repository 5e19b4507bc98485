package com.talvetor.ui.base;

/**
 * Called in order: onCountdownStart, onTick counting down to 1, onFinish.
 */
public interface CountdownListener {
	void onTick(int remaining);
	void onFinish();
	void onCountdownStart();
}
