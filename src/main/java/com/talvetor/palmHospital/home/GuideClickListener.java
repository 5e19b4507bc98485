/*
 * Click handler for the guide's skip button: it opens HomeActivity and finishes the guide so Back
 * does not return to it.
 */
package com.talvetor.palmHospital.home;

import android.content.Intent;
import android.view.View;

class GuideClickListener implements View.OnClickListener {
	final GuideActivity activity;

	GuideClickListener(GuideActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, HomeActivity.class));
		activity.finish();
	}
}
