/*
 * Abstract list adapter that keeps the item list and an inflater built from the activity. Count
 * and item lookup read that list directly. Either setter swaps in the new reference and notifies
 * observers, so attached list views redraw from it.
 */
package com.talvetor.ui.base;

import android.app.Activity;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<E> extends BaseAdapter {
    protected LayoutInflater inflater;
    protected List<E> items;
    protected Activity activity;

    public BaseListAdapter(Activity activity, List<E> items
    ) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        // The id is simply the position, so any item at a given index reports the same id.
        return position;
    }

    public List<E> getItems() {
        return items;
    }

    public void setItems(List<E> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // A null observer is ignored rather than passed to the base class.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

    public void updateItems(List<E> data) {
        this.items = data;
        this.notifyDataSetChanged();
    }
}
