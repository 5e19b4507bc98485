/*
 * Loads the symptoms for the organ held by SymptomChooseActivity, using that activity's mStub. On
 * success it shows them in a new SymptomListFragment placed in disease_container. call returns the
 * loaded list as a plain Object, and onSuccess casts it back to a list of SymptomEntity before
 * showing it.
 */
package com.talvetor.palmHospital.intelligentDiagnose;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentTransaction;

import com.talvetor.common.base.BaseTask;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.server.entity.SymptomEntity;
import com.talvetor.server.exception.OperationFailedException;

import java.util.List;

import org.json.JSONException;

class SymptomLoadTask extends BaseTask {

	final SymptomChooseActivity activity;

	/**
	 * The activity supplies mStub, organ and the fragment manager. The context goes only to the
	 * base class.
	 */
	protected SymptomLoadTask(SymptomChooseActivity activity, Activity context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public Object call() throws OperationFailedException, JSONException {
		return loadSymptoms();
	}

	public List<SymptomEntity> loadSymptoms() throws OperationFailedException,
			JSONException {
		// mStub and organ are read from the activity each time this runs.
		return activity.mStub.getSymptoms(activity.organ, 0);
	}

	/*
	 * 在UI中展示症状列表
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected void onSuccess(Object result)
			throws PackageManager.NameNotFoundException {
		showSymptoms((List<SymptomEntity>) result);
	}

	protected void showSymptoms(List<SymptomEntity> symptomEntities)
			throws PackageManager.NameNotFoundException {
		// The base class's onSuccess runs with the same list before the fragment is swapped in.
		super.onSuccess(symptomEntities);
		
		SymptomListFragment fragment = SymptomListFragment.newInstance(symptomEntities);
		FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
		// replace drops whatever fragment was in disease_container before. The load may end after
		// the screen went to the background and saved its state, which commit would refuse.
		ft.replace(R.id.disease_container, fragment);
		ft.commitAllowingStateLoss();
	}

}
