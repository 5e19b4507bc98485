package com.talvetor.common.base;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

/**
 * Loader that runs {@link #loadData()} in the background and keeps the exception it throws for
 * {@link #getException()}, delivering the data it was created with instead.
 *
 * @param <D>
 */
public abstract class BaseListLoader<D> extends AsyncTaskLoader<D> {

    private final D fallback;

    private D result;

    private Exception exception;

    /**
     * @param context
     * @param fallback delivered when loading fails
     */
    public BaseListLoader(Context context, D fallback) {
        super(context);
        this.fallback = fallback;
    }

    public abstract D loadData() throws Exception;

    @Override
    public D loadInBackground() {
        exception = null;
        try {
            return loadData();
        } catch (Exception e) {
            exception = e;
            return fallback;
        }
    }

    @Override
    public void deliverResult(D result) {
        this.result = result;
        if (isStarted()) {
            super.deliverResult(result);
        }
    }

    @Override
    protected void onStartLoading() {
        if (result != null) {
            deliverResult(result);
        }
        if (takeContentChanged() || result == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected void onReset() {
        super.onReset();
        onStopLoading();
        result = null;
    }

    /**
     * @return the exception of the last load, or null when it succeeded
     */
    public Exception getException() {
        return exception;
    }
}
