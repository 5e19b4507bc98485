/*
 * Background loader for a patient's prescription records: loadData asks the fragment's server stub
 * for the records of the fragment's patientId and returns that list. It reads the fragment's
 * fields when loading runs, so it uses whatever id the fragment holds at that moment.
 */
package com.talvetor.palmHospital.prescription;

import android.content.Context;

import com.talvetor.common.base.BaseListLoader;
import com.talvetor.server.entity.PrescriptionRecordEntity;
import com.talvetor.server.exception.OperationFailedException;

import java.util.List;

import org.json.JSONException;

class PrescriptionOrderLoader extends BaseListLoader {
    final PrescriptionOrderFragment fragment;

    PrescriptionOrderLoader(PrescriptionOrderFragment prescriptionOrderFragment, Context context,
            List<PrescriptionRecordEntity> entities) {
        super(context, entities);
        fragment = prescriptionOrderFragment;
    }

    @Override
    public Object loadData() throws OperationFailedException, JSONException {
        return loadOrders();
    }

    public List<PrescriptionRecordEntity> loadOrders() throws OperationFailedException, JSONException {
        return fragment.mStub.getPrescriptionRecords(fragment.patientId);
    }
}
