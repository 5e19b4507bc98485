package com.talvetor.palmHospital.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.x;

public class HomePagerAdapter extends x {

	HomeGridFragment firstFragment = HomeGridFragment
			.newInstance(1);;
	HomeGridFragment secondFragment ;

	public HomePagerAdapter(android.support.v4.app.n fragmentManager) {
		super(fragmentManager);
	}

	@Override
	public Fragment a(int position) {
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
	public int b() {
		return 1;
	}
}
