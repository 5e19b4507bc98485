/*
 * Confirmation screen shown after a registration order is submitted. The shift, submit entity,
 * submit result and order info arrive as intent extras. The screen shows the order number, the
 * patient's mobile and the order message, and fills a detail list with the appointment order
 * loaded by order number. The submit button starts payment or goes home, depending on whether the
 * result needs payment. The back key asks for confirmation before it goes home.
 */
package com.talvetor.palmHospital.guahao;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.common.base.ActionBarActivity;
import com.talvetor.common.util.ActionBarHelper;
import com.talvetor.common.util.IntentBuilder;
import com.talvetor.common.util.ViewUtils;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.palmHospital.home.HomeActivity;
import com.talvetor.palmHospital.personalCenter.AppointmentOrderManageActivity;
import com.talvetor.palmHospital.personalCenter.OrderRecordAdapter;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.AppointmentOrder;
import com.talvetor.server.entity.DoctorBriefEntity;
import com.talvetor.server.entity.OrderInfo;
import com.talvetor.server.entity.OrderSubmitEntity;
import com.talvetor.server.entity.ShiftTable;
import com.talvetor.server.entity.SubmitOrderResult;

import roboguice.inject.InjectExtra;

public class OrderInfoForGuahaoActivity extends ActionBarActivity implements
		OnClickListener {

	private Button returnToAppointmentButton;
	private Button resendMessageButton;

	private TextView topOrderNumberText;
	private TextView topPatientPhoneText;
	private TextView msgText;

	private Button submitButton;
	private TextView payTipText;

	/**
	 * Injected from the launching intent under these keys; bindOrderInfo reads submitOrderResult
	 * and orderSubmitEntity directly, so both must be present.
	 */
	@InjectExtra("com.talvetor.palm.hbszlhospital.extra.SHIFT_TABLE")
	public ShiftTable shiftTable;

	@InjectExtra("com.talvetor.palm.hbszlhospital.extra.ORDER_SUBMIT_ENTITY")
	protected OrderSubmitEntity orderSubmitEntity;

	@InjectExtra("com.talvetor.palm.hbszlhospital.extra.SUBMIT_ORDER_RESULT")
	protected SubmitOrderResult submitOrderResult;

	@InjectExtra("com.talvetor.palm.hbszlhospital.extra.ORDER_INFO")
	public OrderInfo orderInfo;

	protected AppointmentOrder appointmentOrder;
	protected ListView orderDetailList;
	protected OrderRecordAdapter adapter;
	@Inject
	protected ServerStub mStub;
	protected View orderTipLayout;

	/**
	 * Packs all five values into one intent for this activity through IntentBuilder's put methods.
	 */
	public static Intent createIntent(Activity activity, ShiftTable shiftTable,
			DoctorBriefEntity brief, OrderInfo orderInfo,
			OrderSubmitEntity entity, SubmitOrderResult result) {
		IntentBuilder builder = new IntentBuilder(activity,
				OrderInfoForGuahaoActivity.class);
		return builder.putShiftTable(shiftTable).putDoctor(brief)
				.putOrderSubmitEntity(entity).putSubmitOrderResult(result)
				.putOrderInfo(orderInfo).build();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// bindViews must run first, because it sets the content view and every later step uses the
		// views it finds.
		bindViews();
		setupActionBar();
		setupOrderDetailList();
		bindOrderInfo();
		// A fresh start loads the order from the server. After recreation the saved order is
		// reused and the container is shown directly, so there is no second request, unless the
		// activity was recreated before LoadOrderTask delivered the order.
		if (savedInstanceState == null
				|| savedInstanceState.getSerializable("AppointmentOrder") == null) {
			// The order number from the submit result is the key used to load the appointment
			// order.
			new LoadOrderTask(this, this, submitOrderResult.getOrderNo())
					.execute();
		} else {
			appointmentOrder = (AppointmentOrder) savedInstanceState
					.getSerializable("AppointmentOrder");
			showOrderDetail(appointmentOrder);
			// With a restored order there is nothing left to load, so the container is made
			// visible here directly.
			ViewUtils.setGone(findViewById(R.id.container), false);
		}

	}

	private void bindViews() {
		setContentView(R.layout.activity_final_order);

		returnToAppointmentButton = (Button) findViewById(R.id.final_order_return_to_appointment);
		resendMessageButton = (Button) findViewById(R.id.final_order_resend_message);

		topOrderNumberText = (TextView) findViewById(R.id.final_order_top_order_number);
		topPatientPhoneText = (TextView) findViewById(R.id.final_order_top_patient_phone);
		msgText = (TextView) findViewById(R.id.final_order_msg);

		submitButton = (Button) findViewById(R.id.btnSubmit);
		payTipText = (TextView) findViewById(R.id.pay_tip_txt);
		orderTipLayout = findViewById(R.id.orderTipTxtLayout);
	}

	protected void setupActionBar() {
		com.actionbarsherlock.app.ActionBar actionBar = ActionBarHelper.setup(this,
				getSupportActionBar(), "挂号确认");
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setIcon(R.drawable.ic_back);
	}

	private void setupOrderDetailList() {
		orderDetailList = (ListView) findViewById(R.id.listOrderDetail);
		// A transparent selector and a null divider hide the press highlight and the separators
		// between detail rows.
		orderDetailList.setSelector(new ColorDrawable(getResources().getColor(
				R.color.transparent)));
		orderDetailList.setDivider(null);
	}

	// Lets the separately declared LoadOrderTask show the loaded order.
	static void showLoadedOrder(OrderInfoForGuahaoActivity activity,
			AppointmentOrder order) {
		activity.showOrderDetail(order);
	}

	/**
	 * Each call builds a new adapter through createAdapter, loads the order into it and replaces
	 * the list's adapter, so rows from an earlier call are dropped.
	 */
	private void showOrderDetail(AppointmentOrder appointmentOrder) {
		adapter = createAdapter();
		adapter.loadOrder(appointmentOrder);
		orderDetailList.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	protected OrderRecordAdapter createAdapter() {
		return new OrderInfoRowBuilder(this, this);
	}

	/**
	 * All three buttons share this activity as their listener and are told apart by id in onClick.
	 * When payment is needed, the button reads 支 付 in the pay style and the pay tip is shown;
	 * otherwise it reads 完 成 and the tip is hidden.
	 */
	private void bindOrderInfo() {
		resendMessageButton.setOnClickListener(this);
		returnToAppointmentButton.setOnClickListener(this);
		topOrderNumberText.setText(submitOrderResult.getOrderNo());
		topPatientPhoneText.setText(orderSubmitEntity.getPatient().getMobile());
		msgText.setText(submitOrderResult.getOrderMsg());
		submitButton.setOnClickListener(this);
		if (submitOrderResult.isNeedPay()) {
			submitButton.setText("支 付");
			submitButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.pay_long_btn_selector));
			payTipText.setVisibility(View.VISIBLE);
		} else {
			submitButton.setText("完 成");
			submitButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.common_green_long_btn_selector));
			payTipText.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * The up icon returns to an existing HomeActivity without finishing this one; every other item
	 * is also reported as handled.
	 */
	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			Intent home = new Intent(this, HomeActivity.class);
			home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(home);
			return true;
		}
		return true;
	}

	/**
	 * Return-to-appointment opens home with the appointment flag set, resend runs SendMessageTask
	 * with the patient's mobile and the order message, and submit pays or goes home according to
	 * isNeedPay.
	 */
	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		if (viewId == R.id.final_order_return_to_appointment) {
			Intent intent = new IntentBuilder(this, HomeActivity.class)
					.showAppointment(true).build();
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
		} else if (viewId == R.id.final_order_resend_message) {
			new SendMessageTask(this, this,
					orderSubmitEntity.getPatient().getMobile(),
					submitOrderResult.getOrderMsg()).execute();
		} else if (viewId == R.id.btnSubmit) {
			if (submitOrderResult.isNeedPay()) {
				payByAlipay();
			} else {
				goHome();
			}
		}
	}

	/**
	 * The task gets this activity, the order number and a PayResultCallback bound to this
	 * activity, and is then executed.
	 */
	private void payByAlipay() {
		com.alipay.android.a.a payTask = new com.alipay.android.a.a(
				this, submitOrderResult.getOrderNo(),
				new PayResultCallback(this));
		payTask.execute();
	}

	private void goHome() {
		Intent intent = new Intent(this, HomeActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}

	/**
	 * Clears the stack back to HomeActivity and then opens order management with argument 2, so
	 * that screen sits directly above home.
	 */
	final void goToOrderManage() {
		Intent intent = new Intent(this, HomeActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		startActivity(AppointmentOrderManageActivity.createIntent(this, 2));
	}

	/**
	 * Confirming goes home and finishes this activity through BackHomeOnClickListener; cancelling
	 * only dismisses the dialog.
	 */
	private void showBackHomeDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确定要返回首页吗?");
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new BackHomeOnClickListener(this));

		builder.setNegativeButton("取消", new CancelOnClickListener(this));

		builder.create().show();
	}

	/**
	 * Gives the package's dialog listeners and callbacks a Context for building intents and
	 * dialogs.
	 */
	protected Context getOwnerContext() {
		return this;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the current order, which may be null, so onCreate can tell whether the order must
		// be loaded again.
		outState.putSerializable("AppointmentOrder", appointmentOrder);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Releasing the back key shows the go-home confirmation; the default key handling is not
		// called.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showBackHomeDialog();
		}
		return false;
	}

	protected String getSmsSentMessage() {
		return "发送预约凭证短信成功";
	}

}
