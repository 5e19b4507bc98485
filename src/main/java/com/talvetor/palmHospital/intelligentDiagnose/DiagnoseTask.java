/*
 * Fetches the next diagnosis step for DiagnoseChooseActivity and routes it: another question is
 * appended to the activity's list and shown, while a final result opens DiagnoseResultActivity.
 * Mode 0 starts from the activity's symptom; any other mode sends the last entry of the activity's
 * diagnoses list.
 */
package com.talvetor.palmHospital.intelligentDiagnose;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.talvetor.common.base.BaseTask;
import com.talvetor.server.entity.DiagnoseEntity;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

class DiagnoseTask extends BaseTask<DiagnoseEntity> {

    final DiagnoseChooseActivity activity;

    /**
     * Fixed at construction; a non-zero mode needs a non-empty diagnoses list, because
     * fetchDiagnose reads its last element.
     */
    private int mode;

    protected DiagnoseTask(DiagnoseChooseActivity activity, Activity context, int mode) {
        super(context);
        this.activity = activity;
        this.mode = mode;
    }

    public DiagnoseEntity fetchDiagnose() throws OperationFailedException, JSONException {
        if(mode == 0) {
            return activity.mStub.diagnose(activity.symptom);
        } else {
            return activity.mStub.chooseDiagnose(activity.diagnoses.get(activity.diagnoses.size() - 1), 0);
        }
    }

    protected void handleDiagnose(DiagnoseEntity t) throws PackageManager.NameNotFoundException {
        super.onSuccess(t);
        // A null result is ignored once the base onSuccess has run.
        if (t != null) {
            // type "0" is another question; anything else is the final result
            if("0".equals(t.isEnd)) {
                activity.diagnoses.add(t);
                activity.showDiagnose(t);
            } else {
                Intent intent = new Intent(activity, DiagnoseResultActivity.class);
                intent.putExtra("DIAGNOSE", t);
                // Request code 1; DiagnoseChooseActivity finishes on the RESULT_OK that comes
                // back.
                activity.startActivityForResult(intent, 1);
            }

        }
    }

    @Override
    public DiagnoseEntity call() throws OperationFailedException, JSONException {
        return fetchDiagnose();
    }

    @Override
    protected void onSuccess(DiagnoseEntity t) throws PackageManager.NameNotFoundException {
        handleDiagnose(t);
    }
}
