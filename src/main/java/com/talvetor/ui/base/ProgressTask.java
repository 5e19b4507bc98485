package com.talvetor.ui.base;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;

import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.common.util.ErrorMessages;
import com.talvetor.common.util.ToastUtils;

import com.talvetor.common.base.BaseTask;

/**
 * A task that displays a {@link ProgressDialog} until the task is done and
 * then reports the success or failure of the task to a callback. On error it
 * shows an error message unless disabled.
 * 
 * @param <E>
 */
public abstract class ProgressTask<E> extends BaseTask<E> {
    /**
     * The error toast is on by default; only the two-argument constructor can turn it off.
     */
    private boolean showErrorToast = true;
	private ProgressDialog progressDialog;
	private ResultCallback<E> callback;
	
	
	/**
	 * Create progress task
	 * 
	 * @param activity
	 */
	protected ProgressTask(Activity activity) {
		super(activity);
		progressDialog = new ProgressDialog(activity);
		// Touches outside the dialog do not close it; a cancel still reaches the listener, which
		// cancels the task.
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage(activity.getResources().getText(R.string.loading_data_ing));
		
		
		progressDialog.setOnCancelListener(new ProgressTaskCancelListener(this));
	}

    /**
     * Create progress task
     *
     * @param activity
     * @param showErrorToast
     */
    protected ProgressTask(Activity activity, boolean showErrorToast) {
        super(activity);
        this .showErrorToast = showErrorToast;
        progressDialog = new ProgressDialog(activity);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(activity.getResources().getText(R.string.loading_data_ing));
        progressDialog.setOnCancelListener(new ProgressTaskCancelListener(this));
    }

	public Dialog getDialog() {
		return this.progressDialog;
	}

	/**
	 * Set progress dialog message
	 * 
	 * @param message
	 */
	protected void setMessage(final String message) {
		progressDialog.setMessage(message);
	}

	@Override
	protected void onPreExecute() {
		progressDialog.show();
	}

	@Override
	protected void onSuccess(final E result)
			throws PackageManager.NameNotFoundException {
		// The dialog is dismissed before the callback in both outcomes; a null callback is
		// skipped.
		progressDialog.dismiss();
		if(callback!= null){
			callback.onSuccess(result);
		}
	}

	@Override
	protected void onException(Exception e) {
		// Order: stack trace, dismiss, optional toast, then callback.onError.
		e.printStackTrace();
		progressDialog.dismiss();
        if(showErrorToast){
    		ToastUtils.show(getActivity(),
    				ErrorMessages.getMessage(e));
        }
		
		if(callback!= null){
			callback.onError(e);
		}
	}

	public Activity getActivity() {
		// The context is the Activity given to the constructor.
		return (Activity) getContext();
	}

	@Override
	protected void onInterrupted(Exception e) {
		// After an interruption the dialog closes and onAfterInterrupted runs; the callback is not
		// invoked.
		progressDialog.dismiss();
		onAfterInterrupted();
	}
	
	/**
	 * this method the child class can override to provide a callback after dismiss progressDialog
	 */
	public void onAfterInterrupted() {
		
	}
}
