/*
 * Saves the doctor shown in a DoctHomeActivity to the logged-in user's favorites through that
 * activity's server stub, then shows a success toast. call() sends the request and returns null.
 * onSuccess passes that result to onFavoriteAdded, which runs the base task's success handling
 * before the toast is shown.
 */
package com.talvetor.palmHospital.doctors;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.ui.base.ProgressTask;
import com.talvetor.common.util.ToastUtils;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

class AddFavoriteTask extends ProgressTask {

    /**
     * Source of the server stub, the doctor and the department, all read while the request runs.
     */
    final DoctHomeActivity activity;

    protected AddFavoriteTask(DoctHomeActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return addFavorite();
    }

    public String addFavorite() throws OperationFailedException, JSONException {
        // department is an optional extra of the activity, so without it the name comes from the
        // doctor's own record.
        if (activity.department == null) {
            String dept = activity.doctorBrief.getHospDeptName();
            // Only the first of several comma-separated departments is kept
            if (dept.contains(",")) {
                // For "X,Y", indexOf gives 1, so substring(0, 1) leaves "X".
                dept = dept.substring(0, dept.indexOf(","));
            }
            activity.mStub.addDoctorFavorite(activity.doctorBrief.getDoctorId(), activity.doctorBrief.getDoctorName(),
                    dept, activity.doctorBrief.getHospitalName());

        } else {
            activity.mStub.addDoctorFavorite(activity.doctorBrief.getDoctorId(), activity.doctorBrief.getDoctorName(),
                    activity.department.getDeptName(), activity.doctorBrief.getHospitalName());

        }
        return null;
    }

    @Override
    protected void onSuccess(Object result) throws PackageManager.NameNotFoundException {
        onFavoriteAdded((String) result);
    }

    protected void onFavoriteAdded(String result) throws PackageManager.NameNotFoundException {
        super.onSuccess(result);
        ToastUtils.show(getActivity(), R.string.add_fav_success);
    }
}
