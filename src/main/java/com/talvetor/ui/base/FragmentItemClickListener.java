/*
 * Forwards list item clicks to the owning BaseListFragment's onItemClicked, casting the parent to
 * ListView, so subclasses handle clicks by overriding that method.
 */
package com.talvetor.ui.base;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class FragmentItemClickListener implements AdapterView.OnItemClickListener {

	final BaseListFragment fragment;

	FragmentItemClickListener(BaseListFragment baseListFragment) {
		this.fragment = baseListFragment;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		fragment.onItemClicked((ListView) parent, view, position, id);
	}
}
