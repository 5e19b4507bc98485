/*
 * Shift-table task that overrides the fetch step with the same four-argument stub call that
 * BaseShiftTableTask makes by default, with both trailing arguments 0. Delivery and errors come
 * from the parent.
 */
package com.talvetor.palmHospital.task;

import android.app.Activity;

import com.talvetor.server.entity.ShiftTable;
import com.talvetor.server.exception.OperationFailedException;

import java.text.ParseException;
import java.util.List;

import org.json.JSONException;

public class ShiftTableTask extends BaseShiftTableTask {

    public ShiftTableTask(Activity activity, String deptId, String doctorId, ResultListener<List<ShiftTable>> callback) {
        super(activity, deptId, doctorId, callback);
    }

    @Override
    public List<ShiftTable> fetchShiftTables() throws OperationFailedException, ParseException, JSONException {
        return mStub.getShiftTables(deptId, doctorId, 0, 0);
    }

}
