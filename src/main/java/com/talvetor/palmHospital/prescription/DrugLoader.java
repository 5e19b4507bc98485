/*
 * Background loader for a prescription's drugs: loadData fetches the prescription info for the
 * fragment's recordId through the fragment's server stub and returns only its drug list. The
 * fragment's fields are read when loading runs, not when the loader is built.
 */
package com.talvetor.palmHospital.prescription;

import android.content.Context;

import com.talvetor.common.base.BaseListLoader;
import com.talvetor.server.entity.DrugEntity;
import com.talvetor.server.exception.OperationFailedException;

import java.util.List;

import org.json.JSONException;

class DrugLoader extends BaseListLoader {
    final DrugListFragment fragment;

    DrugLoader(DrugListFragment drugListFragment, Context context,
            List<DrugEntity> entities) {
        super(context, entities);
        fragment = drugListFragment;
    }

    @Override
    public Object loadData() throws OperationFailedException, JSONException {
        return loadDrugs();
    }

    public List<DrugEntity> loadDrugs() throws OperationFailedException, JSONException {
        return fragment.mStub.getPrescriptionInfo(fragment.recordId).getDrugs();
    }
}
