/*
 * Loads one patient's report list through CheckReportActivity's stub, as a ProgressTask. On
 * success, it starts CheckReportListActivity with the ReportInfoEntity as an intent extra.
 */
package com.talvetor.palmHospital.reports;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.talvetor.ui.base.ProgressTask;
import com.talvetor.server.entity.ReportInfoEntity;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

class ReportInfoTask extends ProgressTask {

    final CheckReportActivity owner;
    private String patientId;

    /**
     * owner supplies the server stub and starts the next screen; context is the Activity given to
     * the progress base class.
     */
    protected ReportInfoTask(CheckReportActivity owner, Activity context,
            String patientId) {
        super(context);
        this.owner = owner;
        this.patientId = patientId;
    }

    public ReportInfoEntity fetchReport() throws OperationFailedException,
            JSONException {
        // patientId is the selected contact's id, passed in by CheckReportActivity.
        return owner.mStub.getReportInfo(patientId);
    }

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return fetchReport();
    }

    @Override
    protected void onSuccess(Object t) throws PackageManager.NameNotFoundException {
        // call() returns the ReportInfoEntity from fetchReport, which this cast expects.
        showReport((ReportInfoEntity) t);
    }

    protected void showReport(ReportInfoEntity result)
            throws PackageManager.NameNotFoundException {
        // The base success handling runs first, then the list screen opens from the owner
        // activity.
        super.onSuccess(result);
        Intent intent = new Intent(owner, CheckReportListActivity.class);
        // The key must equal the one CheckReportListActivity injects.
        intent.putExtra("com.talvetor.palm.hbszlhospital.extra.REPORT_INFO_CONTENT", result);
        owner.startActivity(intent);
    }
}
