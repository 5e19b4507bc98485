/*
 * Progress task that asks the server stub to reset an account's password using a verify code. On
 * success it shows a toast and notifies an optional listener. The generic result is never filled,
 * because call always returns null.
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
 * 重新设置密码的后台任务
 * 
 */
public class ChangePasswordTask<E> extends ProgressTask<E> {
    @Inject
    private ServerStub mServerStub;

    private String newPassword = "";
    private String account = "";
    private String verifyCode = "";

    private ChangePasswordListener listener = null;

    public ChangePasswordTask(Activity activity, String newPassword, String account, String verifyCode) {
        super(activity);
        this.newPassword = newPassword;
        this.account = account;
        this.verifyCode = verifyCode;
    }

    public void setListener(ChangePasswordListener listener) {
        this.listener = listener;
    }

    @Override
    public E call() throws OperationFailedException, JSONException {
        // The argument order differs from the constructor's: account, then verify code, then new
        // password.
        mServerStub.findPassword(account, verifyCode, newPassword);
        return null;
    }

    @Override
    protected void onSuccess(E result) throws PackageManager.NameNotFoundException {
        super.onSuccess(result);

        ToastUtils.show(getActivity(), "\u91cd\u65b0\u8bbe\u7f6e\u5bc6\u7801\u6210\u529f");
        // The listener is optional; without setListener, only the toast appears.
        if (listener != null) {
            listener.onComplete();
        }
    }
}
