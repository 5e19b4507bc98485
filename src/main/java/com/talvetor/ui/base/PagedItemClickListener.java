/*
 * Forwards list item clicks to the owning PagedListFragment's onItemClicked, casting the parent to
 * ListView, so subclasses handle clicks by overriding that method.
 */
package com.talvetor.ui.base;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class PagedItemClickListener implements AdapterView.OnItemClickListener {

	final PagedListFragment fragment;

	PagedItemClickListener(PagedListFragment pagedListFragment) {
		this.fragment = pagedListFragment;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		fragment.onItemClicked((ListView) parent, view, position, id);
	}
}
