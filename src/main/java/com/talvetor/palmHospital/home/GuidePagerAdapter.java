package com.talvetor.palmHospital.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.x;

public class GuidePagerAdapter extends x {

	private int[] imageIds = {};
	public GuidePagerAdapter(android.support.v4.app.n fragmentManager) {
		super(fragmentManager);
	}

	@Override
	public Fragment a(int position) {
		return GuideFragment.newInstance(this.imageIds[position]);
	}

	@Override
	public int b() {
		return this.imageIds.length;
	}
}
