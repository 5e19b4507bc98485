/*
 * Fetches the general departments for DeptListActivity, taking either the booking list or the full
 * list depending on forGuahao, and fills the activity when done. handleLoaded writes the list to
 * the activity's field, runs the base handling and puts the list in the left fragment. It then
 * selects the first group so that the right pane fills.
 */
package com.talvetor.palmHospital.doctorDepartment;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.ui.base.ProgressTask;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.GeneralDepartment;
import com.talvetor.server.exception.OperationFailedException;

import java.util.List;

import org.json.JSONException;

class LoadDepartmentsTask extends ProgressTask {
    @Inject
    private ServerStub stub;
    final DeptListActivity owner;
    private boolean forGuahao;

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return loadDepartments();
    }

    @Override
    protected void onSuccess(Object o) throws PackageManager.NameNotFoundException {
        handleLoaded((List<GeneralDepartment>) o);
    }

    protected LoadDepartmentsTask(DeptListActivity owner, Activity activity, boolean forGuahao){
        super(activity);
        this.owner = owner;
        this.forGuahao = forGuahao;
    }

    public List<GeneralDepartment> loadDepartments() throws OperationFailedException, JSONException {
        // Example: forGuahao true calls getBookingDepartments; false calls getDepartments.
        return forGuahao ? stub.getBookingDepartments() : stub.getDepartments();
    }

    protected void handleLoaded(List<GeneralDepartment> departments) throws PackageManager.NameNotFoundException {
        // Set first so that onListItemSelected and any later state save read this same list.
        owner.generalDepartments = departments;
        super.onSuccess(departments);
        owner.generalFragment.setDepartments(departments);
        // An empty list has no index 0, so the right pane stays empty.
        if (departments.size() > 0)
            owner.onListItemSelected(departments, 0);

    }
}
