package com.talvetor.palmHospital.view;

/**
 * Told by {@link PagedItemListView} when the user reaches the end of the list and another page
 * exists.
 */
public interface OnLoadMoreListener {
    /**
     * @param page the page to load, counted from 1
     */
    void onLoadMore(int page);
}
