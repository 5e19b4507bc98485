/*
 * Background job that fetches the hospital detail record through the welcome screen's server stub,
 * stores it on the application object and moves on to HomeActivity. call() hands off to
 * fetchDetail() and onSuccess() to handleDetail(), while failures go to the activity's showError()
 * after the base handler runs.
 */
package com.talvetor.palmHospital.home;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.talvetor.common.base.BaseTask;
import com.talvetor.palm.hbszlhospital.application.PalmHospitalApplication;
import com.talvetor.server.entity.HospitalDetailEntity;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

class HospitalDetailTask extends BaseTask<HospitalDetailEntity> {

    final WelcomeActivity activity;

    protected HospitalDetailTask(WelcomeActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    public HospitalDetailEntity fetchDetail() throws OperationFailedException, InterruptedException, JSONException {
        // Pauses 350 ms before the request; an interrupt during the pause throws
        // InterruptedException out of call().
        Thread.sleep(350);
        return activity.mStub.getHospitalDetail();
    }

    protected void handleDetail(HospitalDetailEntity t) throws PackageManager.NameNotFoundException {
        // The detail is stored before HomeActivity starts, and the welcome screen is then finished
        // so Back does not return to it; the cast requires mApplication to be a
        // PalmHospitalApplication.
        super.onSuccess(t);
        ((PalmHospitalApplication)activity.mApplication).setHospitalDetail(t);
        activity.startActivity(new Intent(activity, HomeActivity.class));
        activity.finish();
    }

    @Override
    protected void onException(Exception ex) {
        super.onException(ex);
        activity.showError(ex);
    }

    @Override
    public HospitalDetailEntity call() throws OperationFailedException, InterruptedException, JSONException {
        return fetchDetail();
    }

    @Override
    protected void onSuccess(HospitalDetailEntity t) throws PackageManager.NameNotFoundException {
        handleDetail(t);
    }
}
