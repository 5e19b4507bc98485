/*
 * Pager adapter for the home button grids: firstFragment is built with type 1 when the adapter is
 * created, and getCount reports one page, so only position 0 is requested; any position other than
 * 0 or 1 yields null.
 */
package com.talvetor.palmHospital.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

public class HomePagerAdapter extends FragmentPagerAdapter {

	HomeGridFragment firstFragment = HomeGridFragment
			.newInstance(1);
	HomeGridFragment secondFragment ;

	public HomePagerAdapter(android.support.v4.app.FragmentManager fragmentManager) {
		super(fragmentManager);
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		switch (position) {
		case 0:
			fragment = this.firstFragment;
			break;
		case 1:
			fragment = this.secondFragment;
			break;
		}
		return fragment;
	}

	@Override
	public int getCount() {
		return 1;
	}
}
