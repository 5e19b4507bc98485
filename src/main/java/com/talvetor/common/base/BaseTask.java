package com.talvetor.common.base;

import android.app.Activity;
import android.content.pm.PackageManager;

import roboguice.util.RoboAsyncTask;

/**
 * Background task run for an activity: {@link #call()} runs off the main thread, the result or the
 * exception comes back on it. Shows nothing by itself; {@link com.talvetor.ui.base.ProgressTask}
 * adds the progress dialog and the error toast.
 *
 * @param <T>
 */
public abstract class BaseTask<T> extends RoboAsyncTask<T> {

    protected BaseTask(Activity activity) {
        super(activity);
    }

    /**
     * @return the activity given to the constructor
     */
    public Activity getActivity() {
        return (Activity) getContext();
    }

    /**
     * Narrows the exceptions of RoboAsyncTask's onSuccess to the one subclasses declare.
     */
    @Override
    protected void onSuccess(T result) throws PackageManager.NameNotFoundException {
    }
}
