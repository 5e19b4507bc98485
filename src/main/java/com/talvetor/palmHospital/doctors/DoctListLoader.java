/*
 * Loads one page of ten doctors for the fragment's department from the server stub. The page
 * number requested is the list view's current page plus one. Each non-null result also updates the
 * list view's total page count and asks the fragment to show the record count, before its items
 * are returned.
 */
package com.talvetor.palmHospital.doctors;

import android.content.Context;

import com.talvetor.common.base.BaseListLoader;
import com.talvetor.server.entity.DoctorBriefEntity;
import com.talvetor.server.entity.PageResult;
import com.talvetor.server.exception.OperationFailedException;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

class DoctListLoader extends BaseListLoader {
    final DoctListFragment fragment;

    DoctListLoader(DoctListFragment fragment, Context context, List data) {
        super(context, data);
        this.fragment = fragment;
    }

    @Override
    public Object loadData() throws OperationFailedException, ParseException, JSONException {
        return loadPage();
    }

    public List<DoctorBriefEntity> loadPage() throws OperationFailedException, ParseException, JSONException {
        List<DoctorBriefEntity> data = new ArrayList<DoctorBriefEntity>();
        // Without a department, no request is made and an empty list is returned.
        if (fragment.department != null) {
            PageResult<DoctorBriefEntity> page
                    = fragment.mStub.getAllDoctors(fragment.getListView().getCurrentPage() + 1,
                    10, fragment.department.getDeptId(), false);
            // A null page keeps the empty list and leaves the page total and the shown count
            // unchanged.
            if (page != null) {
                fragment.getListView().setTotalPageNumber(page.getPageCount());
                fragment.showResultCount(page.getRecordCount());
                data = page.getItems();
            }
        }
        return data;
    }
}
