/*
 * Loads one page of doctors for the fragment's department and, as a side effect, updates the
 * fragment's list page total and shown result count.
 */
package com.talvetor.palmHospital.subscribe;

import android.content.Context;

import com.talvetor.common.base.BaseListLoader;
import com.talvetor.server.entity.DoctorBriefEntity;
import com.talvetor.server.entity.PageResult;
import com.talvetor.server.exception.OperationFailedException;

import java.text.ParseException;
import java.util.List;

import org.json.JSONException;

class DoctorListLoader extends BaseListLoader {

    final SubscribeDoctListFragment fragment;


    DoctorListLoader(SubscribeDoctListFragment fragment, Context ctx,
                     List<DoctorBriefEntity> doctorList) {
        super(ctx, doctorList);
        this.fragment = fragment;
    }

    @Override
    public Object loadData() throws OperationFailedException, ParseException, JSONException {

        return fetchDoctorPage();
    }


    /**
     * Requests page currentPage + 1 with 10 rows, so with current page 2 it fetches page 3, then
     * returns that page's items to the base loader.
     */
    public List<DoctorBriefEntity> fetchDoctorPage() throws OperationFailedException, ParseException, JSONException {
        PageResult<DoctorBriefEntity> pageResult = null;

        // loads the next page of doctors, 10 per page
        if (fragment.department != null) {
            pageResult =
                    fragment.mStub.getAllDoctors(fragment.getListView().getCurrentPage() + 1, 10, fragment.department.getDeptId(), true);
        }
        // Page count and record count are pushed to the fragment before the items are returned.
        fragment.getListView().setTotalPageNumber(pageResult.getPageCount());
        fragment.showResultCount(pageResult.getRecordCount());

        return pageResult.getItems();
    }
}
