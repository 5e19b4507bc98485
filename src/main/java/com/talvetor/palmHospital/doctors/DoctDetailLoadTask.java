/*
 * Fetches the full detail of the fragment's doctor and shows its introduction and specialty on the
 * fragment. loadDetail reads the doctor id from the fragment. On success the result is stored in
 * fragment.doctorDetail, so a later onSaveInstanceState keeps it, and each empty text falls back
 * to a fixed placeholder. A failure shows a toast with a message built from the exception.
 */
package com.talvetor.palmHospital.doctors;

import android.content.Context;
import android.content.pm.PackageManager;

import com.talvetor.common.util.ErrorMessages;
import com.talvetor.common.util.ToastUtils;
import com.talvetor.server.entity.DoctorDetailEntity;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

import roboguice.util.RoboAsyncTask;

class DoctDetailLoadTask extends RoboAsyncTask {

    /**
     * Its injected stub and doctorBrief must be set before execute() is called.
     */
    final DoctDetailFragment fragment;

    protected DoctDetailLoadTask(DoctDetailFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return loadDetail();
    }

    public DoctorDetailEntity loadDetail() throws OperationFailedException, JSONException {
        return fragment.mStub.getDoctorDetail(fragment.doctorBrief.getDoctorId());
    }

    @Override
    protected void onSuccess(Object result) throws Exception {
        showDetail((DoctorDetailEntity) result);
    }

    protected void showDetail(DoctorDetailEntity doctorDetail) throws Exception {
        super.onSuccess(doctorDetail);
        fragment.doctorDetail = doctorDetail;
        // A length of zero means empty text from the server, so the placeholder replaces a blank
        // field.
        if (fragment.doctorDetail.getIntroduction().length() <= 0) {
            fragment.introView.setText("暂无介绍");
        } else {
            fragment.introView.setText(fragment.doctorDetail.getIntroduction());
        }
        if (fragment.doctorDetail.getFeature().length() <= 0) {
            fragment.goodAtView.setText("暂无介绍");
        } else {
            fragment.goodAtView.setText(fragment.doctorDetail.getFeature());
        }
    }

    @Override
    protected void onException(Exception e) {
        super.onException(e);
        ToastUtils.show(fragment.getActivity(), ErrorMessages.getMessage(e));
    }
}
