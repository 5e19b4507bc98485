/*
 * Sends an edited PersonalInfo to the server through PersonalInfoActivity's stub. call performs
 * the update and returns null, since only its success matters. onSuccess then makes the same
 * object the application-wide cached personal info, sets RESULT_OK, shows a success toast and
 * closes the activity.
 */
package com.talvetor.palmHospital.personalCenter;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.common.base.BaseTask;
import com.talvetor.common.util.ToastUtils;
import com.talvetor.palm.hbszlhospital.application.PalmHospitalApplication;
import com.talvetor.server.entity.PersonalInfo;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

class SavePersonalInfoTask extends BaseTask<String> {
    final PersonalInfoActivity personalInfoActivity;
    private Activity activity;
    private PersonalInfo info;
    @Inject
    private Application mApplication;

    protected SavePersonalInfoTask(PersonalInfoActivity personalInfoActivity, Activity activity, PersonalInfo info) {
        super(activity);
        this.personalInfoActivity = personalInfoActivity;
        this.activity = activity;
        this.info = info;
    }

    public String saveInfo() throws OperationFailedException, JSONException {
        personalInfoActivity.mStub.updatePersonalInfo(this.info);
        return null;
    }

    protected void finishSave(String result) throws PackageManager.NameNotFoundException {
        super.onSuccess(result);
        ((PalmHospitalApplication) personalInfoActivity.getApplication()).setPersonalInfo(this.info);
        // The result is set before finishActivity, so the screen that opened this one receives
        // RESULT_OK.
        personalInfoActivity.setResult(Activity.RESULT_OK);
        ToastUtils.show(activity, "修改个人信息成功");
        personalInfoActivity.finishActivity();
    }

    @Override
    public String call() throws OperationFailedException, JSONException {
        return saveInfo();
    }

    @Override
    protected void onSuccess(String result) throws PackageManager.NameNotFoundException {
        finishSave(result);
    }
}
