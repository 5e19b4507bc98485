package com.talvetor.palmHospital.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.talvetor.palm.hbszlhospital.R;

/**
 * ListView that asks its {@link OnLoadMoreListener} for the next page when the last row comes into
 * view. The current page counts the pages loaded so far (0 before the first); no more is asked for
 * once it reaches the total page number, nor while a page is loading. A footer row shows while
 * more pages exist.
 */
public class PagedItemListView extends ListView implements AbsListView.OnScrollListener {

    private OnLoadMoreListener loadMoreListener;

    private final View footer;

    private int currentPage = 0;

    private volatile int totalPageNumber = 1;

    private boolean loading = false;

    public PagedItemListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = LayoutInflater.from(context).inflate(R.layout.paged_list_footer, this, false);
        // added before any adapter, so the adapter is always wrapped in a HeaderViewListAdapter
        addFooterView(footer, null, false);
        setOnScrollListener(this);
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        updateFooter();
    }

    /**
     * Loaders call this from their background thread, so it touches no view.
     */
    public void setTotalPageNumber(int totalPageNumber) {
        this.totalPageNumber = totalPageNumber;
    }

    public boolean hasMore() {
        return currentPage < totalPageNumber;
    }

    /**
     * A page arrived: it counts as loaded.
     */
    public void onLoadSucceeded() {
        loading = false;
        currentPage++;
        updateFooter();
    }

    /**
     * The page failed: the same page is asked for again on the next scroll to the end.
     */
    public void onLoadFailed() {
        loading = false;
        updateFooter();
    }

    private void updateFooter() {
        footer.findViewById(R.id.paged_footer_content)
                .setVisibility(hasMore() ? View.VISIBLE : View.GONE);
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        // only a list that already shows rows pages on; the first page is the fragment's own load
        boolean atEnd = totalItemCount > 1 && firstVisibleItem + visibleItemCount >= totalItemCount;
        if (atEnd && currentPage > 0 && hasMore() && !loading && loadMoreListener != null) {
            loading = true;
            loadMoreListener.onLoadMore(currentPage + 1);
        }
    }
}
