/*
 * Hosts PersonalCenterFragment. onCreate sets a container layout and an action bar with a title
 * and back icon, then puts a new fragment into fragmentContainer.
 */
package com.talvetor.palmHospital.personalCenter;

import android.os.Bundle;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;
import com.talvetor.common.base.ActionBarActivity;
import com.talvetor.common.util.ActionBarHelper;
import com.talvetor.palm.hbszlhospital.R;

/**
 * 个人中心界面
 * */
public class PersonalCenterActivity extends ActionBarActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		initContentView();	
		initActionBar();
		addFragment();
	}
	
	private void initContentView(){
		setContentView(R.layout.personal_activity_common_fragment_container);	
	}
	
	private void addFragment(){
		PersonalCenterFragment fragment = new PersonalCenterFragment();
		// Runs on every onCreate, including recreation, so any fragment the manager restored is
		// swapped for a fresh one.
		getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer,fragment).commit();
	}
	
	private void initActionBar() {
		ActionBar actionBar = ActionBarHelper
				.setup(this, getSupportActionBar(), R.string.title_personal_center);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setIcon(R.drawable.ic_back);
	}
 
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		default:
			break;
		}
		// Home finishes the screen; every item is reported handled.
		return true;
	}
	

}
