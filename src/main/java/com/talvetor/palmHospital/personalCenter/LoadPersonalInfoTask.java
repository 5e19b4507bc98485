/*
 * Fetches the signed-in user's PersonalInfo through PersonalInfoActivity's stub and fills the
 * activity's edit form with it. onSuccess saves the object on the activity and rebuilds the
 * options menu and action bar. It then locks fields that must not change: the phone or email the
 * account registered with, and any name or identity number already on file. A closing toast tells
 * the user that only some fields can be edited.
 */
package com.talvetor.palmHospital.personalCenter;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.common.base.BaseTask;
import com.talvetor.common.util.ToastUtils;
import com.talvetor.server.entity.PersonalInfo;
import com.talvetor.server.entity.RegisterType;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

class LoadPersonalInfoTask extends BaseTask<PersonalInfo> {

    final PersonalInfoActivity personalInfoActivity;

    protected LoadPersonalInfoTask(PersonalInfoActivity personalInfoActivity, Activity activity) {
        super(activity);
        this.personalInfoActivity = personalInfoActivity;
    }

    public PersonalInfo fetchInfo() throws OperationFailedException, JSONException {
        return personalInfoActivity.mStub.getPersonalInfo();
    }

    protected void showInfo(PersonalInfo result) throws PackageManager.NameNotFoundException {
        super.onSuccess(result);
        // Assigned before the options menu and action bar are rebuilt, so both are set up after
        // the activity holds the loaded info.
        personalInfoActivity.personalInfo = result;
        personalInfoActivity.invalidateOptionsMenu();
        personalInfoActivity.initActionBar();
        personalInfoActivity.nameEdit.setText(result.getName());
        personalInfoActivity.phoneEdit.setText(result.getMobile());
        personalInfoActivity.emailEdit.setText(result.getEmail());
        personalInfoActivity.idEdit.setText(result.getIdentityNo());

        // The registration identifier is locked: a phone-registered account cannot edit its
        // mobile, an email-registered one cannot edit its email, and any other register type
        // leaves both editable.
        if (result.getRegisterType() == RegisterType.PHONE) {
            personalInfoActivity.phoneEdit.setEnabled(false);
        } else if (result.getRegisterType() == RegisterType.EMAIL) {
            personalInfoActivity.emailEdit.setEnabled(false);
        }

        // A field that already has a value is locked; a null getIdentityNo or getName would throw
        // here.
        if (result.getIdentityNo().length() > 0) {
            personalInfoActivity.idEdit.setEnabled(false);
        }
        if (result.getName().length() > 0) {
            personalInfoActivity.nameEdit.setEnabled(false);
        }

        ToastUtils.show(personalInfoActivity, "您只能修改部分信息");
    }

    @Override
    public PersonalInfo call() throws OperationFailedException, JSONException {
        return fetchInfo();
    }

    @Override
    protected void onSuccess(PersonalInfo result) throws PackageManager.NameNotFoundException {
        showInfo(result);
    }
}
