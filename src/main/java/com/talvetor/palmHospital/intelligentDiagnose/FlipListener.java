package com.talvetor.palmHospital.intelligentDiagnose;

import android.view.animation.Animation;

/**
 * Ends the first half of the flip: with the picture edge-on it turns to the other side and starts the
 * second half.
 */
final class FlipListener implements Animation.AnimationListener {

	private final OrganImageFragment fragment;

	FlipListener(OrganImageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		fragment.showingFront = !fragment.showingFront;
		fragment.refreshSex();
		fragment.organImage.post(new FlipBackRunnable(fragment));
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
