/*
 * Pages through health advice articles in a list and opens the detail screen for a tapped entry.
 * The loader fetches one page at a time through mStub, advancing the shared pageInfo, and fills
 * the same items list the adapter shows. A click sends the chosen entry and the paging state on to
 * DetailAdviceActivity.
 */
package com.talvetor.palmHospital.healthInformation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.inject.Inject;
import com.talvetor.ui.base.BaseListAdapter;
import com.talvetor.ui.base.PagedListFragment;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.AdvicePage;
import com.talvetor.server.entity.AdviceEntity;

import java.util.List;

public class AdviceListFragment extends PagedListFragment<AdviceEntity> {
    @Inject
    ServerStub mStub;
    AdvicePage pageInfo = null;

    public static Fragment newInstance() {
        return new AdviceListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // pageInfo is replaced each time the view is created, so the loader's page counting
        // restarts from a fresh AdvicePage.
        pageInfo = new AdvicePage();
        return LayoutInflater.from(getActivity()).inflate(R.layout.health_advice_list_result, container, false);
    }

    @Override
    protected void bindAdapter(Activity activity, ListView listView) {

        super.bindAdapter(activity, listView);
        // setDivider(null) also resets the divider height to zero, so the height has to be set
        // after it.
        listView.setDivider(null);
        listView.setBackgroundResource(R.drawable.global_bg);
        listView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.list_divider_height));
    }

    @Override
    public void onItemClicked(ListView lv, View v, int position, long id) {
        super.onItemClicked(lv, v, position, id);
        Intent intent = new Intent(getActivity(), DetailAdviceActivity.class);
        // These keys must match the @InjectExtra keys in DetailAdviceActivity. The page number and
        // count are those of the most recently fetched page, which need not be the clicked entry's
        // page. Because the entry itself goes in as an extra, AdviceEntity must be Serializable or
        // Parcelable.
        intent.putExtra("com.talvetor.palm.hbszlhospital.extra.ADVICE_CURRENTPAGENUM", pageInfo.pageNo);
        intent.putExtra("com.talvetor.palm.hbszlhospital.extra.ADVICE_PAGECOUNT", pageInfo.pageCount);
        intent.putExtra("com.talvetor.palm.hbszlhospital.extra.ADVICE_CONTENT", items.get(position));
        getActivity().startActivity(intent);
    }

    @Override
    public Loader<List<AdviceEntity>> onCreateLoader(int id, Bundle args) {
        // The loader and adapter share items, and clicks index into that same list by
        // position.
        return new AdviceListLoader(this, getActivity(), items);
    }

    @Override
    protected BaseListAdapter<AdviceEntity> createAdapter(List<AdviceEntity> list) {
        return new AdviceListAdapter(getActivity(), list);
    }

    @Override
    protected String getEmptyMessage() {
        return "暂无数据";
    }
}
