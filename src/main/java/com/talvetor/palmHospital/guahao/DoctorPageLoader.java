/*
 * Loader that fetches one page of booking doctors for the fragment's department and pushes the
 * paging totals back into the fragment. It reads the fragment's department, stub and list view, so
 * these must be set before loading starts.
 */
package com.talvetor.palmHospital.guahao;

import android.content.Context;

import com.talvetor.common.base.BaseListLoader;
import com.talvetor.server.entity.DoctorBriefEntity;
import com.talvetor.server.entity.PageResult;
import com.talvetor.server.exception.OperationFailedException;

import java.text.ParseException;
import java.util.List;

import org.json.JSONException;

class DoctorPageLoader extends BaseListLoader {
	final GuahaoDoctorListFragment fragment;

	DoctorPageLoader(GuahaoDoctorListFragment fragment, Context context,
			List<DoctorBriefEntity> data) {
		super(context, data);
		this.fragment = fragment;
	}

	@Override
	public List<DoctorBriefEntity> loadData() throws OperationFailedException,
			ParseException, JSONException {
		return fetchDoctors();
	}

	public List<DoctorBriefEntity> fetchDoctors()
			throws OperationFailedException, ParseException, JSONException {
		PageResult<DoctorBriefEntity> pageResult = null;
		if (fragment.department != null) {
			// Pages are requested one past the list view's current page, ten doctors at a time, so
			// a current page of 0 requests page 1.
			pageResult = fragment.mStub.getBookingDoctors(
					fragment.getListView().getCurrentPage() + 1, 10,
					fragment.department.getDeptId());
		}
		// Total pages and record count reach the list view and the result label before the items
		// are returned.
		fragment.getListView().setTotalPageNumber(pageResult.getPageCount());
		fragment.showResultCount(pageResult.getRecordCount());
		return pageResult.getItems();
	}
}
