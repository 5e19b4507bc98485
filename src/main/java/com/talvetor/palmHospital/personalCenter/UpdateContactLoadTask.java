/*
 * Fetches one contact by id and fills UpdateContactActivity's form with it: gender, health card,
 * combined address and relation, then hides the container's progress display. A SELF contact gets
 * a one-entry relation spinner, and if it has a mobile number the phone field is locked with a
 * toast. Other contacts get the relation list from resources, with their own relation selected.
 * call delegates to loadContact, and onSuccess delegates to showContact.
 */
package com.talvetor.palmHospital.personalCenter;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.ArrayAdapter;

import com.talvetor.ui.base.ProgressTask;
import com.talvetor.common.util.ToastUtils;
import com.talvetor.common.util.ViewUtils;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.ContactRelation;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

class UpdateContactLoadTask extends ProgressTask<ContactEntity> {

    final UpdateContactActivity activity;
    private String contactId;

    @Override
    public ContactEntity call()
            throws OperationFailedException, JSONException {
        return loadContact();
    }

    protected void onSuccess(ContactEntity result) throws PackageManager.NameNotFoundException {
        showContact(result);
    }

    protected UpdateContactLoadTask(UpdateContactActivity updateContactActivity, Activity activity, String contactId) {
        super(activity);
        this.activity = updateContactActivity;
        this.contactId = contactId;
    }

    public ContactEntity loadContact() throws OperationFailedException, JSONException {
        return activity.mStub.getContact(contactId);
    }

    protected void showContact(ContactEntity contact) throws PackageManager.NameNotFoundException {
        boolean showToast = true;
        super.onSuccess(contact);
        // Stored first; the relation selection further down reads it back through
        // activity.contact.
        activity.contact = contact;
        // The spinner index is the gender value minus one, so value 1 selects index 0. The
        // spinner's entries must follow the gender values in order, starting from 1.
        activity.genderSpinner.setSelection(contact.getGender().getValue() - 1, true);
        activity.medicalCardEdit.setText(contact.getHealthCard());
        // String.valueOf keeps a null province from throwing; it appears as the text "null". The
        // other parts are appended directly after it.
        activity.addressText.setText((new StringBuilder(String.valueOf(contact.getProvinceName()))).append(
                contact.getCityName()).append(contact.getAreaName()).append(contact.getAddress())
                .toString());
        if (contact.getRelation() == ContactRelation.SELF) {
            // A single fixed entry, so the relation of the self contact cannot be changed.
            String relations[] = new String[1];
            relations[0] = "本人";
            activity.relationSpinner.setAdapter(new ArrayAdapter<String>(getContext(),
                    R.layout.personal_contact_common_spinner_dropdown_item,
                    android.R.id.text1, relations));
            // A non-empty mobile disables the phone field and shows the toast. An empty mobile
            // leaves the field editable and skips the toast, so the number can still be filled in.
            if (contact.getMobile().length() > 0) {
                activity.phoneEdit.setEnabled(false);
            } else {
                showToast = false;
            }
            if (showToast) {
                ToastUtils.show(getContext(), "您不能修改自己的手机号码");
            }
        } else {
            activity.relationSpinner.setAdapter(new ArrayAdapter<String>(getContext(),
                    R.layout.personal_contact_common_spinner_dropdown_item,
                    android.R.id.text1, activity.getResources().getStringArray(
                            R.array.contact_relation)));
            // The index is the relation value minus two, so value 2 selects index 0. The resource
            // array must list relations in value order starting from 2.
            activity.relationSpinner.setSelection(activity.contact.getRelation().getValue() - 2);
        }
        // The progress display is hidden only after every field has been filled.
        ViewUtils.showProgress(activity.containerLayout, false);
    }
}
