package com.talvetor.palmHospital.task;

import android.app.Activity;

import com.talvetor.server.entity.ShiftTable;
import com.talvetor.server.exception.OperationFailedException;

import java.text.ParseException;
import java.util.List;

import org.json.JSONException;

/**
 * Shift-table loader that uses the two-key alternate stub call instead of the default
 * four-argument one.
 */
public class ShiftTableAltTask extends BaseShiftTableTask {

    public ShiftTableAltTask(Activity activity, String key1, String key2, ResultListener<List<ShiftTable>> callback) {
        super(activity, key1, key2, callback);
    }

    @Override
    public List<ShiftTable> fetchShiftTables() throws OperationFailedException, ParseException, JSONException {
        return mStub.getBookingShiftTables(firstKey, secondKey);
    }
}
