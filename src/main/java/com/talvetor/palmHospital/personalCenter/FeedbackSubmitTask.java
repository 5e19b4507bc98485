/*
 * Sends the user's feedback text, phone and email to the server in the background. On success it
 * shows a confirmation toast and closes the feedback screen. call runs submitFeedback, and its
 * null result reaches the typed onSuccess through the Object overload. Exceptions from the server
 * call are declared on call and leave the task through it.
 */
package com.talvetor.palmHospital.personalCenter;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.common.base.BaseTask;
import com.talvetor.common.util.ToastUtils;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

/**
 * 处理反馈信息的异步任务
 * 
 * @see FeedbackActivity
 */
class FeedbackSubmitTask extends BaseTask {

    @Inject
    private ServerStub mStub;

    // 反馈信息
    private String content;
    private String phone;
    private String email;
    /**
     * The screen finished after success; it is separate from the context Activity handed to the
     * base task.
     */
    final FeedbackActivity activity;

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return submitFeedback();
    }

    @Override
    protected void onSuccess(Object result) throws PackageManager.NameNotFoundException {
        onSuccess((String) result);
    }

    protected FeedbackSubmitTask(FeedbackActivity feedbackActivity, Activity activity, String content, String phone,
            String email) {
        super(activity);

        this.activity = feedbackActivity;
        this.content = content;
        this.phone = phone;
        this.email = email;
    }

    /**
     * 提交反馈信息至服务器
     */
    public String submitFeedback() throws OperationFailedException, JSONException {

        // The server call yields nothing, so null is returned as the task result.
        mStub.sendFeedback(content, phone, email);
        return null;
    }

    /**
     * Runs the base success handling first, then shows the toast using the base task's activity
     * and finishes the feedback screen.
     */
    protected void onSuccess(String str) throws PackageManager.NameNotFoundException {
        super.onSuccess(str);
        ToastUtils.show(getActivity(), "发送反馈成功");
        activity.finish();
    }
}
