/*
 * Base list fragment that inflates a list layout with a progress bar and empty text. It binds an
 * adapter from the subclass over the shared items list and starts loader 0. When the loader
 * delivers, an error from a BaseListLoader becomes the empty text while the old items stay.
 * Otherwise the new list replaces items and is pushed to the adapter. switchState then shows the
 * list, the empty text or the progress bar. View references are dropped in onDestroyView and set
 * again in onViewCreated, while items outlive the view.
 */
package com.talvetor.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.common.base.BaseListLoader;
import com.talvetor.common.util.ErrorMessages;
import com.talvetor.common.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class SimpleListFragment<E> extends com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockFragment implements
		LoaderManager.LoaderCallbacks<List<E>> {
	protected ListView listView;

	protected TextView emptyView;

	protected ProgressBar progressBar;

	/**
	 * Whether the list or empty view is shown instead of the progress bar
	 */
	protected boolean listShown;
	
	private LoadCompleteListener loadCompleteListener;
	/**
	 * This list is shared with the adapter, since bindAdapter hands it to createAdapter.
	 * onLoadFinished replaces the reference on success, and switchState reads it to choose between
	 * the list and the empty view.
	 */
	protected List<E> items = new ArrayList<E>();

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// If items survived a destroyed view, they are shown at once without animation rather than
		// leaving the progress state.
		if (!items.isEmpty())
			switchState(true, false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.item_list, container, false);
	}

	@Override
	public void onDestroyView() {
		// This reset makes the first switchState(true, ...) on the new view take the transition
		// branch, which hides the progress bar.
		listShown = false;
		emptyView = null;
		progressBar = null;
		listView = null;
		super.onDestroyView();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		listView = (ListView) view.findViewById(android.R.id.list);
		listView.setOnItemClickListener(new SimpleItemClickListener(this));
		progressBar = (ProgressBar) view.findViewById(R.id.pb_loading);
		emptyView = (TextView) view.findViewById(android.R.id.empty);

		// The adapter must be bound before the loader starts, because initLoader can deliver
		// cached data right away and onLoadFinished reaches the adapter through getAdapter.
		bindAdapter(getActivity(), getListView());
		getLoaderManager().initLoader(0, null, this);
	}

	protected void bindAdapter(final Activity context, ListView list) {
		list.setAdapter(createAdapter(items));
	}

	protected abstract BaseListAdapter<E> createAdapter(List<E> items);

	@Override
	public void onLoadFinished(final android.support.v4.content.Loader<List<E>> loader,
			final List<E> items) {
		Exception exception = extractError(loader);
		// On error the previous items stay. Only the empty text changes, and it is visible only
		// when items is empty.
		if (exception != null) {
			setEmptyText(ErrorMessages.getMessage(exception));
		} else {
			setEmptyText(getEmptyMessage());
			this.items = items;
			getAdapter().setItems(this.items);
		}
		// Despite its name, this only switches to the list or empty view, animating when the
		// fragment is resumed.
		reload();
		if(loadCompleteListener != null){
			loadCompleteListener.onLoadComplete();
		}
	}

	protected abstract String getEmptyMessage();

	protected void reload() {
		switchState(true, isResumed());
	}

	protected Exception extractError(final android.support.v4.content.Loader<List<E>> loader) {
		// Only a BaseListLoader carries an error; any other loader counts as success.
		return loader instanceof BaseListLoader ? ((BaseListLoader) loader)
				.getException() : null;
	}

	@Override
	public void onLoaderReset(android.support.v4.content.Loader<List<E>> loader) {
		// empty
	}

	public ListView getListView() {
		return listView;
	}

	protected BaseListAdapter<E> getAdapter() {
		if (listView != null) {
			// Adding a header or footer view wraps the adapter, so the subclass adapter must be
			// fetched from inside the wrapper.
			if (listView.getAdapter() instanceof HeaderViewListAdapter)
				return (BaseListAdapter<E>) ((HeaderViewListAdapter) listView
						.getAdapter()).getWrappedAdapter();
			else
				return (BaseListAdapter<E>) listView.getAdapter();
		} else
			return null;
	}

	/**
	 * Animate view visibility
	 * 
	 * @param view
	 *            the view
	 * @param animate
	 *            true to animate, false to cancel
	 * @return this fragment
	 */
	private SimpleListFragment<E> animateVisibility(final View view,
			final boolean animate) {
		// A null view, such as after onDestroyView, is skipped.
		if (view != null)
			if (animate)
				view.startAnimation(AnimationUtils.loadAnimation(getActivity(),
						android.R.anim.fade_in));
			else
				view.clearAnimation();
		return this;
	}

	private SimpleListFragment<E> showView(final View view) {
		ViewUtils.setGone(view, false);
		return this;
	}

	private SimpleListFragment<E> hideView(final View view) {
		ViewUtils.setGone(view, true);
		return this;
	}

	/**
	 * @param value
	 *            true to show the list or empty view, false to show the
	 *            progress bar
	 * @param animate
	 * @return this list fragment
	 */
	public SimpleListFragment<E> switchState(final boolean value,
			final boolean animate) {

		// Before attach or after detach nothing changes, since the fade animation needs the
		// activity.
		if (!isAttached())
			return this;

		// When the state is unchanged, it only re-chooses between the list and the empty view,
		// since items may have changed. With value false nothing happens.
		if (value == listShown) {
			if (value)
				if (items.isEmpty())
					hideView(listView).showView(emptyView);
				else
					hideView(emptyView).showView(listView);
		} else {
			// On a state change to true, the progress bar is hidden and the list, or the empty
			// view when there are no items, fades in if animate is set. On a change to false, only
			// the progress bar is shown.
			listShown = value;
			if (value)
				if (!items.isEmpty())
					hideView(progressBar).hideView(emptyView)
							.animateVisibility(listView, animate)
							.showView(listView);
				else
					hideView(progressBar).hideView(listView)
							.animateVisibility(emptyView, animate)
							.showView(emptyView);
			else
				hideView(listView).hideView(emptyView).showView(progressBar);
		}
		return this;
	}

	/**
	 * Set empty view text
	 * 
	 * @param text
	 * @return this fragment
	 */
	protected SimpleListFragment<E> setEmptyText(final String text) {
		// If the view is gone the text is dropped, not stored for the next view.
		if (emptyView != null)
			emptyView.setText(text);
		return this;
	}

	public void onItemClicked(ListView l, View v, int position, long id) {

	}

	/**
	 * @return true if attached to an Activity, false otherwise
	 */
	protected boolean isAttached() {
		return getActivity() != null;
	}
}
