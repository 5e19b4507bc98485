/*
 * Submits a phone verification code in the background and reports the outcome to
 * ContactVerifyPhoneActivity through setVerifyResult. For a new contact, the code is sent with an
 * add-contact request. Otherwise it is checked against the existing contact's id.
 */
package com.talvetor.palmHospital.personalCenter;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.palmHospital.task.DataLoadTask;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

class VerifyPhoneTask extends DataLoadTask {
    private String verifyCode;
    private ContactEntity contact;
    final ContactVerifyPhoneActivity activity;

    protected VerifyPhoneTask(ContactVerifyPhoneActivity contactVerifyPhoneActivity, Activity activity, ContactEntity contact, String verifyCode) {
        super(activity);
        this.activity = contactVerifyPhoneActivity;
        this.verifyCode = verifyCode;
        this.contact = contact;
    }

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return verifyPhone();
    }

    @Override
    public void onSuccess(Object result) throws PackageManager.NameNotFoundException {
        onSuccess((Boolean) result);
    }

    public Boolean verifyPhone() throws OperationFailedException, JSONException {
        // The branch follows the screen's isNewContact flag as it reads when the task runs, not
        // when the task was built.
        if(activity.isNewContact){
            activity.mStub.addContact(contact, verifyCode);
        }else{
            activity.mStub.verifyContactCode(contact.getId(), verifyCode);
        }
        // True is returned whenever the server call returns without throwing; a thrown exception
        // ends in onException, which reports false instead.
        return Boolean.valueOf(true);
    }

    public void onSuccess(Boolean success) throws PackageManager.NameNotFoundException {
        super.onSuccess(success);
        ContactVerifyPhoneActivity.setVerifyResult(activity, success);
    }

    @Override
    public void onException(Exception e) {
        super.onException(e);
        e.printStackTrace();
        ContactVerifyPhoneActivity.setVerifyResult(activity, false);
    }
}
