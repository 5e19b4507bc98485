/*
 * Order form step of the booking flow. Built from a chosen shift and doctor, it loads the order
 * info for the shift, submits the new order, and on success opens the booking result screen. It
 * reuses the registration order form and overrides only the action bar, the tasks and the result
 * intent.
 */
package com.talvetor.palmHospital.subscribe;

import android.app.Activity;
import android.content.Intent;

import com.actionbarsherlock.app.ActionBar;
import com.talvetor.common.base.BaseTask;
import com.talvetor.common.util.ActionBarHelper;
import com.talvetor.common.util.IntentBuilder;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.palmHospital.guahao.OrderForGuahaoActivity;
import com.talvetor.palmHospital.task.OrderLoadTask;
import com.talvetor.palmHospital.task.SubmitOrderTask;
import com.talvetor.server.entity.DoctorBriefEntity;
import com.talvetor.server.entity.OrderInfo;
import com.talvetor.server.entity.ShiftTable;
import com.talvetor.server.entity.SubmitOrderResult;

public class OrderForSubscribeActivity extends OrderForGuahaoActivity {

	public static Intent createIntent(Activity activity,
			ShiftTable shiftTable, DoctorBriefEntity doctor) {
		final IntentBuilder builder = new IntentBuilder(activity,
				OrderForSubscribeActivity.class);
		return builder.putShiftTable(shiftTable)
				.putDoctor(doctor).build();
	}

	@Override
	protected void initActionBar() {
		ActionBar actionBar = getSupportActionBar();
		ActionBarHelper.setup(this, actionBar,
				getResources().getDrawable(R.drawable.ic_back), getString(R.string.order_info),
				getString(R.string.order_role), null);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setIcon(R.drawable.ic_back);
	}

	@Override
	protected BaseTask<SubmitOrderResult> createSubmitTask() {
		return new SubmitOrderTask(this,
				newOrder, this);
	}

	@Override
	protected Intent createResultIntent(SubmitOrderResult result) {
		return OrderInfoForSubscribeActivity.createIntent(this,
				shiftTable, doctor, orderInfo, newOrder, result);
	}

	@Override
	protected BaseTask<OrderInfo> createOrderInfoTask() {
		// The loaded order info comes back through OrderLoadCallback, which stores it on this
		// activity or shows the error.
		return new OrderLoadTask(this, contact,
				shiftTable.getShiftCaseId(), new OrderLoadCallback(this));
	}
}
