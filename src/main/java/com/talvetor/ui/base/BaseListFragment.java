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

/**
 * List fragment that displays a ProgressBar and a text view for empty view when displaying.
 */
public abstract class BaseListFragment<E> extends com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockFragment implements
		LoaderManager.LoaderCallbacks<List<E>> {
	/**
	 * Views are found in onViewCreated and set to null in onDestroyView, so they are null while no
	 * view exists.
	 */
	protected ListView listView;

	protected TextView emptyView;

	protected ProgressBar progressBar;

	/**
	 * Whether the list or empty view is shown instead of the progress bar
	 */
	protected boolean listShown;
	
	private LoadListener loadListener;

	/**
	 * Items
	 */
	public List<E> items = new ArrayList<E>();

	public void onActivityCreated(Bundle savedInstanceState) {
		// Items kept from an earlier load are shown at once, without animation, before any new
		// result arrives.
		super.onActivityCreated(savedInstanceState);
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
		// Clearing listShown makes the next switchState(true) on a new view take the changing
		// branch and hide the progress bar.
		listShown = false;
		emptyView = null;
		progressBar = null;
		listView = null;
		super.onDestroyView();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The layout must supply the list, empty and pb_loading ids; the list must be a ListView
		// because the click listener casts to it.
		listView = (ListView) view.findViewById(android.R.id.list);
		listView.setOnItemClickListener(new FragmentItemClickListener(this));
		progressBar = (ProgressBar) view.findViewById(R.id.pb_loading);
		emptyView = (TextView) view.findViewById(android.R.id.empty);

		bindAdapter(getActivity(), getListView());

		getLoaderManager().initLoader(0, null, this);
	}

	protected void bindAdapter(final Activity context, ListView list) {
		list.setAdapter(createAdapter(items));
	}

	protected abstract BaseListAdapter<E> createAdapter(List<E> items);

	/**
	 * On error the current items stay and only the empty text changes; state is refreshed and the
	 * listener told after both outcomes.
	 */
	@Override
	public void onLoadFinished(final android.support.v4.content.Loader<List<E>> loader,
			final List<E> items) {
		Exception exception = extractError(loader);
		if (exception != null) {
			setEmptyText(ErrorMessages.getMessage(exception));
		} else {
			setEmptyText(getEmptyMessage());
			this.items = items;
			getAdapter().setItems(this.items);
		}

		updateState();
		if(loadListener != null){
			loadListener.onLoadSucceeded();
		}
	}

	public void reload(){
		// While the loader manager has running loaders, neither the call nor onLoadStarted
		// happens.
		if (!getLoaderManager().hasRunningLoaders()){
			getLoaderManager().restartLoader(0, null, BaseListFragment.this);
			if (loadListener != null){
				loadListener.onLoadStarted();
			}
		}
	}

	protected abstract String getEmptyMessage();

	protected void updateState() {
		// Animates only while resumed, so a result arriving in the background appears without a
		// fade.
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
		// Unwraps a HeaderViewListAdapter so lists with headers or footers still yield the
		// BaseListAdapter.
		if (listView != null) {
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
	private BaseListFragment<E> animateVisibility(final View view,
			final boolean animate) {
		if (view != null)
			if (animate)
				view.startAnimation(AnimationUtils.loadAnimation(getActivity(),
						android.R.anim.fade_in));
			else
				view.clearAnimation();
		return this;
	}

	private BaseListFragment<E> showView(final View view) {
		ViewUtils.setGone(view, false);
		return this;
	}

	private BaseListFragment<E> hideView(final View view) {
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
	public BaseListFragment<E> switchState(final boolean value,
			final boolean animate) {

		if (!isAttached())
			return this;

		// Same state: a shown list switches between list and empty view without animation;
		// progress stays as it is.
		if (value == listShown) {
			if (value)
				if (items.isEmpty())
					hideView(listView).showView(emptyView);
				else
					hideView(emptyView).showView(listView);
		} else {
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
	protected BaseListFragment<E> setEmptyText(final String text) {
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
