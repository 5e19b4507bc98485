/*
 * Base list adapter for order screens, showing one caption–value pair per row. Subclasses override
 * loadOrder, call super to clear the shared items list, then append rows with createPair.
 * getCount, getItem and getView all read that same list, so each row on screen matches the list
 * entry at its position.
 */
package com.talvetor.palmHospital.personalCenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.server.entity.AppointmentOrder;
import com.talvetor.server.entity.NameValuePair;

import java.util.ArrayList;
import java.util.List;

public class OrderRecordAdapter extends BaseAdapter {

    protected final List<NameValuePair<String, String>> items = new ArrayList<NameValuePair<String, String>>();
    private Context context;

    public OrderRecordAdapter(Context context) {
        this.context = context;
    }

    public void loadOrder(AppointmentOrder order) {
        // Clearing first keeps a second load from stacking rows on top of an earlier order's rows.
        items.clear();
    }

    protected NameValuePair<String, String> createPair(String caption, String content) {
        NameValuePair<String, String> pair = new NameValuePair<String, String>();
        pair.setName(caption);
        pair.setValue(content);
        return pair;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int i) {
        return items.get(i);
    }

    public long getItemId(int i) {
        // Rows have no stable ids; every position reports 0.
        return 0;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row view is reused and only its two texts are reset; a new one is inflated
        // with no parent.
        if (view == null)
            view = LayoutInflater.from(context).inflate(R.layout.order_record_item, null);
        NameValuePair<String, String> pair = items.get(i);
        TextView caption = (TextView) view.findViewById(R.id.caption);
        TextView content = (TextView) view.findViewById(R.id.content);
        caption.setText(pair.getName());
        content.setText(pair.getValue());
        return view;
    }
}
