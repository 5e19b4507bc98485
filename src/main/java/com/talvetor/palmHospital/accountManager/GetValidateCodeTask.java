/*
 * Asks the server to send a verification code to a phone number, then tells the owning
 * VerifyPhoneActivity that the code went out. call runs requestCode, which uses the owner's server
 * stub and its request type. onSuccess passes the result to handleCodeSent, which does the base
 * success handling and then calls the owner's onCodeSent.
 */
package com.talvetor.palmHospital.accountManager;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import com.talvetor.ui.base.ProgressTask;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

class GetValidateCodeTask extends ProgressTask {
    final VerifyPhoneActivity owner;
    private String phone;

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return requestCode();
    }

    @Override
    public void onSuccess(Object o) throws PackageManager.NameNotFoundException {
        handleCodeSent((String) o);
    }

    protected GetValidateCodeTask(VerifyPhoneActivity owner, Activity activity, String phone) {
        super(activity);
        this.owner = owner;
        this.phone = phone;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        setMessage("正在获取验证码...");
    }

    public String requestCode() throws OperationFailedException, JSONException {
        // The request type is read from the owner when the task runs, so a setRequestType call
        // made before execute still counts.
        owner.mStub.requestCheckCode(phone, owner.requestType);
        Log.e(this.getClass().getSimpleName(), "requestType: " + owner.requestType);
        // The request returns nothing, so null is the task result and is cast to String in
        // onSuccess.
        return null;
    }

    public void handleCodeSent(String result) throws PackageManager.NameNotFoundException {
        // The base handling runs before the owner is told the code was sent.
        super.onSuccess(result);
        owner.onCodeSent();
    }

}
