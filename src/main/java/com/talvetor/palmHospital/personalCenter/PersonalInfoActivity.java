/*
 * Lets the user complete their personal info. onCreate builds the form and action bar, then starts
 * LoadPersonalInfoTask. saveInfo checks the name, ID number, phone and optional email in that
 * order, stops at the first failure with a toast, then copies the values into personalInfo and
 * runs SavePersonalInfoTask. personalInfo must be set before a save, because saveInfo writes into
 * it without a null check.
 */
package com.talvetor.palmHospital.personalCenter;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.inject.Inject;
import com.talvetor.common.base.ActionBarActivity;
import com.talvetor.common.util.ActionBarHelper;
import com.talvetor.common.util.ToastUtils;
import com.talvetor.common.util.ValidateUtils;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.PersonalInfo;

/**
 * 完善个人信息
 * */
public class PersonalInfoActivity extends ActionBarActivity implements
		View.OnClickListener {

	EditText nameEdit;
	EditText phoneEdit;
	EditText emailEdit;
	EditText idEdit;
	/**
	 * Null until assigned from outside onCreate; initActionBar picks its layout by whether this is
	 * set.
	 */
	PersonalInfo personalInfo;
	@Inject
	ServerStub mStub;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		initActionBar();

		new LoadPersonalInfoTask(this, this).execute();

	}

	private void initViews() {
		setContentView(R.layout.personal_me_activity_personal_info);
		nameEdit = (EditText) findViewById(R.id.personal_info_name);
		phoneEdit = (EditText) findViewById(R.id.personal_info_phone);
		emailEdit = (EditText) findViewById(R.id.personal_info_email);
		idEdit = (EditText)findViewById(R.id.personal_info_id);
	}

	/**
	 * When called from onCreate, personalInfo is still null, so the plain title with home-as-up is
	 * shown. Once info is present, the bar gets a back drawable, the title and a save label. It is
	 * package-visible so it can be called again later.
	 */
	final void initActionBar() {
		ActionBar actionBar = getSupportActionBar();
		if (this.personalInfo != null) {
			ActionBarHelper.setup(
					this,
					actionBar,
					getResources().getDrawable(R.drawable.ic_back),
					"完善个人信息",
					"保存",
					null);

		} else {
			ActionBarHelper.setup(this, actionBar, "完善个人信息");
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setIcon(R.drawable.ic_back);
		}

	}

	@Override
	public void onClick(View v) {

		int id = v.getId();
		// Ids from the custom action bar: next-step saves and the home button finishes.
		if (id == R.id.actionbar_next_step) {
			saveInfo();
		} else if (id == R.id.actionbar_home_btn) {
			finish();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		if (itemId == android.R.id.home) {
			finish();
		} else if (itemId == R.id.sure) {
			saveInfo();
		}

		// Runs after the local handling, so super still sees home and sure.
		return super.onOptionsItemSelected(item);
	}

	private void saveInfo() {
		
		// Trimmed, so a name made only of spaces counts as empty.
		String name = nameEdit.getText().toString().trim();		
		
		if (name.length() == 0) {
			ToastUtils.show(this, "姓名不能为空");
			return;
		}		
		if (!ValidateUtils.isChinese(name)) {
			ToastUtils.show(this, "姓名必须为中文");
			return;
		}
		
		String idNumber = idEdit.getText().toString().trim();
		if (idNumber.length() == 0) {
			ToastUtils.show(this, "身份证号码不能为空");
			return;
		} else if (!ValidateUtils.isIdCard(idNumber)) {
			ToastUtils.show(this, "身份证号码格式不正确");
			return;
		}
		
		
		String phone = phoneEdit.getText().toString().trim();
		if (phone.length() == 0) {
			ToastUtils.show(this, "手机号不能为空");
			return;
		} else if (!ValidateUtils.isMobile(phone)) {
			ToastUtils.show(this, "手机号格式不正确");
			return;
		}
		String email = emailEdit.getText().toString().trim();
		// Email is optional: an empty value passes and is stored as an empty string, while a
		// non-empty one must validate.
		if (email.length() != 0 && !ValidateUtils.isEmail(email)) {
			ToastUtils.show(this, "Email格式不正确");
			return;
		}

		// Reached only after every check passed, so personalInfo is never left partly updated by a
		// failed save.
		personalInfo.setName(name);
		personalInfo.setMobile(phone);
		personalInfo.setEmail(email);
		personalInfo.setIdentityNo(idNumber);
		new SavePersonalInfoTask(this, this, personalInfo).execute();
	}

	final void finishActivity() {
		finish();
	}
}
