/*
 * Logs a user in with an account and password, fetches that user's personal info, stores it on the
 * application and closes the login screen. call runs login, which makes two server calls in a
 * fixed order: login first, then getPersonalInfo. The fetched info is the task result, and
 * onSuccess passes it to handleLoginResult.
 */
package com.talvetor.palmHospital.accountManager;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.ui.base.ProgressTask;
import com.talvetor.palm.hbszlhospital.application.PalmHospitalApplication;
import com.talvetor.server.entity.PersonalInfo;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

class LoginTask extends ProgressTask {
    final LoginActivity owner;
    private String account;
    private String password;
    private Activity activity;

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return login();
    }

    @Override
    protected void onSuccess(Object o) throws PackageManager.NameNotFoundException {
        handleLoginResult((PersonalInfo) o);
    }

    protected LoginTask(LoginActivity owner, Activity activity, String account, String password){
        super(activity);
        this.owner = owner;
        this.account = account;
        this.password = password;
        this.activity = activity;
    }

    public PersonalInfo login() throws OperationFailedException, JSONException {
        owner.mStub.login(account, password);
        // This runs only after login returns without throwing, so the info fetched belongs to the
        // account just signed in.
        return owner.mStub.getPersonalInfo();
    }

    protected void handleLoginResult(PersonalInfo info) throws PackageManager.NameNotFoundException {
        super.onSuccess(info);
        ((PalmHospitalApplication) owner.getApplication()).setPersonalInfo(info);
        owner.finish();
    }
}
