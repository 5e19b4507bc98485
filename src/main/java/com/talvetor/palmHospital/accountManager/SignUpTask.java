/*
 * Registers a new account on the server with a password held by the task and the phone number and
 * check code held by the confirm screen. It then shows a success toast and closes that screen.
 * call runs signUp, and its null result goes through onSuccess to handleSignUpResult, which does
 * the base handling first.
 */
package com.talvetor.palmHospital.accountManager;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.ui.base.ProgressTask;
import com.talvetor.common.util.ToastUtils;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

class SignUpTask extends ProgressTask {
    final SignUpConfirmActivity owner;
    /**
     * Only the password is fixed at construction; the other sign-up fields are read from the
     * owner.
     */
    private String password;

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return signUp();
    }

    @Override
    protected void onSuccess(Object o) throws PackageManager.NameNotFoundException {
        handleSignUpResult((String) o);
    }

    public SignUpTask(SignUpConfirmActivity owner, Activity activity, String password) {
        super(activity);
        this.owner = owner;
        this.password = password;
    }

    public String signUp() throws OperationFailedException, JSONException {
        // mobile and checkCode are read from the owner when this runs, so later changes to them
        // count.
        owner.mStub.register(owner.mobile, password, owner.checkCode);
        // Registration returns no value, so the task result is null.
        return null;
    }

    protected void handleSignUpResult(String result) throws PackageManager.NameNotFoundException {
        super.onSuccess(result);
        ToastUtils.show(getActivity(), "注册成功");
        owner.finish();
    }
}
