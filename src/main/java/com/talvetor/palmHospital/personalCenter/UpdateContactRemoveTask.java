/*
 * Deletes one contact by id on the server for UpdateContactActivity. When onSuccess is reached,
 * the activity finishes through finishWithResult. call delegates to removeContact, and onSuccess
 * delegates to onRemoveResult.
 */
package com.talvetor.palmHospital.personalCenter;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.ui.base.ProgressTask;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

class UpdateContactRemoveTask extends ProgressTask<Boolean> {

    final UpdateContactActivity activity;
    private String contactId;

    @Override
    public Boolean call()
            throws OperationFailedException, JSONException {
        return removeContact();
    }

    protected void onSuccess(Boolean result) throws PackageManager.NameNotFoundException {
        onRemoveResult(result);
    }

    protected UpdateContactRemoveTask(UpdateContactActivity updateContactActivity, Activity activity, String contactId) {
        super(activity);
        this.activity = updateContactActivity;
        this.contactId = contactId;
    }

    public Boolean removeContact() throws OperationFailedException, JSONException {
        activity.mStub.deleteContact(contactId);
        // true only means deleteContact returned without throwing; a failure shows up as the
        // exception, never as false.
        return true;
    }

    protected void onRemoveResult(Boolean success) throws PackageManager.NameNotFoundException {
        super.onSuccess(success);
        // removeContact only ever returns true, so this branch runs every time onSuccess is
        // reached.
        if (success) {
            activity.finishWithResult();
        }
    }
}
