/*
 * Collects and submits an outpatient registration for one shift of one doctor. The shift and
 * doctor arrive as intent extras and fill the header when the activity is created. Choosing a
 * patient starts an OrderCreateTask that loads an OrderInfo form, and setOrderInfo, given that
 * form, preselects the pay channel, time section and visit type and builds the extra form rows.
 * Picker screens report back to onActivityResult by request code, and each choice is written into
 * newOrder, which builds up the order until submit. Submitting checks the patient against the
 * form's sex and age limits, gathers the form rows into name-value pairs and sends newOrder with
 * SubmitBookingOrderTask, whose result opens the order result screen.
 */
package com.talvetor.palmHospital.guahao;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.common.base.ActionBarActivity;
import com.talvetor.common.base.BaseTask;
import com.talvetor.common.util.ActionBarHelper;
import com.talvetor.common.util.ErrorMessages;
import com.talvetor.lib.util.IdCardUtils;
import com.talvetor.common.util.IntentBuilder;
import com.talvetor.common.util.ToastUtils;
import com.talvetor.common.util.ViewUtils;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.palmHospital.personalCenter.ContactChooseActivity;
import com.talvetor.palmHospital.task.OrderCreateTask;
import com.talvetor.palmHospital.task.ResultListener;
import com.talvetor.palmHospital.task.SubmitBookingOrderTask;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.DoctorBriefEntity;
import com.talvetor.server.entity.NameValuePair;
import com.talvetor.server.entity.NameValues;
import com.talvetor.server.entity.OrderInfo;
import com.talvetor.server.entity.OrderInfo.RequiredConfig;
import com.talvetor.server.entity.OrderInfo.RequiredEntry;
import com.talvetor.server.entity.OrderSubmitEntity;
import com.talvetor.server.entity.ShiftTable;
import com.talvetor.server.entity.SubmitOrderResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import roboguice.inject.InjectExtra;

public class OrderForGuahaoActivity extends ActionBarActivity implements
		View.OnClickListener, ResultListener<SubmitOrderResult> {

	@InjectExtra("com.talvetor.palm.hbszlhospital.extra.SHIFT_TABLE")
	protected ShiftTable shiftTable;
	/**
	 * Stays null until a patient is chosen and the order form loads; each option picker and the
	 * submit check it first.
	 */
	protected OrderInfo orderInfo = null;
	@InjectExtra("com.talvetor.palm.hbszlhospital.extra.DOCT_BRIEF_ENTITY")
	protected DoctorBriefEntity doctor;
	/**
	 * Set from the contact picker result; validateInput blocks submission while it is null.
	 */
	protected ContactEntity contact = null;
	protected String mobile = "";
	/**
	 * Filled in field by field as the user picks options and as setOrderInfo applies defaults,
	 * then handed whole to the submit task.
	 */
	protected OrderSubmitEntity newOrder = new OrderSubmitEntity();

	private TextView orderTipText;
	private TextView deptNameText;
	private TextView expertNameText;
	private TextView clinicTimeText;
	private TextView clinicTypeText;
	private TextView clinicFeeText;
	private View timeSectionButton;
	private View patientSelectButton;
	private View payChannelButton;
	private View visitTypeButton;
	private TextView timeSectionText;
	private TextView patientNameText;
	private TextView payChannelText;
	private TextView visitTypeText;
	private LinearLayout visitTypeContainer;
	private View cardTypeSelectButton;

	/**
	 * Row kinds: the outer row view's tag is one of these Integers, while its text field or picker
	 * button carries the RequiredEntry. Entries of type formTypeVisit are built as rows tagged
	 * formTypeCard, and collectFormValues reads values only from rows tagged formTypeText or
	 * formTypeCard.
	 */
	private final int formTypeText = 0;
	private final int formTypeCard = 1;
	private final int formTypeVisit = 2;
	private final int formTypeReserved = 3;
	private final int formTypeOther = 4;
	public static Intent createIntent(Activity activity, ShiftTable shiftTable,
			DoctorBriefEntity doctor) {
		return new IntentBuilder(activity, OrderForGuahaoActivity.class)
				.putShiftTable(shiftTable).putDoctor(doctor).build();
	}

	@Inject
	protected ServerStub mStub;

	/**
	 * Views are looked up before bindData writes the shift and doctor details into them.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();

		initActionBar();
		bindData();
	}

	private void initViews() {
		setContentView(R.layout.activity_appointment_info);

		orderTipText = (TextView) findViewById(R.id.orderTipTxt);
		visitTypeContainer = (LinearLayout) findViewById(R.id.visitTypeConfigLayout);

		visitTypeText = (TextView) findViewById(R.id.visitTypeTxt);
		payChannelText = (TextView) findViewById(R.id.payChannelSelectTxt);
		patientNameText = (TextView) findViewById(R.id.patientNameTxt);
		timeSectionText = (TextView) findViewById(R.id.timeSectionTxt);

		visitTypeButton = findViewById(R.id.visitTypeSelectBtn);
		payChannelButton = findViewById(R.id.payChannelSelectBtn);
		patientSelectButton = findViewById(R.id.patientSelectBtn);
		timeSectionButton = findViewById(R.id.timeSectionSelectBtn);

		clinicFeeText = (TextView) findViewById(R.id.clinicFeeTxt);
		clinicTypeText = (TextView) findViewById(R.id.clinicTypeTxt);
		clinicTimeText = (TextView) findViewById(R.id.clinicTimeTxt);
		expertNameText = (TextView) findViewById(R.id.expertNameTxt);
		deptNameText = (TextView) findViewById(R.id.deptNameTxt);
	}

	protected void initActionBar() {
		com.actionbarsherlock.app.ActionBar actionBar = getSupportActionBar();
		ActionBarHelper.setup(this, actionBar, "挂号信息");
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setIcon(R.drawable.ic_back);
	}

	/**
	 * Fills the read-only header from the intent extras alone; nothing here depends on the order
	 * form.
	 */
	private void bindData() {
		deptNameText.setText(doctor.getHospDeptName());
		expertNameText.setText(doctor.getDoctorName());
		String dateString = formatDate(shiftTable.getDate()) + " "
				+ shiftTable.getApm();
		clinicTimeText.setText(dateString);
		clinicTypeText.setText(shiftTable.getClinicType());
		// The price, in fen, is divided by 100 for display, e.g. 1250 shows as "12.5元".
		clinicFeeText.setText(shiftTable.getPrice() / 100.0 + "元");
	}

	/**
	 * Renders the date as a four-digit year, then a two-digit month and a two-digit day, joined by
	 * hyphens.
	 */
	private String formatDate(Date date) {
		SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd");
		return ft.format(date);
	}

	/**
	 * Dispatches by view id. The card branch remembers the tapped button so that
	 * handleCardTypeResult can update that row, and it reads the RequiredEntry from the tag set in
	 * buildFormEntries.
	 */
	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.timeSectionSelectBtn) {
			showTimeSectionPicker();
		} else if (id == R.id.patientSelectBtn) {
			showContactPicker();
		} else if (id == R.id.payChannelSelectBtn) {
			showPayChannelPicker();
		} else if (id == R.id.visitTypeSelectBtn) {
			showVisitTypePicker();
		} else if (id == R.id.cardTypeSelectBtn) {
			cardTypeSelectButton = view;
			showCardTypePicker((OrderInfo.RequiredEntry) view.getTag());
		} else if (id == R.id.appointmentBtn) {
			submitOrder();
		} else if (id == R.id.actionbar_next_step) {
			// Opens the rules page for this doctor's department and doctor id, with an empty first
			// argument.
			startActivity(OrderRuleInfoActivity.createIntent(this, "", doctor.getHospDeptId(), doctor.getDoctorId()));
		} else if (id == R.id.actionbar_home_btn) {
			finish();
		}
	}

	/**
	 * The picker receives a single title mapped to the list of section labels and answers under
	 * request code 0.
	 */
	private void showTimeSectionPicker() {
		HashMap<String, List<String>> hashMap = new HashMap<String, List<String>>();
		if (isOrderInfoMissing()) {
			return;
		}
		List<OrderInfo.TimeSection> timeSections = orderInfo.getTimeSections();
		List<String> timeList = new ArrayList<String>();
		for (OrderInfo.TimeSection item : timeSections) {
			timeList.add(item.getTimeSection());
		}
		hashMap.put("选择时间段", timeList);
		Intent i = OrderOptionSelectActivity.createIntent(this, hashMap);
		startActivityForResult(i, 0);
	}

	/**
	 * The option pickers need the loaded order form; without it the user is asked for a patient
	 * first.
	 */
	private boolean isOrderInfoMissing() {
		if (orderInfo == null) {
			ToastUtils.show(OrderForGuahaoActivity.this, "请选择就诊人");
			return true;
		}
		return false;
	}

	/**
	 * Request code 1; the returned contact and mobile are handled in handleContactResult, which
	 * also starts loading the form.
	 */
	private void showContactPicker() {
		Intent i = ContactChooseActivity.createIntent(this, doctor, shiftTable, true, true);
		startActivityForResult(i, 1);
	}

	/**
	 * Lists the channel names in the form's order; the choice comes back under request code 4.
	 */
	private void showPayChannelPicker() {
		if (isOrderInfoMissing()) {
			return;
		}
		HashMap<String, List<String>> hashMap = new HashMap<String, List<String>>();
		List<OrderInfo.PayChannel> payChannels = orderInfo.getPayChannels();
		List<String> channelList = new ArrayList<String>();
		for (OrderInfo.PayChannel channel : payChannels) {
			channelList.add(channel.getPayName());
		}
		hashMap.put("选择支付方式", channelList);
		Intent i = OrderOptionSelectActivity.createIntent(this, hashMap);
		startActivityForResult(i, 4);
	}

	/**
	 * Lists the visit type names; the choice comes back under request code 2 and then rebuilds the
	 * form rows.
	 */
	private void showVisitTypePicker() {
		if (isOrderInfoMissing()) {
			return;
		}
		HashMap<String, List<String>> hashMap = new HashMap<String, List<String>>();
		List<RequiredConfig> requiredConfigList = orderInfo
				.getRequiredConfigs();
		List<String> configList = new ArrayList<String>();
		for (RequiredConfig config : requiredConfigList) {
			configList.add(config.getVisitTypeName());
		}
		hashMap.put("选择初/复诊", configList);
		Intent i = OrderOptionSelectActivity.createIntent(this, hashMap);
		startActivityForResult(i, 2);
	}

	/**
	 * Offers the option names of the tapped card entry; the chosen name comes back under request
	 * code 3.
	 */
	private void showCardTypePicker(RequiredEntry entry) {
		List<NameValues> options = entry.getNameValues();
		HashMap<String, List<String>> hashMap = new HashMap<String, List<String>>();
		List<String> names = new ArrayList<String>();
		for (NameValues option : options) {
			names.add(option.getName());
		}
		hashMap.put("选择就诊卡号", names);
		Intent i = OrderOptionSelectActivity.createIntent(this, hashMap);
		startActivityForResult(i, 3);
	}

	/**
	 * Returns true for every item, so the home item finishes the activity and any other item is
	 * consumed without doing anything.
	 */
	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		}
		return true;
	}

	/**
	 * Request codes: 0 time section, 1 patient, 2 visit type, 3 card option, 4 pay channel. Any
	 * result other than RESULT_OK, such as a cancelled picker, is ignored, and only unknown codes
	 * reach the superclass.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 0:
				handleTimeSectionResult(data);
				break;
			case 1:
				handleContactResult(data);
				break;
			case 2:
				handleVisitTypeResult(data);
				break;
			case 3:
				handleCardTypeResult(data);
				break;
			case 4:
				handlePayChannelResult(data);
				break;
			default:
				super.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	/**
	 * The picker returns the chosen label under "data"; the label is mapped back to its id for the
	 * order, and the label itself is kept for display.
	 */
	private void handleTimeSectionResult(Intent data) {
		if (data != null && data.getExtras() != null) {
			String timeSection = data.getExtras().getString("data");
			newOrder.setTimeSectionId(timeSectionValue(timeSection));
			newOrder.setTimeSection(timeSection);
			String tip = formatTimeSection(timeSection);
			timeSectionText.setText(tip);
		}
	}

	private void handlePayChannelResult(Intent data) {
		if (data != null && data.getExtras() != null) {
			String payChannel = data.getExtras().getString("data");
			newOrder.setPayType(payChannelValue(payChannel));
			String tip = formatPayChannel(payChannel);
			payChannelText.setText(tip);
		}
	}

	/**
	 * Each new patient starts a fresh form load, so the defaults from setOrderInfo are computed
	 * again for that patient. The name view is looked up again here and written only if it is
	 * found.
	 */
	private void handleContactResult(Intent data) {
		if (data != null && data.getExtras() != null) {
			contact = (ContactEntity) data.getExtras().getSerializable(
					"com.talvetor.palm.hbszlhospital.extra.CONTACT_ENTITY");
			mobile = data.getExtras().getString("com.talvetor.palm.hbszlhospital.extra.MOBILE");
			newOrder.setPatient(contact);
			newOrder.setBackupMobile(mobile);
			patientNameText = (TextView) findViewById(R.id.patientNameTxt);
			if (patientNameText != null) {
				patientNameText.setText("就诊人：" + contact.getName());

			}
			createOrderInfoTask().execute();
		}
	}

	/**
	 * A protected factory, so a subclass can supply a different form-loading task; this one is
	 * built from the chosen contact and the shift's case id.
	 */
	protected BaseTask<OrderInfo> createOrderInfoTask() {
		return new OrderCreateTask(this, contact, shiftTable.getShiftCaseId(),
				new OrderResultCallback(this));
	}

	/**
	 * Installs the loaded form and applies its defaults: the first pay channel, the first time
	 * section when there are several, and the visit type with its form rows. Picks already stored
	 * in newOrder may be overwritten by these defaults.
	 */
	public void setOrderInfo(OrderInfo info) {
		orderInfo = info;
		refreshPayChannel();
		refreshTimeSection();
		refreshVisitType();
	}

	/**
	 * Maps the chosen visit type name to its id, stores both on the order, then rebuilds the form
	 * rows for that type.
	 */
	private void handleVisitTypeResult(Intent data) {
		if (data != null && data.getExtras() != null) {
			String type = data.getExtras().getString("data");
			newOrder.setVisitType(requiredConfigValue(type));
			newOrder.setVisitTypeName(type);
			String tip = formatVisitType(type);
			visitTypeText.setText(tip);
			updateFormForCode(requiredConfigValue(type));
		}
	}

	/**
	 * Only the option's name is written into the row; its value is looked up at submit time by
	 * findCardValue.
	 */
	private void handleCardTypeResult(Intent data) {
		if (data != null && data.getExtras() != null) {
			String tip = data.getExtras().getString("data");
			// Only the tapped card picker row is updated.
			TextView cardText = (TextView) cardTypeSelectButton
					.findViewById(R.id.tipTxt);
			if (cardText != null) {
				cardText.setText(tip);
			}
		}
	}

	/**
	 * Returns the id of the first section whose label equals the choice, or an empty string for
	 * null or no match. orderInfo is already set here, because the picker only opens after
	 * isOrderInfoMissing returns false.
	 */
	private String timeSectionValue(String timeSection) {
		if (timeSection != null) {
			List<OrderInfo.TimeSection> timeSections = orderInfo
					.getTimeSections();
			for (OrderInfo.TimeSection section : timeSections) {
				if (timeSection.equals(section.getTimeSection())) {
					return section.getTimeId();
				}
			}
		}
		return "";
	}

	/**
	 * Uses the same lookup for pay channels: null or an unmatched name gives an empty pay type.
	 */
	private String payChannelValue(String channel) {
		if (channel != null) {
			List<OrderInfo.PayChannel> payChannels = orderInfo
					.getPayChannels();
			for (OrderInfo.PayChannel pl : payChannels) {
				if (channel.equals(pl.getPayName())) {
					// The picker shows channel names, but the order stores the matching channel
					// id.
					return pl.getPayId();
				}
			}
		}
		return "";
	}

	/**
	 * Maps a visit type name to its id in the same way; an empty result leaves the order with an
	 * empty visit type.
	 */
	private String requiredConfigValue(String desc) {
		if (desc != null) {
			List<OrderInfo.RequiredConfig> configs = orderInfo
					.getRequiredConfigs();
			for (RequiredConfig config : configs) {
				if (desc.equals(config.getVisitTypeName())) {
					return config.getVisitTypeId();
				}
			}
		}
		return "";
	}

	/**
	 * Nothing is sent unless validation and form collection both pass; each failure has already
	 * shown its own toast.
	 */
	private void submitOrder() {
		if (validateAndFill()) {
			createSubmitTask().execute();
		}
	}

	/**
	 * A protected factory; the task is given newOrder and reports back to this activity as its
	 * ResultListener.
	 */
	protected BaseTask<SubmitOrderResult> createSubmitTask() {
		return new SubmitBookingOrderTask(this, newOrder, this);
	}

	/**
	 * The doctor id and shift case id come from the intent extras, but the department id comes
	 * from the loaded form. These are set before the form rows are collected.
	 */
	private boolean validateAndFill() {
		if (validateInput()) {
			newOrder.setExpertId(doctor.getDoctorId());
			newOrder.setHospDeptId(orderInfo.getHospDeptId());
			newOrder.setShiftCaseId(shiftTable.getShiftCaseId());
			return collectFormValues();
		}
		return false;
	}

	/**
	 * Checks run in order: contact and orderInfo come before the limit checks, which read the
	 * patient's card number through newOrder.
	 */
	private boolean validateInput() {
		if (contact == null) {
			ToastUtils.show(OrderForGuahaoActivity.this, "请选择就诊人");
			return false;
		}
		if (orderInfo == null) {
			ToastUtils.show(OrderForGuahaoActivity.this,
					"表单加载失败，请返回重新下单");
			return false;
		}
		// a sex limit of 3 accepts patients of either sex
		if ((orderInfo.getSexLimit() != 3)
				&& (orderInfo.getSexLimit() != IdCardUtils.getSex(newOrder.getPatient()
						.getCardNo()))) {
			ToastUtils.show(OrderForGuahaoActivity.this, "就诊人性别不合要求");
			return false;
		}
		try {
			int age = IdCardUtils.getAge(newOrder.getPatient().getCardNo());
			// Both age limits are inclusive: with a lower limit of 18 and a top limit of 60, ages
			// 18 and 60 pass, while 17 or 61 is rejected.
			if ((orderInfo.getAgeLowerLimit() > age)
					|| (orderInfo.getAgeTopLimit() < age)) {
				ToastUtils.show(OrderForGuahaoActivity.this, "就诊人年龄不合要求");
				return false;
			}
		} catch (ParseException e) {
			ToastUtils.show(OrderForGuahaoActivity.this, "就诊人身份证号不正确");
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Walks the form rows in display order and turns each text or card row into a name-value pair
	 * keyed by the entry's name. Optional entries are added even when empty. A required entry that
	 * is empty or fails isValid aborts the whole submit, and the order's required data is replaced
	 * only when every row passes.
	 */
	private boolean collectFormValues() {
		List<NameValuePair<String, String>> formValues = new ArrayList<NameValuePair<String, String>>();
		int count = visitTypeContainer.getChildCount();
		for (int i = 0; i < count; i++) {
			View view = visitTypeContainer.getChildAt(i);
			String value = "";// 输入值
			OrderInfo.RequiredEntry entry = null;
			TextView textView = null;
			// Rows tagged visit, reserved or other leave textView null and are skipped by the
			// check below.
			switch ((Integer) view.getTag()) {
			case formTypeText:
				textView = (TextView) view.findViewById(R.id.form_text_value);
				entry = (OrderInfo.RequiredEntry) textView.getTag();
				value = textView.getText().toString().trim();
				break;
			case formTypeCard:
				textView = (TextView) view.findViewById(R.id.tipTxt);
				View button = view
						.findViewById(R.id.cardTypeSelectBtn);
				entry = (RequiredEntry) button.getTag();
				// The card row shows an option name, so the stored value is looked up from it; an
				// unmatched name becomes an empty value, which a required entry then rejects.
				value = findCardValue(entry, textView.getText().toString()
						.trim());
				break;
			case formTypeVisit:
				break;
			case formTypeReserved:
				break;
			case formTypeOther:
				break;
			}
			if ((textView != null) && (entry != null)) {
				NameValuePair<String, String> nameValues = new NameValuePair<String, String>();
				if (entry.isRequired()) {
					if (value.equals("")) {
						ToastUtils.show(this, entry.getMemo() + "不能为空！");
						return false;
					}
					if (!entry.isValid(value)) {
						ToastUtils.show(this, entry.getMemo() + "格式不对！");
						return false;
					}
				}
				nameValues.setName(entry.getName());
				nameValues.setValue(value);
				formValues.add(nameValues);
			}
		}
		newOrder.setRequiredDatas(formValues);
		return true;
	}

	/**
	 * Returns the value of the first option whose name equals the shown text, or an empty string
	 * when none does.
	 */
	private String findCardValue(RequiredEntry entry, String name) {
		List<NameValues> nameValues = entry.getNameValues();
		for (NameValues nameValue : nameValues) {
			String optionName = nameValue.getName();
			if (name.equals(optionName)) {
				return nameValue.getValue();
			}
		}
		return "";
	}

	/**
	 * With exactly one section, the button is hidden only when that section has no id; otherwise
	 * its visibility is left as it is and newOrder's time section is not set here. With no
	 * sections the button is hidden.
	 */
	private void refreshTimeSection() {
		int timeSectionCount = orderInfo.getTimeSections().size();
		// With more than one section, the first one is shown and set on the order until the user
		// picks another.
		if (timeSectionCount > 1) {
			if (timeSectionButton == null) {
				timeSectionButton = findViewById(R.id.timeSectionSelectBtn);
			}
			timeSectionButton.setVisibility(View.VISIBLE);
			int firstIndex = 0;
			String firstValue = orderInfo.getTimeSections().get(firstIndex)
					.getTimeSection();
			timeSectionText.setText(formatTimeSection(firstValue));
			newOrder.setTimeSectionId(orderInfo.getTimeSections().get(firstIndex).getTimeId());
			newOrder.setTimeSection(firstValue);
		} else if (timeSectionCount == 1) {
			String sectionId = orderInfo.getTimeSections().get(0).getTimeId();
			if ((sectionId == null) || (sectionId.equals(""))) {
				ViewUtils.setGone(timeSectionButton, true);
			}
		}
		if (timeSectionCount == 0) {
			ViewUtils.setGone(timeSectionButton, true);
		}
	}

	/**
	 * Keeps the visit type button only if at least one config carries form entries; with no
	 * configs, or only configs without entries, the button is hidden.
	 */
	private void refreshVisitType() {
		refreshRequiredConfigs(orderInfo.getRequiredConfigs());
		boolean isInvisible = true;
		for (RequiredConfig item : orderInfo.getRequiredConfigs()) {
			if (item.getRequiredEntries().size() != 0) {
				isInvisible = false;
				ViewUtils.setGone(visitTypeButton, isInvisible);
				return;
			}
		}
		ViewUtils.setGone(visitTypeButton, isInvisible);
	}

	/**
	 * Preselects the first channel; an empty list hides the button and leaves newOrder's pay type
	 * unchanged.
	 */
	private void refreshPayChannel() {
		List<OrderInfo.PayChannel> payChannels = orderInfo.getPayChannels();
		if (payChannels.size() == 0) {
			ViewUtils.setGone(payChannelButton, true);
		} else {
			String firstPayValue = orderInfo.getPayChannels()
					.get(0).getPayName();
			payChannelText.setText(formatPayChannel(firstPayValue));
			// Shows the first channel's name, but stores its id on the order.
			newOrder.setPayType(orderInfo.getPayChannels().get(0)
					.getPayId());
			ViewUtils.setGone(payChannelButton, false);
		}
	}

	/**
	 * A single config is applied directly. With several configs, only the first one flagged as
	 * selected is applied, so when none is selected the label, the order fields and the form rows
	 * are left unchanged.
	 */
	private void refreshRequiredConfigs(
			List<OrderInfo.RequiredConfig> requiredConfigs) {
		if ((requiredConfigs == null) || (requiredConfigs.size() == 0))
			return;
		if (requiredConfigs.size() == 1) {
			RequiredConfig config = requiredConfigs.get(0);
			visitTypeText.setText(formatVisitType(config.getVisitTypeName()));
			newOrder.setVisitType(config.getVisitTypeId());
			newOrder.setVisitTypeName(config.getVisitTypeName());
			visitTypeContainer.removeAllViews();
			buildFormEntries(config);
		} else {
			for (RequiredConfig config : requiredConfigs) {
				if (!config.isSelected())
					continue;
				visitTypeText.setText(formatVisitType(config.getVisitTypeName()));
				newOrder.setVisitType(config.getVisitTypeId());
				newOrder.setVisitTypeName(config.getVisitTypeName());
				visitTypeContainer.removeAllViews();
				buildFormEntries(config);
				break;
			}
		}
	}

	private String formatVisitType(String value) {
		return "初/复诊: " + value;
	}

	private String formatTimeSection(String value) {
		return "预约时间段：" + value;
	}

	private String formatPayChannel(String value) {
		return "支付方式：" + value;
	}

	/**
	 * For a config whose id passes the comparison, a config with entries replaces the rows and the
	 * loop goes on, while the first one without entries empties the container and ends the search.
	 */
	private void updateFormForCode(String code) {
		List<RequiredConfig> requiredConfigs = orderInfo.getRequiredConfigs();
		for (RequiredConfig config : requiredConfigs) {
			String configCode = config.getVisitTypeId();
			if (code != configCode)
				continue;
			if (config.getRequiredEntries().size() != 0) {
				visitTypeContainer.removeAllViews();
				buildFormEntries(config);
				continue;
			}
			if (visitTypeContainer.getChildCount() > 0)
				visitTypeContainer.removeAllViews();
			return;
		}
	}

	/**
	 * Inflates one row per entry, in order. Text entries get an input whose hint is marked as
	 * required where needed and which is prefilled from findEntryValue. Option entries get a
	 * picker row that shows the first option's name, so they need at least one option. Any other
	 * entry type throws IllegalArgumentException and stops building the remaining rows.
	 */
	private void buildFormEntries(OrderInfo.RequiredConfig config) {
		for (int i = 0; i < config.getRequiredEntries().size(); i++) {
			OrderInfo.RequiredEntry entry = config.getRequiredEntries().get(i);
			if (entry.getType() == formTypeText) {
				LinearLayout textLayout = (LinearLayout) LayoutInflater.from(
						this).inflate(R.layout.form_text, null);
				TextView textView = (TextView) textLayout
						.findViewById(R.id.form_text_value);

				textLayout.setTag(formTypeText);
				textView.setTag(entry);
				if (entry.isRequired()) {
					textView.setHint(entry.getMemo() + "(必填)");
				} else {
					textView.setHint(entry.getMemo());
				}
				String formVal = findEntryValue(config, entry.getName());
				if (!formVal.equals("")) {
					textView.setText(formVal);
				}
				visitTypeContainer.addView(textLayout);
			} else if (entry.getType() == formTypeVisit) {
				LinearLayout textLayout = (LinearLayout) LayoutInflater.from(
						this).inflate(R.layout.visit_type_config_layout, null);
				ViewGroup button = (ViewGroup) textLayout
						.findViewById(R.id.cardTypeSelectBtn);

				textLayout.setTag(formTypeCard);
				button.setTag(entry);
				TextView textView = (TextView) textLayout
						.findViewById(R.id.tipTxt);
				textView.setText(entry.getNameValues().get(0).getName());
				visitTypeContainer.addView(textLayout);
			} else {
				throw new IllegalArgumentException("form type is illegal");
			}
		}
	}

	/**
	 * Searches the options of every entry for one whose ref equals the key and returns its ref
	 * value; an empty string means the field gets no prefill.
	 */
	private String findEntryValue(OrderInfo.RequiredConfig config, String key) {
		List<OrderInfo.RequiredEntry> entries = config.getRequiredEntries();
		for (RequiredEntry entry : entries) {
			List<NameValues> nameValues = entry.getNameValues();
			for (NameValues nameValue : nameValues) {
				if (nameValue.getRef().equals(key)) {
					return nameValue.getRefValue();
				}
			}
		}
		return "";
	}

	/**
	 * Shows the text from ErrorMessages in a dialog with an exit button and a retry button.
	 */
	public void showError(Exception e) {
		String msg = ErrorMessages.getMessage(e);
		new AlertDialog.Builder(this).setTitle("提示").setMessage(msg)
				.setNegativeButton("退出", new FinishOnClickListener(this))
				.setPositiveButton("重试", new RetryOrderInfoOnClickListener(this))
				.create().show();
	}

	/**
	 * When a result arrives, opens the result screen built by createResultIntent.
	 */
	@Override
	public void onResult(SubmitOrderResult result) {
		startActivity(createResultIntent(result));
	}

	/**
	 * Passes the result screen the shift, the doctor, the loaded form, the submitted order and the
	 * server result.
	 */
	protected Intent createResultIntent(SubmitOrderResult result) {
		return OrderInfoForGuahaoActivity.createIntent(this, shiftTable, doctor,
				orderInfo, newOrder, result);
	}

	@Override
	public void onError(Exception e) {
	}
}
