/*
 * Touch filter for the home button grid: it returns true only for ACTION_MOVE, consuming drags so
 * the grid cannot scroll, while down and up events still reach the item click listener.
 */
package com.talvetor.palmHospital.home;

import android.view.MotionEvent;
import android.view.View;

class GridTouchListener implements View.OnTouchListener {
	final HomeGridFragment fragment;

	GridTouchListener(HomeGridFragment fragment) {
		super();
		this.fragment = fragment;
	}

	/* 过滤gridview的滚动事件 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return event.getAction() == MotionEvent.ACTION_MOVE;
	}
}
