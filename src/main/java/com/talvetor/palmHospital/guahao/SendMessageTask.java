/*
 * call sends the mobile number and message through the injected serverStub and yields null.
 * onSuccess passes that null to handleResult, which runs the base success handling and shows a
 * toast whose text is taken from the activity.
 */
package com.talvetor.palmHospital.guahao;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.ui.base.ProgressTask;
import com.talvetor.common.util.ToastUtils;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

/**
 * Asks the server to send the order message to a mobile again, then shows a confirmation toast.
 */
class SendMessageTask extends ProgressTask {

    /**
     * serverStub is filled by injection, not by the constructor, so call depends on it having been
     * injected before the task runs.
     */
    @Inject
    private ServerStub serverStub;

    private String mobile;
    private String message;

    final OrderInfoForGuahaoActivity activity;

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return sendMessage();
    }

    @Override
    public void onSuccess(Object o) throws PackageManager.NameNotFoundException {
        handleResult((String) o);
    }

    protected SendMessageTask(OrderInfoForGuahaoActivity activity, Activity context, String mobile, String message) {
        super(context);
        this.activity = activity;
        this.message = message;
        this.mobile = mobile;
        // The progress text is set from a string resource at construction, before the task is
        // executed.
        setMessage(getActivity().getResources().getString(R.string.send_message_ing));
    }

    public String sendMessage() throws OperationFailedException, JSONException {
        serverStub.resendOrderMessage(mobile, message);
        return null;
    }

    /**
     * sendMessage always returns null and the result is not read here. The toast text comes from
     * the activity, not from the server.
     */
    public void handleResult(String result) throws PackageManager.NameNotFoundException {
        super.onSuccess(result);
        ToastUtils.show(getActivity(), this.activity.getSmsSentMessage());
    }

}
