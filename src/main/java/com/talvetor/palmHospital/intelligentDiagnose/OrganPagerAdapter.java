package com.talvetor.palmHospital.intelligentDiagnose;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.talvetor.server.entity.OrganEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The organ screen's two pages: the body picture (0) and the organ list (1).
 */
public class OrganPagerAdapter extends FragmentPagerAdapter {

	private final List<OrganEntity> organs;
	private final Fragment[] pages = new Fragment[2];

	public OrganPagerAdapter(FragmentManager fm, List<OrganEntity> organs) {
		super(fm);
		this.organs = organs;
	}

	@Override
	public Fragment getItem(int position) {
		if (position == 0) {
			return OrganImageFragment.newInstance();
		}
		return OrganListFragment.newInstance((ArrayList<OrganEntity>) organs);
	}

	@Override
	public int getCount() {
		return pages.length;
	}

	/** Keeps the page shown, whether made now or restored by the fragment manager. */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		pages[position] = (Fragment) super.instantiateItem(container, position);
		return pages[position];
	}

	/** Makes the picture page show the sex chosen meanwhile; a page without a view reads it when made. */
	public void refreshItem(int position) {
		if (position == 0 && pages[0] != null && pages[0].getView() != null) {
			((OrganImageFragment) pages[0]).refreshSex();
		}
	}
}
