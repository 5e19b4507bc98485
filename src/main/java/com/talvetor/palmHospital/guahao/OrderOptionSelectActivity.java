/*
 * Picker screen that shows a list of strings and hands the tapped one back to its caller. The
 * caller passes a map: its first key becomes the title, and the list under that key fills a
 * SelectionListFragment. A tap sets RESULT_OK with the chosen string under "data" and finishes.
 */
package com.talvetor.palmHospital.guahao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.talvetor.common.base.ActionBarActivity;
import com.talvetor.common.util.ActionBarHelper;
import com.talvetor.palm.hbszlhospital.R;

import java.util.HashMap;
import java.util.List;

import roboguice.inject.InjectExtra;

public class OrderOptionSelectActivity extends ActionBarActivity implements
		OnItemClickListener {

	@InjectExtra(value = "list_data", optional = true)
	private HashMap<String, List<String>> listData;

	/**
	 * The map is stored as a Serializable under "list_data", the key the injected field reads.
	 */
	public static Intent createIntent(Activity activity, HashMap<String, List<String>> data) {
		Intent intent = new Intent(activity, OrderOptionSelectActivity.class);

		Bundle bundle = new Bundle();
		bundle.putSerializable("list_data", data);
		intent.putExtras(bundle);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setupLayout();
		setupTitle();
		loadFragment(savedInstanceState);
	}

	private void setupLayout() {
		setContentView(R.layout.activity_doct_list);
	}

	private void setupTitle() {
		// The title is the first key of the map's key set, and loadFragment repeats the same
		// lookup, so the title and the list always come from the same entry.
		String title = (String)listData.keySet().toArray()[0];
		com.actionbarsherlock.app.ActionBar actionBar = ActionBarHelper.setup(this, getSupportActionBar(), title);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setIcon(R.drawable.ic_back);
	}

	private void loadFragment(Bundle savedInstanceState) {
		// Only a fresh start adds the fragment; after recreation the fragment manager restores the
		// one already attached, so replacing it again would build a second copy.
		if (savedInstanceState == null) {
			String title = (String)listData.keySet().toArray()[0];
			List<String> data = listData.get(title);
			getSupportFragmentManager()
					.beginTransaction()
					.replace(R.id.doct_list_container,
							SelectionListFragment.newInstance(this, data)).commit();
		}
	}

	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		}
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Log.e(getClass().getSimpleName(), "value: " + parent.getItemAtPosition(position));
		this.setResult(Activity.RESULT_OK, new Intent().putExtra("data", (String)parent.getItemAtPosition(position)));
		this.finish();
	}

}
