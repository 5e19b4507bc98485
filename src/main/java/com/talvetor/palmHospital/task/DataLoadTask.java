/*
 * Generic progress task that sends its success result to an optional DataListener, after
 * ProgressTask's own success handling. Its call step returns null, so onSuccess passes null on to
 * the listener.
 */
package com.talvetor.palmHospital.task;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.ui.base.ProgressTask;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

public class DataLoadTask<E> extends ProgressTask<E> {
    @Inject
    private ServerStub mStub;

    private String key1 = "";
    private String key2 = "";

    private DataListener<E> listener;

    public DataLoadTask(Activity activity) {
        super(activity);
    }

    public void setListener(DataListener<E> listener) {
        this.listener = listener;
    }

    @Override
    public E call() throws OperationFailedException, JSONException {
        return null;
    }

    @Override
    protected void onSuccess(E result) throws PackageManager.NameNotFoundException {
        super.onSuccess(result);
        // With no listener set, the result is dropped after the base handling.
        if (listener != null) {
            listener.onData(result);
        }
    }
}
