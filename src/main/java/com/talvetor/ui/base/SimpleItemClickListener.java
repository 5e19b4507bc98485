/*
 * Forwards list item clicks to the owning SimpleListFragment's onItemClicked, casting the parent
 * to ListView, so subclasses handle clicks by overriding that method.
 */
package com.talvetor.ui.base;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class SimpleItemClickListener implements AdapterView.OnItemClickListener {

	final SimpleListFragment fragment;

	SimpleItemClickListener(SimpleListFragment simpleListFragment) {
		this.fragment = simpleListFragment;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		fragment.onItemClicked((ListView) parent, view, position, id);
	}
}
