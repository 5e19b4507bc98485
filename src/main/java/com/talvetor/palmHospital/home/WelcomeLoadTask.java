/*
 * RoboAsyncTask that loads the hospital detail for the welcome screen, stores it on the
 * application object and then opens either the guide or the home screen. call() runs in the
 * background and hands off to fetchDetail(); onSuccess() and onException() run on the UI thread,
 * passing the result to handleDetail() or the error to the activity's showError().
 */
package com.talvetor.palmHospital.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.talvetor.palm.hbszlhospital.application.PalmHospitalApplication;
import com.talvetor.server.entity.HospitalDetailEntity;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

import roboguice.util.RoboAsyncTask;

class WelcomeLoadTask extends RoboAsyncTask<HospitalDetailEntity> {

    final WelcomeActivity activity;

    protected WelcomeLoadTask(WelcomeActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    public HospitalDetailEntity fetchDetail() throws OperationFailedException, InterruptedException, JSONException {
        Thread.sleep(350);
        return activity.mStub.getHospitalDetail();
    }

    protected void handleDetail(HospitalDetailEntity t) throws PackageManager.NameNotFoundException {
        ((PalmHospitalApplication) activity.mApplication).setHospitalDetail(t);
        SharedPreferences settings = activity.getSharedPreferences("setting_infos", Context.MODE_PRIVATE);
        Intent intent;
        // First launch is tracked by the is_first_open flag, which defaults to true when absent;
        // it is cleared with a synchronous commit before GuideActivity starts, so only the first
        // successful load shows the guide and later ones go to HomeActivity.
        if (settings.getBoolean("is_first_open", true)) {
            settings.edit().putBoolean("is_first_open", false).commit();
            intent = new Intent(activity, GuideActivity.class);
        } else {
            intent = new Intent(activity, HomeActivity.class);
        }
        activity.startActivity(intent);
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
