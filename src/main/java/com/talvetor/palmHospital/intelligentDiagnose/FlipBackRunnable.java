/*
 * Runs the return half of the organ picture flip. It turns the fragment's organImage from -90 to 0
 * about its centre over 500 ms, slowing toward the end, and keeps the final frame.
 */
package com.talvetor.palmHospital.intelligentDiagnose;

import android.view.animation.DecelerateInterpolator;

import com.talvetor.palmHospital.view.FlipAnimation;

final class FlipBackRunnable implements Runnable {

	final OrganImageFragment fragment;
	
	
    FlipBackRunnable(OrganImageFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public void run() {

        // The size is read when run executes, so the image must already be laid out; a zero width
        // or height puts the pivot at the top-left corner.
        float centerX = fragment.organImage.getWidth() / 2f;
        float centerY = fragment.organImage.getHeight() / 2f;
        
        fragment.organImage.requestFocus();
        FlipAnimation rotation = new FlipAnimation(
                -90, 0, centerX, centerY, 0, false);
        rotation.setDuration(500);
        rotation.setFillAfter(true);
        rotation.setInterpolator(new DecelerateInterpolator());

        fragment.organImage.startAnimation(rotation);
    }

}
