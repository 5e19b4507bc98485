/*
 * Saves an edited contact to the server. For the self contact it first fetches the personal info,
 * copies in the name, card number and mobile, uploads it and stores it on the application object,
 * keeping the app's profile in step. Every contact is then sent through updateContact. On success
 * it shows a toast, sets RESULT_OK and closes the screen.
 */
package com.talvetor.palmHospital.personalCenter;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.ui.base.ProgressTask;
import com.talvetor.common.util.ToastUtils;
import com.talvetor.palm.hbszlhospital.application.PalmHospitalApplication;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.PersonalInfo;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

class UpdateContactSaveTask extends ProgressTask<String> {
    @Inject
    private Application mApplication;
    final UpdateContactActivity activity;
    /**
     * The Activity passed to the constructor, kept as the context for the success toast.
     */
    private Activity hostActivity;
    private ContactEntity contact;

    @Override
    public String call() throws OperationFailedException, JSONException {
        return saveContact();
    }

    @Override
    protected void onSuccess(String result) throws PackageManager.NameNotFoundException {
        onSaveResult(result);
    }

    public UpdateContactSaveTask(UpdateContactActivity updateContactActivity, Activity activity, ContactEntity entity) {
        super(activity);
        this.activity = updateContactActivity;
        hostActivity = activity;
        contact = entity;
    }

    public String saveContact() throws OperationFailedException, JSONException {
        if (contact.isSelf()) {
            // The personal info update runs before the contact update; if any of these calls
            // throws, updateContact is not reached.
            PersonalInfo info = activity.mStub.getPersonalInfo();
            info.setName(contact.getName());
            info.setIdentityNo(contact.getCardNo());
            info.setMobile(contact.getMobile());
            activity.mStub.updatePersonalInfo(info);
            ((PalmHospitalApplication) activity.getApplication()).setPersonalInfo(info);
        } else {
            System.out
                    .println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>\n\n\n");
        }
        activity.mStub.updateContact(contact);
        // The return value is always null; only finishing without an exception matters.
        return null;
    }

    protected void onSaveResult(String result) throws PackageManager.NameNotFoundException {
        super.onSuccess(result);
        ToastUtils.show(hostActivity, "更新就诊人成功");
        // RESULT_OK tells the caller to refresh.
        activity.setResult(Activity.RESULT_OK);
        // Closes the screen so the caller's onActivityResult receives the RESULT_OK set just
        // above.
        activity.finish();
    }

}
