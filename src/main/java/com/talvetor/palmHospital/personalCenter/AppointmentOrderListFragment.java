/*
 * Shows a paged list of appointment orders of one of three kinds, chosen by orderType. That value
 * picks the action bar title and the empty-list message, and AppointmentOrderLoader reads it to
 * choose which server call fills each page. A refresh from the menu, or a RESULT_OK return from
 * the order detail screen, reloads the list and turns the refresh indicator on; onLoadFinished
 * turns it off again. newInstance sets orderType, and the saved-state bundle carries it across
 * recreation under KEY_ORDER_TYPE.
 */
package com.talvetor.palmHospital.personalCenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.google.inject.Inject;
import com.talvetor.ui.base.BaseListAdapter;
import com.talvetor.ui.base.PagedListFragment;
import com.talvetor.common.util.ActionBarHelper;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.AppointmentOrder;

import java.util.List;

public class AppointmentOrderListFragment extends PagedListFragment<AppointmentOrder> {

	@Inject
	ServerStub mStub;

	/**
	 * Package-visible so AppointmentOrderLoader can read it. In the loader, 1 and 2 select their
	 * own server calls and every other value falls back to the full list.
	 */
	int orderType = 0;	// 订单类型：决定标题和加载的订单列表

	/**
	 * Kept so the refresh indicator can be toggled after onCreateOptionsMenu. It stays null until
	 * the options menu has been created.
	 */
	private Menu menu;

	public AppointmentOrderListFragment() {
	}

	/**
	 * The type is written straight into the field, not into arguments. Only onSaveInstanceState
	 * and onCreate carry it across a recreation; without saved state, a new instance starts at 0.
	 */
	public static AppointmentOrderListFragment newInstance(int type) {
		AppointmentOrderListFragment fragment = new AppointmentOrderListFragment();
		fragment.orderType = type;
		return fragment;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		this.menu = menu;
		inflater.inflate(R.menu.fragment_appointment_order, menu);
	}

	/**
	 * Starts the reload before switching the indicator on; onLoadFinished switches it off when the
	 * page arrives.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_refresh) {
			reload();
			ActionBarHelper.setRefreshing(menu, true);
		}
		return super.onOptionsItemSelected(item);
	}

	protected void bindAdapter(Activity activity, ListView listView) {
		super.bindAdapter(activity, listView);
		listView.setDivider(null);
		listView.setBackgroundResource(R.drawable.global_bg);
		listView.setCacheColorHint(0);
		listView.setSelector(getResources().getDrawable(R.drawable.common_transparent_bg_selector));
		// These padding values are in pixels, not density-independent units.
		listView.setPadding(0, 10, 0, 10);
	}

    @Override
    public void onLoadFinished(Loader<List<AppointmentOrder>> loader,
                          List<AppointmentOrder> data) {
        super.onLoadFinished(loader, data);
        ActionBarHelper.setRefreshing(menu, false);
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		// A recreated fragment gets the type back here, before onViewCreated uses it for the
		// title.
		if (savedInstanceState != null) {
			orderType = savedInstanceState.getInt(KEY_ORDER_TYPE);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		updateActionBarTitle();
	}

	private void updateActionBarTitle() {
		String name = "";
		// Types 0, 1 and 2 each map to their own title string. Any other value keeps the initial
		// name, so no title text is set.
		switch (orderType) {
			case 0:
				name = getString(R.string.title_me_yuyueguahao);
				break;
			case 1:
				name = getString(R.string.title_me_yuyue);
				break;
			case 2:
				name = getString(R.string.title_me_guahao);
				break;
			default:
				break;
		}
		ActionBar actionBar = ActionBarHelper.setup(getActivity(), getSherlockActivity().getSupportActionBar(), name);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setIcon(R.drawable.ic_back);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK from the detail screen, started below with request code 0, triggers a
		// reload; cancelled returns leave the list as it is.
		if (resultCode == Activity.RESULT_OK) {
			reload();
			ActionBarHelper.setRefreshing(menu, true);
		}
	}

	@Override
	public void onItemClicked(ListView listView, View view, int position, long id) {
		super.onItemClicked(listView, view, position, id);
		// The tapped order is looked up by its position in the adapter's items list and handed to
		// the detail screen.
		startActivityForResult(OrderDetailActivity.createIntent(getActivity(), items.get(position)), 0);
	}

	@Override
	protected String getEmptyMessage() {
		// Type 2 gets the "no order" message; types 0, 1 and any other value get the "no
		// appointment" message.
		return (orderType == 2) ?
						getString(R.string.no_order_infos) : getString(R.string.no_appointment_infos);
	}

    @Override
    public Loader<List<AppointmentOrder>> onCreateLoader(
                                                                                      int id,
                                                                                      Bundle args) {
        // The loader receives this fragment so it can read orderType, mStub and the list view's
        // paging state when it runs.
        return new AppointmentOrderLoader(this, getActivity(), items);
    }

    @Override
    protected BaseListAdapter<AppointmentOrder> createAdapter(List<AppointmentOrder> items) {
        return new OrderListAdapter(getActivity(), items);
    }

    private static final String KEY_ORDER_TYPE = "KEY_ORDER_TYPE";

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(KEY_ORDER_TYPE, orderType);
	}

}
