/*
 * Displays one appointment order. onCreate builds the views, then either runs LoadOrderTask on the
 * injected order's number or restores both order copies from the saved Bundle. bindOrder picks a
 * list adapter by style and order type and hands it the order, while updateButtonStates shows or
 * hides the cancel, pay and book-again buttons from detailOrder.getAction(). Each button click
 * checks the same action codes again before it shows the cancel dialog, starts payment or opens
 * DoctHomeActivity. detailOrder must be set before any click or updateButtonStates call, since
 * both read it without a null check.
 */
package com.talvetor.palmHospital.personalCenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.inject.Inject;
import com.talvetor.common.base.ActionBarActivity;
import com.talvetor.common.util.ActionBarHelper;
import com.talvetor.common.util.IntentBuilder;
import com.talvetor.common.util.StyleUtils;
import com.talvetor.common.util.ToastUtils;
import com.talvetor.common.util.ViewUtils;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.palmHospital.doctors.DoctHomeActivity;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.AppointmentOrder;
import com.talvetor.server.entity.Department;
import com.talvetor.server.entity.DoctorBriefEntity;

import roboguice.inject.InjectExtra;

/**
 * Shows one appointment order and offers cancel, pay or book-again actions, each gated by
 * detailOrder.getAction().
 */
public class OrderDetailActivity extends ActionBarActivity implements View.OnClickListener {

	/**
	 * The order passed in the intent; its order number drives loading and cancelling, and on
	 * restore it is replaced by the saved copy.
	 */
	@InjectExtra("com.talvetor.palm.hbszlhospital.extra.ORDER_ENTITY")
	AppointmentOrder order;
	
	@Inject
	ServerStub mStub;
	
	/**
	 * Server-loaded copy whose action code gates every button; null until loaded, and saving it as
	 * null makes the next onCreate reload.
	 */
	AppointmentOrder detailOrder;
	
	private ListView orderListView;
	private Button cancelButton;
	private Button regAgainButton;
	private Button payButton;
	private TextView payTipText;
	private OrderRecordAdapter adapter;
    
    public static Intent createIntent(Activity activity, AppointmentOrder order) {
        return new IntentBuilder(activity, OrderDetailActivity.class).putOrder(order).build();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	
    	super.onCreate(savedInstanceState);
    	
    	// Must run first: it calls setContentView and looks up the buttons that the listener calls
    	// below dereference.
    	initViews();
    	
    	initActionBar();
    	
    	initList();
    	
    	cancelButton.setOnClickListener(this);
    	regAgainButton.setOnClickListener(this);
    	payButton.setOnClickListener(this);

    	// A fresh start loads the order from the server; a restore reuses the saved copies
    	// instead, so no request is sent on rotation, unless the first load had not finished.
    	if (savedInstanceState == null || savedInstanceState.getSerializable("DetailOrder") == null) {
        	new LoadOrderTask(this, this, order.getOrderNo()).execute();
    	} else {
    		order = (AppointmentOrder)savedInstanceState.getSerializable("Order");
    		detailOrder = (AppointmentOrder)savedInstanceState.getSerializable("DetailOrder");
			bindOrder(detailOrder);
			
			updateButtonStates();
			
			// Restored data is already bound, so the container is shown right away.
			ViewUtils.setGone(findViewById(R.id.container), false);
    	}
    		
    }
    
	private void initViews() {
		setContentView(R.layout.personal_order_activity_order_detail);	
		orderListView = (ListView) findViewById(R.id.listOrderDetail);
		cancelButton = (Button) findViewById(R.id.order_detail_cancel);
		regAgainButton = (Button) findViewById(R.id.order_detail_reg_again);
		payButton = (Button) findViewById(R.id.order_detail_pay);
		payTipText = (TextView)findViewById(R.id.pay_tip_txt);
	}
	
	private void initActionBar() {
		// Generic title until the order type is known; bindOrder may replace it in the new style.
		ActionBar actionBar = ActionBarHelper.setup(this, getSupportActionBar(), "订单详情");
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setIcon(R.drawable.ic_back);
	}
    
    /**
     * Replaces the generic title once the order is known; order type 2 gets the registered title,
     * anything else the appointment title.
     */
    private void setActionBarTitle(boolean isRegistered){
		String title = isRegistered ? "挂号详情" : "预约详情";
		ActionBar actionBar = ActionBarHelper
				.setup(this, getSupportActionBar(), title);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setIcon(R.drawable.ic_back);
    }
	
	private void initList() {
		// A transparent selector keeps tapped rows from being highlighted.
		orderListView.setSelector(new ColorDrawable(getResources().getColor(
				R.color.transparent)));

		if (StyleUtils.isNewStyle(this)) {
			orderListView.setDivider(null);
		}

	}
	
	/**
	 * Builds a new adapter on every call; the old style ignores the order type and keeps the
	 * generic title.
	 */
	private void bindOrder(AppointmentOrder order) {

		if (StyleUtils.isNewStyle(this)) {
			// Order type 2 uses the queue layout; every other type uses the detail layout.
			if(order.getOrderType() == 2){
				setActionBarTitle(true);
				adapter = new OrderQueueInfoAdapter(this, this);
			} else{
				setActionBarTitle(false);
				adapter = new OrderDetailInfoAdapter(this, this);
			}
		} else {
			adapter = new OrderDetailRecordAdapter(this, this);
		}
		adapter.loadOrder(order);
		orderListView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
	
	// Lets LoadOrderTask reach the private bindOrder.
	static void bindOrder(OrderDetailActivity activity, AppointmentOrder order) {
		activity.bindOrder(order);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		default:
			break;
		}
		// Returns true for every item, so unhandled items are consumed rather than passed to
		// super.
		return true;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.order_detail_cancel) {
			// Cancel is allowed only for actions 1 and 2, the same values for which
			// updateButtonStates shows the cancel button.
			if (detailOrder.getAction() == 1 || detailOrder.getAction() == 2) {
				showCancelDialog();
			} else {
				ToastUtils.show(this, "当前订单状态不允许取消操作");
			}
			
		} else if (id == R.id.order_detail_reg_again) {
			// Book-again is allowed only for actions 4 and 10, the values for which the book-again
			// button is shown.
			if (detailOrder.getAction() == 4 || detailOrder.getAction() == 10) {
				goRegisterAgain();
			} else {
				ToastUtils.show(this, "当前订单状态不允许复诊预约");
			}
		} else if (id == R.id.order_detail_pay) {
			// Payment is allowed only for action 1, the one state that also shows the pay tip.
			if (detailOrder.getAction() == 1) {
				startPayment();
			} else {
				ToastUtils.show(this, "当前订单状态不允许直接付费");
			}

		}
	}
	
	/**
	 * Pays with detailOrder's order number, not the intent order's.
	 */
	private void startPayment(){
		
		com.alipay.android.a.a paymentManager = new com.alipay.android.a.a(
				this, detailOrder.getOrderNo(), new PaymentResultHandler(
						this));
		paymentManager.execute();
		
	}

	private void showCancelDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setMessage("确定要取消预约吗?");
		builder.setTitle("提示");
		// Confirming cancels through CancelOrderListener, which uses order rather than detailOrder
		// for the order number.
		builder.setPositiveButton("确认", new CancelOrderListener(this));
		builder.setNegativeButton("取消", new OrderDetailDismissListener(this));
		AlertDialog dlg = builder.create();
		dlg.show();
	}

	private void goRegisterAgain() {

		// The doctor and department the order was booked with, as DoctHomeActivity reads them.
		DoctorBriefEntity doctor = new DoctorBriefEntity();
		doctor.setDoctorName(detailOrder.getExpertName());
		doctor.setTechnicalTitle(detailOrder.getExpertTechnicalTitle());
		doctor.setAcademicTitle(detailOrder.getExpertAcademicTitle());
		doctor.setHospDeptName(detailOrder.getHospDeptName());
		doctor.setHospDeptId(detailOrder.getHospDeptId());
		doctor.setHospitalName(detailOrder.getHospitalName());
		doctor.setDoctorId(detailOrder.getExpertId());
		doctor.setHospitalId(detailOrder.getHospitalId());
		doctor.setPhoto(detailOrder.getExpertPhoto());
		
		Department dept = new Department();
		dept.setDeptId(detailOrder.getHospDeptId());
		dept.setDeptName(detailOrder.getHospDeptName());
		startActivity(DoctHomeActivity.newIntent(this, doctor, dept));
	}

	/**
	 * setGone(view, false) shows a view and true hides it. Action 1 shows cancel, pay and the tip;
	 * action 2 shows only cancel; any code without a branch hides all four views. It is
	 * package-visible so other classes here can call it.
	 */
	final void updateButtonStates() {
		if (detailOrder.getAction() == 1) {
			ViewUtils.setGone(cancelButton, false);
			ViewUtils.setGone(payButton, false);
			ViewUtils.setGone(payTipText, false);
			ViewUtils.setGone(regAgainButton, true);
		} else if (detailOrder.getAction() == 2) {
			ViewUtils.setGone(cancelButton, false);
			ViewUtils.setGone(payButton, true);
			ViewUtils.setGone(payTipText, true);
			ViewUtils.setGone(regAgainButton, true);
		} else if (detailOrder.getAction() == 4 || detailOrder.getAction() == 10) { // 不能取消，不能付费，显示再次预约
			ViewUtils.setGone(cancelButton, true);
			ViewUtils.setGone(payButton, true);
			ViewUtils.setGone(payTipText, true);
			ViewUtils.setGone(regAgainButton, false);
		} else {
			ViewUtils.setGone(cancelButton, true);
			
			ViewUtils.setGone(payButton, true);
			ViewUtils.setGone(payTipText, true);
			ViewUtils.setGone(regAgainButton, true);
		}	
	}
	
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // These keys are read back in onCreate, and a null "DetailOrder" sends it down the reload
        // path.
        outState.putSerializable("Order", order);
        outState.putSerializable("DetailOrder", detailOrder);
    }
	

}
