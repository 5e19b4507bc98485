/*
 * Supplies the guide pages: the page count is the length of imageIds, and each position builds a
 * GuideFragment for the image at that index, here pages 0 and 1.
 */
package com.talvetor.palmHospital.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.talvetor.palm.hbszlhospital.R;

public class GuidePagerAdapter extends FragmentPagerAdapter {

	private int[] imageIds = { R.drawable.guide_1, R.drawable.guide_2 };
	public GuidePagerAdapter(android.support.v4.app.FragmentManager fragmentManager) {
		super(fragmentManager);
	}

	@Override
	public Fragment getItem(int position) {
		return GuideFragment.newInstance(this.imageIds[position]);
	}

	@Override
	public int getCount() {
		return this.imageIds.length;
	}
}
