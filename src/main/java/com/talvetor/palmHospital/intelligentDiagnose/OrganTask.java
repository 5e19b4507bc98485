/*
 * Loads the organ list through the activity's server stub, then installs an OrganPagerAdapter and
 * page listener on the activity's pager. On the first-ever open, tracked in shared settings, it
 * also starts SexChooseActivity with request code 1. A failure shows a toast with the error's
 * message and closes the screen.
 */
package com.talvetor.palmHospital.intelligentDiagnose;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.talvetor.common.base.BaseTask;
import com.talvetor.common.util.ErrorMessages;
import com.talvetor.common.util.ToastUtils;
import com.talvetor.server.entity.OrganEntity;
import com.talvetor.server.exception.OperationFailedException;

import java.util.List;

import org.json.JSONException;

class OrganTask extends BaseTask<List<OrganEntity>>{

    final OrganChooseActivity activity;

    protected OrganTask(OrganChooseActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    public List<OrganEntity> fetchOrgans() throws OperationFailedException, JSONException {
        return activity.mStub.getOrgans();
    }

    protected void handleOrgans(List<OrganEntity> t) throws PackageManager.NameNotFoundException {
        // The result goes straight to the adapter and is not stored on the activity's organs
        // field.
        super.onSuccess(t);
        activity.pager.setAdapter(new OrganPagerAdapter(activity.getSupportFragmentManager(), t));
        activity.pager.setOnPageChangeListener(activity);
        // Reads activity.settings, so initSettings must have run in onCreate before this task
        // completes.
        if (activity.settings.getBoolean("organ_first_open", true)) {
            activity.settings.edit().putBoolean("organ_first_open", false).commit();
            Intent intent = new Intent(activity, SexChooseActivity.class);
            activity.startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onException(Exception ex) {
        super.onException(ex);
        ToastUtils.show(activity, ErrorMessages.getMessage(ex));
        activity.finish();
    }

    @Override
    public List<OrganEntity> call() throws OperationFailedException, JSONException {
        return fetchOrgans();
    }

    @Override
    protected void onSuccess(List<OrganEntity> t) throws PackageManager.NameNotFoundException {
        handleOrgans(t);
    }
}
