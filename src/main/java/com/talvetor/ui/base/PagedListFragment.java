package com.talvetor.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.palmHospital.view.OnLoadMoreListener;
import com.talvetor.palmHospital.view.PagedItemListView;
import com.talvetor.common.base.BaseListLoader;
import com.talvetor.common.util.ErrorMessages;
import com.talvetor.common.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * List fragment that displays a ProgressBar and a text view for empty view when displaying.
 */
public abstract class PagedListFragment<E> extends com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockFragment implements
		LoaderManager.LoaderCallbacks<List<E>>, OnLoadMoreListener {
	public PagedItemListView listView;
    /**
     * getTagName runs during construction, before subclass fields are set, so overrides must not
     * depend on them.
     */
    private final String tag = getTagName();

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
	protected List<E> items = new ArrayList<E>();

    /**
     * Is loading more
     */
    protected boolean loadingMore = false;

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Items kept from an earlier load are shown at once, without animation, before any new
		// result arrives.
		if (!items.isEmpty())
			switchState(true, false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return LayoutInflater.from(getActivity()).inflate(R.layout.paged_item_list, container, false);
	}

	@Override
	public void onDestroyView() {
		// Clearing listShown makes the next switchState(true) on a new view hide the progress bar.
		listShown = false;
		emptyView = null;
		progressBar = null;
		listView = null;
		super.onDestroyView();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The list must be a PagedItemListView and the layout must have paged_loading; this
		// fragment receives its load-more requests.
		listView = (PagedItemListView) view.findViewById(android.R.id.list);
        listView.setLoadMoreListener(this);
		listView.setOnItemClickListener(new PagedItemClickListener(this));
		progressBar = (ProgressBar) view.findViewById(R.id.paged_loading);
		emptyView = (TextView) view.findViewById(android.R.id.empty);

		bindAdapter(getActivity(), getListView());

		Log.e(tag, "onViewCreated!!!");
		getLoaderManager().initLoader(0, null, this);
	}

	protected void bindAdapter(final Activity context, ListView list) {
		list.setAdapter(createAdapter(items));
	}

	protected abstract BaseListAdapter<E> createAdapter(List<E> items);
	
	public void reload(){
		// Clearing loadingMore makes the next result replace the items; paging restarts at page 0
		// of 1. While a loader runs nothing happens.
		if (!getLoaderManager().hasRunningLoaders()){
            loadingMore = false;
            listView.setTotalPageNumber(1);
            listView.setCurrentPage(0);
            getLoaderManager().restartLoader(0, null, this);
            if (loadListener != null) {
                loadListener.onLoadStarted();
            }
		}
	}

    /**
     * begin loading more data.
     *
     * @param page
     */
    @Override
    public void onLoadMore(int page) {
        // The page argument is unused; loadingMore alone makes the next result append. While a
        // loader runs nothing happens.
        if (!getLoaderManager().hasRunningLoaders()){
            loadingMore = true;
            getLoaderManager().restartLoader(0, null, this);
        }
    }

	@Override
	public void onLoadFinished(android.support.v4.content.Loader<List<E>> loader, List<E> newItems) {
		// On error the items stay, and both the list view and the listener hear of the failure.
		Exception exception = extractError(loader);
		if (exception == null) {
			// loadingMore stays true after an append until reload clears it, so every later result
			// appends.
			if(loadingMore){
				this.items.addAll(newItems);
			}else{
				this.items = newItems;
			}
			setEmptyText(getEmptyMessage());
			getListView().onLoadSucceeded();
			getAdapter().setItems(this.items);
            updateState();
            // After an appended page the listener is not told; only a full reload counts as
            // success.
            if(loadListener != null && !loadingMore){
                loadListener.onLoadSucceeded();
            }
		} else {
			getListView().onLoadFailed();
			setEmptyText(ErrorMessages.getMessage(exception));
            updateState();
            if(loadListener != null){
                loadListener.onLoadFailed();
            }
		}
	}

	protected abstract String getEmptyMessage();

    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    protected void updateState() {
		// Animates only while resumed, so a background result appears without a fade.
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

	public PagedItemListView getListView() {
		return listView;
	}

	protected BaseListAdapter<E> getAdapter() {
			// Assumes the paged list's adapter is wrapped in a HeaderViewListAdapter; there is no
			// branch for an unwrapped one.
			if (listView != null){
                return (BaseListAdapter<E>) ((HeaderViewListAdapter) listView
                        .getAdapter()).getWrappedAdapter();
            }else{
			    return null;
            }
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
	private PagedListFragment<E> animateVisibility(final View view,
			final boolean animate) {
		if (view != null)
			if (animate)
				view.startAnimation(AnimationUtils.loadAnimation(getActivity(),
						android.R.anim.fade_in));
			else
				view.clearAnimation();
		return this;
	}

	private PagedListFragment<E> showView(final View view) {
		ViewUtils.setGone(view, false);
		return this;
	}

	private PagedListFragment<E> hideView(final View view) {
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
	public PagedListFragment<E> switchState(final boolean value,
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
	protected PagedListFragment<E> setEmptyText(final String text) {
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

    protected String getTagName() {
        return this.getClass().getSimpleName();
    }
}
