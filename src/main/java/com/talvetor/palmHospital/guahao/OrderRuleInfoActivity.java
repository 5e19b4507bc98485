/*
 * Screen that shows the booking rules for one hospital, department and doctor. The three ids
 * arrive as extras under hosp_id, dep_id and doc_id. onCreate sets up the layout and the action
 * bar, then starts RuleInfoTask with those ids and this activity.
 */
package com.talvetor.palmHospital.guahao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.common.base.ActionBarActivity;
import com.talvetor.common.util.ActionBarHelper;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.StringTriple;

import roboguice.inject.InjectExtra;

public class OrderRuleInfoActivity extends ActionBarActivity implements
		OnClickListener {

	@InjectExtra("hosp_id")
	private String hospitalId;

	@InjectExtra("dep_id")
	private String departmentId;

	@InjectExtra("doc_id")
	private String doctorId;

	/**
	 * Package-private, so other classes in the package, such as RuleInfoTask, can reach the text
	 * view and the rule fields.
	 */
	TextView ruleInfoText;

	StringTriple ruleInfo = null;

	@Inject
	ServerStub mStub;

	public static Intent createIntent(Activity activity, String hospitalId,
			String departmentId, String doctorId) {
		Intent intent = new Intent(activity, OrderRuleInfoActivity.class);
		intent.putExtra("hosp_id", hospitalId);
		intent.putExtra("dep_id", departmentId);
		intent.putExtra("doc_id", doctorId);
		return intent;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bindViews();
		initActionBar();
		loadRuleInfo();
	}

	private void initActionBar() {
		setupActionBar();
	}

	private void bindViews() {
		setContentView(R.layout.activity_order_rule_info);
		ruleInfoText = (TextView) findViewById(R.id.orderRuleInfoTxt);
	}

	private void loadRuleInfo() {
		// Started last, once the layout and ruleInfoText are already in place.
		new RuleInfoTask(this, this, hospitalId, departmentId, doctorId)
				.execute();
	}

	/**
	 * Title 预约规则, with the back icon standing in as the up indicator.
	 */
	private void setupActionBar() {
		com.actionbarsherlock.app.ActionBar actionBar = ActionBarHelper.setup(this,
				getSupportActionBar(), "预约规则");
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setIcon(R.drawable.ic_back);
	}

	@Override
	public void onClick(View view) {

	}

	/**
	 * Up finishes this screen to return to the previous one; every other item is also reported as
	 * handled.
	 */
	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		}
		return true;
	}

}
