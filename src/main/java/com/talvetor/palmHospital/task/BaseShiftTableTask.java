/*
 * Progress task that loads a list of shift tables for a department and doctor through the injected
 * ServerStub and reports the result to a ResultListener. call runs fetchShiftTables, which
 * subclasses override to choose the stub call. onSuccess and onException first run the
 * ProgressTask handling and then forward to the callback.
 */
package com.talvetor.palmHospital.task;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.ui.base.ProgressTask;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.ShiftTable;
import com.talvetor.server.exception.OperationFailedException;

import java.text.ParseException;
import java.util.List;

import org.json.JSONException;

/**
 * 出诊表加载的任务基类
 * 
 */
public class BaseShiftTableTask extends ProgressTask<List<ShiftTable>> {
    @Inject
    protected ServerStub mStub;
    /**
     * Must be non-null, because both the success path and the error path call it without a check.
     */
    protected ResultListener<List<ShiftTable>> callback;
    protected String deptId = "";
    protected String doctorId = "";

    @Override
    public List<ShiftTable> call() throws OperationFailedException, ParseException, JSONException {
        return fetchShiftTables();
    }

    @Override
    protected void onSuccess(List<ShiftTable> result) throws PackageManager.NameNotFoundException {
        deliverShiftTables(result);
    }

    public BaseShiftTableTask(Activity activity, String deptId, String doctorId, ResultListener<List<ShiftTable>> callback) {
        super(activity);
        this.deptId = deptId;
        this.doctorId = doctorId;
        this.callback = callback;
    }

    public List<ShiftTable> fetchShiftTables() throws OperationFailedException, ParseException, JSONException {
            return mStub.getShiftTables(deptId, doctorId, 0, 0);

    }

    protected void deliverShiftTables(List<ShiftTable> tables) throws PackageManager.NameNotFoundException {
        // ProgressTask's own success handling runs before the listener receives the list.
        super.onSuccess(tables);
        callback.onResult(tables);
    }

    @Override
    public void onException(Exception exception) {
        super.onException(exception);
        callback.onError(exception);
    }

}
