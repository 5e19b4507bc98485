/*
 * Progress task that asks the server stub to send a verify code of a given type to a phone number,
 * while showing its own progress message. If a listener is set, it gets the null result after
 * ProgressTask's success handling. Errors use ProgressTask's default handling.
 */
package com.talvetor.palmHospital.task;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.ui.base.ProgressTask;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

/**
 * 发送验证码的后台任务
 * 
 */
public class SendVerifyCodeTask<E> extends ProgressTask<E> {
    @Inject
    protected ServerStub mStub;

    private String phone = "";
    private int codeType = 0;
    private VerifyCodeListener<E> listener;

    public SendVerifyCodeTask(Activity activity, String phone, int codeType) {
        // Passes false as the second ProgressTask argument, unlike the other tasks here.
        super(activity, false);
        this.phone = phone;
        this.codeType = codeType;
    }

    public void setListener(VerifyCodeListener<E> listener) {
        this.listener = listener;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        setMessage("\u6b63\u5728\u83b7\u53d6\u9a8c\u8bc1\u7801...");
    }

    @Override
    public E call() throws OperationFailedException, JSONException {
        // codeType is forwarded unchanged from the constructor.
        mStub.requestCheckCode(phone, codeType);
        return null;
    }

    @Override
    public void onSuccess(E result) throws PackageManager.NameNotFoundException {
        super.onSuccess(result);
        if (listener != null) {
            listener.onResult(result);
        }
    }
}
