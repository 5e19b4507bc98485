/*
 * Shows a fixed list of strings in a styled ListView and forwards item clicks to a listener
 * supplied by the caller. newInstance keeps the strings and the listener in plain fields, and
 * onViewCreated wraps them in a StringListAdapter and styles the list.
 */
package com.talvetor.palmHospital.guahao;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.talvetor.palm.hbszlhospital.R;

import java.util.List;

public class SelectionListFragment extends ListFragment {
    private List<String> items = null;
    private AdapterView.OnItemClickListener itemClickListener = null;

    /**
     * The data and listener are set as fields rather than through an arguments Bundle, and
     * onSaveInstanceState adds nothing to outState. They therefore exist only on the instance
     * created here.
     */
    public static SelectionListFragment newInstance(AdapterView.OnItemClickListener listener, List<String> data) {
        SelectionListFragment fragment = new SelectionListFragment();
        fragment.items = data;
        fragment.itemClickListener = listener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.item_list, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setListAdapter(new StringListAdapter(getActivity(), items));
        // The strings are at hand, so the list shows at once and the layout's progress bar goes.
        view.findViewById(R.id.pb_loading).setVisibility(View.GONE);
        getListView().setDivider(null);
        getListView().setBackgroundResource(R.drawable.global_bg);
        // A transparent cache color hint keeps the list from painting a solid color over global_bg
        // while scrolling.
        getListView().setCacheColorHint(Color.TRANSPARENT);// 设置内容背景
        getListView().setSelector(this.getResources().getDrawable(R.drawable.common_transparent_bg_selector));

        // The listener is optional. With null, the rows are still shown, but no click handler is
        // set on the list.
        if (itemClickListener != null) {
            getListView().setOnItemClickListener(itemClickListener);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
