package com.talvetor.palmHospital.intelligentDiagnose;

import android.view.animation.DecelerateInterpolator;

import com.talvetor.palmHospital.view.FlipAnimation;

/**
 * Second half of the flip: rotates from -90 back to 0 so the image turns face-on again after the
 * first half ends edge-on at 90.
 */
final class FlipBackRunnable implements Runnable {

	final OrganImageFragment mMainActivity;
	
	
    FlipBackRunnable(OrganImageFragment mainActivity) {
        this.mMainActivity = mainActivity;
    }

	@Override
	public void run() {

        float centerX = mMainActivity.organImage.getWidth() / 2f;
        float centerY = mMainActivity.organImage.getHeight() / 2f;
        
        mMainActivity.organImage.requestFocus();
        // Uses the same 500 ms duration as the first half, but with a decelerating easing.
        FlipAnimation FlipRotation = new FlipAnimation(
                -90, 0, centerX, centerY, 0, false);
        FlipRotation.setDuration(500);
        FlipRotation.setFillAfter(true);
        FlipRotation.setInterpolator(new DecelerateInterpolator());

        mMainActivity.organImage.startAnimation(FlipRotation);
    }

}
