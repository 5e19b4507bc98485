/*
 * Changes the user's password on the server from an old value to a new one, then shows a success
 * toast and closes the change-password screen. call runs modifyPassword with the injected server
 * stub, and onSuccess passes the result to handleModifyResult. The task result is always null, so
 * the code given to the handler carries no data.
 */
package com.talvetor.palmHospital.accountManager;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.ui.base.ProgressTask;
import com.talvetor.common.util.ToastUtils;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

class ModifyPwdTask extends ProgressTask {
    /**
     * Set by injection, not by the constructor, and modifyPassword needs it to be set before call
     * runs.
     */
    @Inject
    private ServerStub mStub;

    final ModifyPwdActivity owner;
    private String oldPassword;
    private String newPassword;

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return modifyPassword();
    }

    @Override
    protected void onSuccess(Object o) throws PackageManager.NameNotFoundException {
        handleModifyResult((String) o);
    }

    protected ModifyPwdTask(ModifyPwdActivity owner, Activity activity, String oldPassword, String newPassword) {
        super(activity);
        this.owner = owner;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    protected void handleModifyResult(String code) throws PackageManager.NameNotFoundException {
        super.onSuccess(code);
        // The toast and finish come after the base success handling, in that order.
        ToastUtils.show(getActivity(), "修改密码成功");
        owner.finish();
    }

    public String modifyPassword() throws OperationFailedException, JSONException {
        mStub.resetPassword(oldPassword, newPassword);
        return null;
    }
}
