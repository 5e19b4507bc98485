/*
 * Adds a new patient contact or edits an existing one, as chosen by the IS_NEW_CONTACT extra. A
 * new contact starts empty with a Save button; an existing one is prefilled, reloaded through
 * UpdateContactLoadTask and saved from the action bar, and it can be deleted unless it is self.
 * validateInput copies every form field into contact before checking name, phone and ID, so
 * contact holds the form values even when a check fails. Saving goes either straight to
 * UpdateContactSaveTask or first through ContactVerifyPhoneActivity with request code 1.
 */
package com.talvetor.palmHospital.personalCenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;
import com.google.inject.Inject;
import com.talvetor.common.base.ActionBarActivity;
import com.talvetor.common.util.ActionBarHelper;
import com.talvetor.common.util.IntentBuilder;
import com.talvetor.common.util.ToastUtils;
import com.talvetor.common.util.ValidateUtils;
import com.talvetor.common.util.ViewUtils;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.CityEntity;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.ContactRelation;
import com.talvetor.server.entity.Gender;

import java.util.ArrayList;

import roboguice.inject.InjectExtra;

public class UpdateContactActivity extends ActionBarActivity implements
		View.OnClickListener {

	@InjectExtra(value = "com.talvetor.palm.hbszlhospital.extra.IS_NEW_CONTACT")
	private boolean isNewContact;
	
	/**
	 * Optional because the new-contact intent does not carry it; onCreate creates an empty one in
	 * that case.
	 */
	@InjectExtra(value = "com.talvetor.palm.hbszlhospital.extra.CONTACT_ENTITY", optional = true)
	ContactEntity contact;
	
	private EditText nameEdit;

	Spinner relationSpinner;

	EditText phoneEdit;

	private EditText idEdit;
	
	Spinner genderSpinner;
	
	EditText medicalCardEdit;
	
	TextView addressText;
	
	private LinearLayout chooseAreaLayout;

	@Inject
	ServerStub mStub;

	LinearLayout containerLayout;

	private Button saveButton;
	
	private Button deleteButton;
	
	/**
	 * Levels chosen in the address picker, in order from outer to inner; null until a picker
	 * result arrives.
	 */
	private ArrayList<CityEntity> cityPath;
	
	private String addressDetail;
	
	/**
	 * Mobile number at load time, used in onClick to detect a changed phone; it stays null for new
	 * contacts.
	 */
	private String originalPhone;

	public boolean modified = false;

	public static Intent createNewContactIntent(Activity sender) {
		return new IntentBuilder(sender, UpdateContactActivity.class).withNewContact(
				true).build();
	}

	public static Intent createEditContactIntent(Activity sender,
			ContactEntity contact) {
		return new IntentBuilder(sender, UpdateContactActivity.class).withContact(contact).withNewContact(
				false).build();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initViews();
		
		initActionBar();

		// Spinner positions map to codes in validateInput: relation code is the position plus 2
		// and gender code the position plus 1.
		ArrayAdapter<String> adapterRelation = new ArrayAdapter<String>(this,com.talvetor.palm.hbszlhospital.R.layout.personal_contact_common_spinner_dropdown_item,android.R.id.text1, getResources()
				.getStringArray(R.array.contact_relation));
		
		ArrayAdapter<String> adapterGender = new ArrayAdapter<String>(this,com.talvetor.palm.hbszlhospital.R.layout.personal_contact_common_spinner_dropdown_item,android.R.id.text1, getResources()
				.getStringArray(R.array.gender));
		
		relationSpinner.setAdapter(adapterRelation);
		
		genderSpinner.setAdapter(adapterGender);

		chooseAreaLayout.setOnClickListener(this);
		
		// Only a new contact shows containerLayout here; the edit path does not show it in this
		// method.
		if (isNewContact) {
			
			contact = new ContactEntity();
			saveButton.setVisibility(View.VISIBLE);
			deleteButton.setVisibility(View.GONE);
			ViewUtils.setGone(containerLayout, false);

		} else {
			
			// Captured before the user can edit, so it keeps the phone as loaded.
			originalPhone = contact.getMobile();
			nameEdit.setText(contact.getName());
			phoneEdit.setText(contact.getMobile());
			idEdit.setText(contact.getCardNo());
			saveButton.setVisibility(View.GONE);
			
			// A self contact has no delete button.
			if(contact.isSelf()){
				deleteButton.setVisibility(View.GONE);
			}else{
				deleteButton.setVisibility(View.VISIBLE);
			}
			
			new UpdateContactLoadTask(this, this, contact.getId()).execute();
			
		}
		
		saveButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);

	}

	private void initViews() {
		setContentView(R.layout.personal_contact_activity_update_contact);
		nameEdit = (EditText) findViewById(R.id.update_contact_name);
		relationSpinner = (Spinner) findViewById(R.id.update_contact_relation_spinner);
		phoneEdit = (EditText) findViewById(R.id.update_contact_phone);
		idEdit = (EditText) findViewById(R.id.update_contact_id);
		genderSpinner = (Spinner) findViewById(R.id.update_contact_gender);
		medicalCardEdit = (EditText) findViewById(R.id.update_contact_medical_card);
		addressText = (TextView) findViewById(R.id.update_contact_address);
		chooseAreaLayout = (LinearLayout) findViewById(R.id.update_contact_choose_area_clickable);
		containerLayout = (LinearLayout) findViewById(R.id.update_contact_container);
		
		saveButton = (Button) findViewById(R.id.btnSave);
		deleteButton = (Button) findViewById(R.id.btnDelete);
	}

	private void initActionBar() {
		if (isNewContact) {			
			
			ActionBar actionBar = ActionBarHelper.setup(this, getSupportActionBar(), "添加就诊人");
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setIcon(R.drawable.ic_back);
		} else {
			// Edit mode gets a back drawable, title and save label instead of the home-as-up
			// setup.
			ActionBarHelper.setup(this, getSupportActionBar(), getResources().getDrawable(R.drawable.ic_back),
					"就诊人详情", getString(R.string.save),
					null);			

		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		if (itemId == android.R.id.home) {
			finish();
		} else if (itemId == R.id.update_contact_sure) {
			if (validateInput()) {
				saveContact();
			}
		}
		return true;
	}

	private boolean validateInput() {
		
		// Self contacts keep their stored relation. For others, spinner position 0 gives code 2
		// and position 1 gives code 3.
		if(!contact.isSelf()){
			contact.setRelation(ContactRelation.fromCode(relationSpinner
				.getSelectedItemPosition() + 2));
		}
		
		contact.setName(nameEdit.getText().toString().trim());
		contact.setMobile(phoneEdit.getText().toString().trim());
		contact.setCardNo(idEdit.getText().toString().trim());
		
		// Gender position 0 gives code 1 and position 1 gives code 2.
		contact.setGender(Gender.fromCode(genderSpinner
				.getSelectedItemPosition() + 1));
		contact.setHealthCard(medicalCardEdit.getText().toString().trim());
		
		// cityPath needs at least two levels; a third is used when present.
		if(cityPath != null){
			contact.setProvinceName(cityPath.get(0).getName());			
			contact.setProvinceId(cityPath.get(0).getCode());				
			contact.setCityName(cityPath.get(1).getName());
			contact.setCityId(cityPath.get(1).getCode());	
			if(cityPath.size() > 2){
				contact.setAreaName(cityPath.get(2).getName());
				contact.setAreaId(cityPath.get(2).getCode());
			}			
			// The detail address is written only together with a picked area.
			contact.setAddress(addressDetail);
		}

		// The checks run on the values just copied, and only the first failure shows a toast.
		if (contact.getName().length() <= 0) {
			ToastUtils.show(this, "姓名不能为空");
			return false;
		}
		
		if (!ValidateUtils.isChinese(contact.getName())) {
			ToastUtils.show(this, "姓名必须为中文");
			return false;
		}

		if (contact.getMobile().length() <= 0) {
			ToastUtils.show(this, "手机号不能为空");
			return false;
		} else if (!ValidateUtils.isMobile(contact.getMobile())) {
			ToastUtils.show(this, "手机号格式不正确");
			return false;
		}

		// The ID has no separate empty check; it goes straight to the format check.
		if (!ValidateUtils.isIdCard(contact.getCardNo())) {
			ToastUtils.show(this, "身份证号码格式不正确");
			return false;
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.update_contact_choose_area_clickable) {
			// 点击地址区域不做处理
		} else if (id == R.id.btnSave){
			// The new-contact Save always goes through phone verification before anything is
			// stored.
			if(validateInput()){
				verifyPhoneForSave();
			}
		} else 	if (id == R.id.btnDelete) {
			showDeleteDialog();
		} else if (id == R.id.actionbar_next_step) {
			if (validateInput()) {
				// An edited contact is verified again when its status is not valid or its mobile
				// differs from originalPhone; otherwise it is saved directly. A contact with a
				// null originalPhone skips the comparison.
				if (!contact.isStatusValid() || (originalPhone != null && !originalPhone.equals(contact.getMobile()))) {
					verifyPhoneForChange();
				} else {
					saveContact();
				}
			}
		} else if (id == R.id.actionbar_home_btn) {
			finish();
		}
		
	}

	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Both verify paths use request code 1; any other code is treated as the address picker,
		// and a non-OK result is ignored in both cases.
		if(requestCode == 1){
			//验证手机号活动返回
			if (resultCode == RESULT_OK) {				
				// Verification finished the save, so OK is passed on to whoever started this
				// screen.
				setResult(RESULT_OK);
				finish();
			}
			
		}else{
			//选择地址处理返回数据
			if (resultCode == RESULT_OK) {
				
				String address = "";
				// Each picker result replaces the earlier path and detail, which validateInput
				// reads on the next save.
				cityPath = (ArrayList<CityEntity>) data.getSerializableExtra("com.talvetor.palm.hbszlhospital.extra.ADDRESS_CITY_PATH");
				addressDetail = data.getStringExtra("com.talvetor.palm.hbszlhospital.extra.ADDRESS_DETAIL");
				
				// Each name is followed by a space, so "A B " plus a separator plus the detail
				// gives a double space before the detail.
				for(CityEntity city : cityPath){
					address += city.getName() + " ";
				}
				addressText.setText(address + " " + addressDetail);
			}		
			
		}
		
	}
	
	private void showDeleteDialog() {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("确认删除就诊人？");
		// Confirming goes to UpdateContactConfirmListener; cancelling goes to
		// UpdateContactDismissListener.
		builder.setPositiveButton("确定", new UpdateContactConfirmListener(this));
		builder.setNegativeButton("取消", new UpdateContactDismissListener(this));
		builder.show();
	}
	
	/**
	 *用于保存的手机号验证
	 * */
	private void verifyPhoneForSave() {
		// New-contact verification; verifyPhoneForChange below uses the verify intent instead, and
		// both return under request code 1.
		if (contact != null) {
			startActivityForResult(ContactVerifyPhoneActivity.createNewContactIntent(this, contact),
					1);
		}
	}

	/**
	 * 用于修改手机号的手机号验证
	 * */
	private void verifyPhoneForChange() {
		if (contact != null) {
			startActivityForResult(ContactVerifyPhoneActivity.createVerifyIntent(this, contact),
					1);
		}
	}
	
	/**
	 * Package-visible so other classes here can close the screen with an OK result.
	 */
	final void finishWithResult() {
		setResult(Activity.RESULT_OK);
		finish();		
	}	

	/**
	 * Sends contact as it is now; both callers run validateInput first, so it holds the checked
	 * form values.
	 */
	private void saveContact() {
		new UpdateContactSaveTask(this, this, contact).execute();
	}

}
