/*
 * Fetches the full text of one advice entry for DetailAdviceActivity and writes its title and
 * content into the activity's views. call requests the article using the entry and paging values
 * the activity received as extras. onSuccess casts the result back and hands it to showAdvice.
 */
package com.talvetor.palmHospital.healthInformation;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.ui.base.ProgressTask;
import com.talvetor.common.util.ErrorMessages;
import com.talvetor.common.util.ToastUtils;
import com.talvetor.server.entity.AdviceEntity;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

class AdviceLoadTask extends ProgressTask {

    final DetailAdviceActivity activity;

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return loadAdvice();
    }

    @Override
    protected void onSuccess(Object o) throws PackageManager.NameNotFoundException {
        showAdvice((AdviceEntity) o);
    }

    protected AdviceLoadTask(DetailAdviceActivity activity, Activity context) {
        super(context, false);
        this.activity = activity;
    }

    public AdviceEntity loadAdvice() throws OperationFailedException, JSONException {
        return this.activity.mStub.getArticle(this.activity.advice, activity.currentPageNum, activity.pageCount);
    }

    protected void showAdvice(AdviceEntity advice) throws PackageManager.NameNotFoundException {
        super.onSuccess(advice);
        this.activity.titleView.setText(advice.title);
        this.activity.contentView.setText(advice.content);
    }

    @Override
    protected void onException(Exception e) {
        super.onException(e);
        ToastUtils.show(activity, ErrorMessages.getMessage(e));
        activity.finish();
    }

}
