/*
 * Fetches one report's detail through the owning ReportListFragment's server stub, inside the
 * ProgressTask flow. It then opens CheckReportDetailActivity with the result as an intent extra.
 */
package com.talvetor.palmHospital.reports;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.talvetor.ui.base.ProgressTask;
import com.talvetor.server.entity.ReportDetailInfoEntity;
import com.talvetor.server.entity.ReportEntity;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

class ReportDetailTask extends ProgressTask {

    final ReportListFragment owner;
    private ReportEntity report;

    protected ReportDetailTask(ReportListFragment owner, Activity context,
            ReportEntity report) {
        super(context);
        this.owner = owner;
        this.report = report;
    }

    public ReportDetailInfoEntity fetchDetail() throws OperationFailedException,
            JSONException {
        // Runs from call(); the stub comes from the owner fragment, so it must already be injected
        // when execute is called.
        return owner.mStub.getReportDetail(report);
    }

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return fetchDetail();
    }

    @Override
    protected void onSuccess(Object t) throws PackageManager.NameNotFoundException {
        // The cast matches the ReportDetailInfoEntity that call() returns.
        showDetail((ReportDetailInfoEntity) t);
    }

    protected void showDetail(ReportDetailInfoEntity result)
            throws PackageManager.NameNotFoundException {
        // The base success handling runs before the new screen starts.
        super.onSuccess(result);
        Intent intent = new Intent(owner.getActivity(),
                CheckReportDetailActivity.class);
        // This is the key that CheckReportDetailActivity injects from.
        intent.putExtra(
                "com.talvetor.palm.hbszlhospital.extra.REPORT_DETAIL_INFO_CONTENT",
                result);
        owner.startActivity(intent);
    }

}
