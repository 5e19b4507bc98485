/*
 * Completes the header slide in CheckReportDetailActivity. When an animation ends, it reads the
 * activity's expanded flag and sets the final visibility and button images.
 */
package com.talvetor.palmHospital.reports;

import android.view.View;
import android.view.animation.Animation;

import com.talvetor.palm.hbszlhospital.R;

class DetailAnimationListener implements Animation.AnimationListener {
    final CheckReportDetailActivity activity;

    DetailAnimationListener(CheckReportDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Expanded: the static panel appears, and both the up button and the animated button
        // switch to the up image.
        if (activity.expanded) {
            activity.hideLayout.setVisibility(View.VISIBLE);
            activity.slippageBtnUp.setImageDrawable(activity.getResources()
                    .getDrawable(R.drawable.common_green_up_btn_selector));
            activity.slippageBtnAni.setImageDrawable(activity.getResources()
                    .getDrawable(R.drawable.common_green_up_btn_selector));
        } else {
            // Collapsed: the animated panel goes away and the down button returns with its down
            // image.
            activity.hideLayoutAni.setVisibility(View.GONE);
            activity.slippageBtnDown.setVisibility(View.VISIBLE);
            activity.slippageBtnDown.setImageDrawable(activity.getResources()
                    .getDrawable(R.drawable.common_green_down_btn_selector));
        }
    }

}
