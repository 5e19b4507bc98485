/*
 * Progress task that checks a mobile number's verify code on the server and hands the integer
 * result to a ResultCallback. call goes through callStub to invokeStub, which picks the stub
 * method by mode. invokeStub never throws: stub exceptions are printed and the default result is
 * kept.
 */
package com.talvetor.palmHospital.task;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.ui.base.ProgressTask;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.exception.OperationFailedException;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

public class CheckCodeTask extends ProgressTask<Integer> {
    @Inject
    protected ServerStub mStub;
    /**
     * Required, because deliverResult calls it without a null check.
     */
    private ResultCallback listener = null;
    private String mobile;
    private String checkCode;

    private int mode;

    public CheckCodeTask(Activity activity, int mode, String mobile, String checkCode, ResultCallback listener) {
        super(activity);
        this.mobile = mobile;
        this.checkCode = checkCode;
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    public Integer call() {
        return callStub();
    }

    public Integer callStub() {
        return invokeStub();
    }

    // mode 0 and mode 1 select which stub call is made; other modes return 1
    private int invokeStub() {
        // This default is returned when mode matches neither branch or when a stub call throws;
        // for example, mode 1 with an IOException yields 1.
        int result = 1;
        try {
            if(mode==0){
                result = mStub.checkRegCheckCode(mobile, checkCode);
            }else if(mode==1){
                result = mStub.checkFindPwdCheckCode(mobile, checkCode);
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (OperationFailedException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onSuccess(Integer result) throws PackageManager.NameNotFoundException {
        deliverResult(result);
    }

    protected void deliverResult(Integer result) throws PackageManager.NameNotFoundException {
        // ProgressTask's success handling runs before the callback receives the code.
        super.onSuccess(result);
        listener.onResult(result);
    }
}
