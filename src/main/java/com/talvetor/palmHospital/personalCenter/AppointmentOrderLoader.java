/*
 * Loads one page of appointment orders for AppointmentOrderListFragment, choosing the server call
 * from the fragment's orderType. It always asks for the page after the list view's current page,
 * five orders per page. It records the server's page count on the list view and returns that
 * page's items.
 */
package com.talvetor.palmHospital.personalCenter;

import android.content.Context;

import com.talvetor.common.base.BaseListLoader;
import com.talvetor.server.entity.AppointmentOrder;
import com.talvetor.server.entity.PageResult;
import com.talvetor.server.exception.OperationFailedException;

import java.text.ParseException;
import java.util.List;

import org.json.JSONException;

class AppointmentOrderLoader extends BaseListLoader<List<AppointmentOrder>> {

    final AppointmentOrderListFragment fragment;

    AppointmentOrderLoader(AppointmentOrderListFragment appointmentOrderListFragment, Context context,
            List<AppointmentOrder> list) {
        super(context, list);
        fragment = appointmentOrderListFragment;
    }

    @Override
    public List<AppointmentOrder> loadData()
            throws OperationFailedException, ParseException, JSONException {
        PageResult<AppointmentOrder> result = null;
        // Type 1 fetches past orders, 2 current orders, and anything else all orders. For example,
        // with current page 0 the request is for page 1 with size 5.
        switch (fragment.orderType) {
            case 1:
                result = fragment.mStub.getPastOrders(fragment.listView.getCurrentPage() + 1, 5);
                break;

            case 2:
                result = fragment.mStub.getCurrentOrders(fragment.listView.getCurrentPage() + 1, 5);
                break;

            default:
                result = fragment.mStub.getAllOrders(fragment.listView.getCurrentPage() + 1, 5);
                break;
        }

        // Passes the page count to the pager, which uses it to decide if more pages exist.
        fragment.listView.setTotalPageNumber(result.getPageCount());
        return result.getItems();
    }
}
