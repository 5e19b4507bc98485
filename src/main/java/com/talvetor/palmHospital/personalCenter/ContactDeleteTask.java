/*
 * A ProgressTask that deletes one contact on the server and, on success, shows a toast and reloads
 * the fragment's contact list. call delegates to deleteContact, and onSuccess delegates to
 * onDeleteResult.
 */
package com.talvetor.palmHospital.personalCenter;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.ui.base.ProgressTask;
import com.talvetor.common.util.ToastUtils;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

class ContactDeleteTask extends ProgressTask<String> {

    final ContactListFragment fragment;

    @Override
    public String call()
            throws OperationFailedException, JSONException {
        return deleteContact();
    }

    protected void onSuccess(String result) throws PackageManager.NameNotFoundException {
        onDeleteResult(result);
    }

    public ContactDeleteTask(ContactListFragment contactListFragment, Activity activity) {
        super(activity);
        fragment = contactListFragment;
    }

    /**
     * The id comes from items at selectedPosition when the task runs, not when the dialog was
     * confirmed. The return value is always null; only finishing without an exception matters.
     */
    public String deleteContact() throws OperationFailedException, JSONException {
        fragment.mStub.deleteContact(
                fragment.items.get(fragment.selectedPosition)
                        .getId());
        return null;
    }

    protected void onDeleteResult(String result) throws PackageManager.NameNotFoundException {
        // The base success handling runs before the toast and the reload.
        super.onSuccess(result);
        ToastUtils.show(getContext(), "删除就诊人成功");
        // The reload fetches contacts again, and its onLoadFinished rebuilds the menu so the add
        // item matches the new count.
        fragment.reload();
    }
}
