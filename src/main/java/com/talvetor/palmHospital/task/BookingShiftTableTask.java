/*
 * Shift-table task whose only change from its parent is the fetch step. The constructor, the
 * callback delivery and the error handling all come from BaseShiftTableTask.
 */
package com.talvetor.palmHospital.task;

import android.app.Activity;

import com.talvetor.server.entity.ShiftTable;
import com.talvetor.server.exception.OperationFailedException;

import java.text.ParseException;
import java.util.List;

import org.json.JSONException;

/**
 * Shift-table loader that uses the two-key booking stub call instead of the default
 * four-argument one.
 */
public class BookingShiftTableTask extends BaseShiftTableTask {

    public BookingShiftTableTask(Activity activity, String deptId, String doctorId, ResultListener<List<ShiftTable>> callback) {
        super(activity, deptId, doctorId, callback);
    }

    @Override
    public List<ShiftTable> fetchShiftTables() throws OperationFailedException, ParseException, JSONException {
        // deptId and doctorId are the protected fields set by the parent constructor.
        return mStub.getBookingShiftTables(deptId, doctorId);
    }
}
