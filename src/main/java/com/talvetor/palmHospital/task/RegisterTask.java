/*
 * Progress task that registers an account with a verify code and then logs in with the same
 * password, both through the injected server stub. On success it shows a toast and calls an
 * optional listener. call always returns null, so the type parameter carries no data.
 */
package com.talvetor.palmHospital.task;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.ui.base.ProgressTask;
import com.talvetor.common.util.ToastUtils;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

/**
 * 注册的后台任务
 * 
 */
public class RegisterTask<E> extends ProgressTask<E> {
    @Inject
    private ServerStub mServerStub;

    private String password = "";
    private String account = "";
    private String verifyCode = "";

    private RegisterListener listener = null;

    public RegisterTask(Activity activity, String password, String account, String verifyCode) {
        super(activity);
        this.password = password;
        this.account = account;
        this.verifyCode = verifyCode;
    }

    public void setListener(RegisterListener listener) {
        this.listener = listener;
    }

    @Override
    public E call() throws OperationFailedException, JSONException {
        // Registration must finish first; if it throws, login is not attempted and the task fails.
        mServerStub.register(account, password, verifyCode);
        mServerStub.login(account, password);
        return null;
    }

    @Override
    protected void onSuccess(E result) throws PackageManager.NameNotFoundException {
        super.onSuccess(result);

        ToastUtils.show(getActivity(), "\u6ce8\u518c\u6210\u529f");
        if (listener != null) {
            listener.onComplete();
        }
    }
}
