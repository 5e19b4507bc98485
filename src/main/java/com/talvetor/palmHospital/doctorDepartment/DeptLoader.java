/*
 * Loads the full department list from the server for DeptSearchFragment, using that fragment's
 * stub.
 */
package com.talvetor.palmHospital.doctorDepartment;

import android.content.Context;

import com.talvetor.common.base.BaseListLoader;
import com.talvetor.server.entity.GeneralDepartment;
import com.talvetor.server.exception.OperationFailedException;

import java.util.List;

import org.json.JSONException;

class DeptLoader extends BaseListLoader {
    final DeptSearchFragment owner;

    /**
     * The models list goes to the base loader, while the owner supplies the server stub used by
     * loadDepartments.
     */
    DeptLoader(DeptSearchFragment owner, Context context, List models) { super(context, models);
        this.owner = owner;
    }

    @Override
    public Object loadData() throws OperationFailedException, JSONException
    {
        return loadDepartments();
    }

    public List<GeneralDepartment> loadDepartments() throws OperationFailedException, JSONException
    {
        return owner.mStub.getDepartments();
    }
}
