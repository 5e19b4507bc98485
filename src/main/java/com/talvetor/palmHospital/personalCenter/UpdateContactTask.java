/*
 * Saves an edited contact in the background through the verification screen's server stub. On
 * success it shows a toast, sets RESULT_OK on that screen and finishes it. On failure it prints
 * the stack trace and marks verification as failed on the screen. call returns updateContact's
 * null result, which the Object onSuccess casts to String before the typed handler runs.
 */
package com.talvetor.palmHospital.personalCenter;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.common.base.BaseTask;
import com.talvetor.common.util.ToastUtils;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

class UpdateContactTask extends BaseTask {
    @Inject
    private Application mApplication;
    private ContactEntity contact;
    /**
     * Context for the toast; distinct from the screen that receives the result and is finished.
     */
    private Activity hostActivity;
    final ContactVerifyPhoneActivity activity;

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return updateContact();
    }

    @Override
    protected void onSuccess(Object result) throws PackageManager.NameNotFoundException {
        onSuccess((String) result);
    }

    public UpdateContactTask(ContactVerifyPhoneActivity contactVerifyPhoneActivity, Activity activity, ContactEntity contact) {
        super(activity);
        this.activity = contactVerifyPhoneActivity;
        hostActivity = activity;
        this.contact = contact;
    }

    public String updateContact() throws OperationFailedException, JSONException {
        activity.mStub.updateContact(contact);
        return null;
    }

    protected void onSuccess(String str) throws PackageManager.NameNotFoundException {
        super.onSuccess(str);
        ToastUtils.show(hostActivity, "更新就诊人成功");
        // The result code is set before finish so the caller's onActivityResult receives
        // RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onException(Exception e) {
        super.onException(e);
        e.printStackTrace();
        ContactVerifyPhoneActivity.setVerifyResult(activity, false);
    }
}
