/*
 * Shows the first-run guide pager and keeps its page indicators and skip button in step with the
 * selected page. onCreate wires views first, then the indicator list, the pager adapter and
 * listeners, and finally paints page 0 by hand. Each page change runs updateIndicators, and the
 * skip button, visible only on the last page, hands off to HomeActivity through
 * GuideClickListener.
 */
package com.talvetor.palmHospital.home;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.DirectionalViewPager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.talvetor.common.base.ActionBarActivity;
import com.talvetor.palm.hbszlhospital.R;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends ActionBarActivity implements ViewPager.OnPageChangeListener {

	private DirectionalViewPager viewPager;
	

	private Button passButton;
	private ImageView indicator1;
	private ImageView indicator2;

	/**
	 * Ordered so that index i is the indicator for page i, which updateIndicators relies on.
	 */
	private final List<ImageView> indicators = new ArrayList<ImageView>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		initIndicators();
		viewPager.setOrientation(0);
		viewPager.setAdapter(new GuidePagerAdapter(getSupportFragmentManager()));
		viewPager.setOnPageChangeListener(this);
		passButton.setOnClickListener(new GuideClickListener(this));
		// The pager does not report a selection for its starting page, so page 0 is painted here.
		updateIndicators(0);
		
	}

	

	private void initViews() {
		setContentView(R.layout.activity_guide);
		viewPager = (DirectionalViewPager) findViewById(R.id.pager);
		
		
		passButton = (Button) findViewById(R.id.pass_guide);
		indicator1 = (ImageView) findViewById(R.id.imgIndication_01);
		indicator2 = (ImageView) findViewById(R.id.imgIndication_02);
	}

	/**
	 * Must run after initViews, which fills the two indicator fields added here.
	 */
	private void initIndicators() {
		
		indicators.add(indicator1);
		indicators.add(indicator2);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		updateIndicators(position);
	}

	/**
	 * Level 1 marks the current page and level 0 the rest. With two indicators and current 1,
	 * indicator2 gets level 1 and, since 1 equals size - 1, the skip button turns visible; on page
	 * 0 it is hidden but keeps its space.
	 */
	private void updateIndicators(int current) {
		int size = indicators.size();
		for (int i = 0; i < size; i++) {
			Drawable drawable = indicators.get(i).getDrawable();
			if (current == i) {
				drawable.setLevel(1);
			} else {
				drawable.setLevel(0);
			}
		}
		if (current == size - 1) {
			passButton.setVisibility(View.VISIBLE);
			
		} else {
			passButton.setVisibility(View.INVISIBLE);
		}
	}
}
