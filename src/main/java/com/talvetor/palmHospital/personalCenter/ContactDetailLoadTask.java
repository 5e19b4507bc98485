/*
 * Fetches one contact by id through ContactDetailActivity's stub. On success it stores the contact
 * in the activity's contact field and asks the activity to display it.
 */
package com.talvetor.palmHospital.personalCenter;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.ui.base.ProgressTask;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

class ContactDetailLoadTask extends ProgressTask<ContactEntity> {

    final ContactDetailActivity activity;
    private String contactId;

    @Override
    public ContactEntity call() throws OperationFailedException, JSONException {
        return loadContact();
    }

    @Override
    protected void onSuccess(ContactEntity result) throws PackageManager.NameNotFoundException {
        onLoadResult(result);
    }

    /**
     * The first parameter is the detail screen whose fields are written. The second is the
     * Activity handed to ProgressTask.
     */
    public ContactDetailLoadTask(ContactDetailActivity contactDetailActivity, Activity activity, String contactId) {
        super(activity);
        this.activity = contactDetailActivity;
        this.contactId = contactId;
    }

    public ContactEntity loadContact() throws OperationFailedException, JSONException {
        return activity.mStub.getContact(contactId);
    }

    protected void onLoadResult(ContactEntity contact) throws PackageManager.NameNotFoundException {
        // The contact field is set before displayContact, so the activity's other code sees the
        // loaded contact from then on.
        super.onSuccess(contact);
        activity.contact = contact;
        activity.displayContact(contact);
    }

}
