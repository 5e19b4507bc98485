/*
 * Result screen shown after a booking is submitted. Its intent carries the shift, doctor,
 * submitted entity, server result and order info. It reuses the registration result screen with
 * its own title, row adapter and SMS confirmation text, and makes the order tip area visible after
 * the parent setup.
 */
package com.talvetor.palmHospital.subscribe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.actionbarsherlock.app.ActionBar;
import com.talvetor.common.util.ActionBarHelper;
import com.talvetor.common.util.IntentBuilder;
import com.talvetor.common.util.ViewUtils;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.palmHospital.guahao.OrderInfoForGuahaoActivity;
import com.talvetor.palmHospital.personalCenter.OrderRecordAdapter;
import com.talvetor.server.entity.DoctorBriefEntity;
import com.talvetor.server.entity.OrderInfo;
import com.talvetor.server.entity.OrderSubmitEntity;
import com.talvetor.server.entity.ShiftTable;
import com.talvetor.server.entity.SubmitOrderResult;

public class OrderInfoForSubscribeActivity extends OrderInfoForGuahaoActivity {

	public static Intent createIntent(Activity activity,
			ShiftTable shiftTable, DoctorBriefEntity doctor,
			OrderInfo orderInfo, OrderSubmitEntity newOrder,
			SubmitOrderResult orderResult) {
		final IntentBuilder builder = new IntentBuilder(activity,
				OrderInfoForSubscribeActivity.class);
		// Every argument is packed into the intent; AppointmentInfoAdapter later reads the shift
		// table and order info through this activity.
		return builder.putShiftTable(shiftTable).putDoctor(doctor)
				.putOrderSubmitEntity(newOrder).putSubmitOrderResult(orderResult).putOrderInfo(orderInfo).build();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The tip layout is shown only after the parent onCreate has finished its own setup.
		setupOrderTip();
	}

	private void setupOrderTip() {
		ViewUtils.setVisible(orderTipLayout, true);
	}

	@Override
	protected void setupActionBar() {
		ActionBar actionBar = ActionBarHelper.setup(this, getSupportActionBar(), "预约成功");
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setIcon(R.drawable.ic_back);

	}

	@Override
	protected OrderRecordAdapter createAdapter() {
		// The activity is passed both as owner, for the shift and fee lookup, and as context.
		return new AppointmentInfoAdapter(this, this);
	}

	@Override
	protected String getSmsSentMessage() {
		// Message shown once the booking voucher SMS has been sent.
		return "发送预约凭证短信成功";
	}
}
