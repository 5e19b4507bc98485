/*
 * Shows one prescription: a header with the patient's name, age and gender plus the record's
 * doctor and fee date, and below it a DrugListFragment listing the record's drugs. Both entities
 * come from optional intent extras. createIntent writes the contact through IntentBuilder and the
 * record under its own key. onCreate sets up the action bar, finds the header views, fills them,
 * and then attaches the drug list. That list's fragment is created only on a first start and is
 * looked up by tag after recreation.
 */
package com.talvetor.palmHospital.prescription;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;
import com.talvetor.common.base.ActionBarActivity;
import com.talvetor.common.util.ActionBarHelper;
import com.talvetor.common.util.IntentBuilder;
import com.talvetor.lib.util.IdCardUtils;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.PrescriptionRecordEntity;

import java.text.ParseException;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;

@ContentView(R.layout.activity_prescription_info)
public class PrescriptionInfoActivity extends ActionBarActivity {

    /**
     * Optional, so a missing extra leaves it null and bindInfo then skips the header.
     */
    @InjectExtra(optional = true, value = "com.talvetor.palm.hbszlhospital.extra.CONTACT_ENTITY")
    private ContactEntity contact;
    /**
     * Written by createIntent under the same key; putExtra accepts the record only as a
     * Serializable or Parcelable type.
     */
    @InjectExtra(optional = true, value = "PrescriptionRecord")
    private PrescriptionRecordEntity prescriptionRecord;
    private DrugListFragment drugListFragment;

    private TextView patientNameView;
    private TextView patientAgeView;
    private TextView patientSexView;
    private TextView doctorNameView;
    private TextView feeDateView;

    /**
     * 创建启动这个Activity的Intent
     */
    public static Intent createIntent(Activity context, ContactEntity contact,
            PrescriptionRecordEntity record) {
        Intent intent = new IntentBuilder(context, PrescriptionInfoActivity.class)
                .withContact(contact)
                .build();
        intent.putExtra("PrescriptionRecord", record);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar();
        // initViews must run before bindInfo, which writes into the views it finds.
        initViews();
        bindInfo();
        // On a first start the drug list needs prescriptionRecord, because createFragment reads
        // its id.
        initFragment(savedInstanceState);
    }

    protected void setupActionBar() {
        ActionBar actionBar = ActionBarHelper.setup(this, getSupportActionBar(), "处方详情");
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setIcon(R.drawable.ic_back);
    }

    private void initViews() {
        patientNameView = (TextView) findViewById(R.id.patientName);
        patientAgeView = (TextView) findViewById(R.id.patientAge);
        patientSexView = (TextView) findViewById(R.id.patientSex);
        doctorNameView = (TextView) findViewById(R.id.doctorName);
        feeDateView = (TextView) findViewById(R.id.feeDate);
    }

    private void bindInfo() {
        // The header is filled only when both entities are present. Age is taken from the
        // contact's ID card number.
        if (contact != null && prescriptionRecord != null) {
            // 填充头部Info数据
            patientNameView.setText(contact.getName());
            patientAgeView.setText(ageOf(contact));
            patientSexView.setText(contact.getGender().getDisplayName(this));
            doctorNameView.setText(prescriptionRecord.getDoctorName());
            feeDateView.setText(prescriptionRecord.getFeeDate());
        }
    }

    /**
     * The age in whole years read from the contact's ID card number, or an empty text when the
     * number holds no birth date.
     */
    private static String ageOf(ContactEntity contact) {
        try {
            return String.valueOf(IdCardUtils.getAge(contact.getCardNo()));
        } catch (ParseException e) {
            return "";
        }
    }

    private void initFragment(Bundle savedInstanceState) {
        // On a first start the fragment is created and added under the tag. After recreation the
        // fragment manager has already restored it, so it is only looked up by the same tag and no
        // second copy is added.
        if (savedInstanceState == null) {
            drugListFragment = createFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, drugListFragment, "prescription_orders")
                    .commit();
        } else {
            drugListFragment = (DrugListFragment) getSupportFragmentManager().findFragmentByTag(
                    "prescription_orders");
        }
    }

    protected DrugListFragment createFragment() {
        // Requires prescriptionRecord to be present; the fragment also keeps the id in its own
        // saved state.
        return new DrugListFragment(prescriptionRecord.getId());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The Up button finishes this screen, returning to the one below.
                finish();
                break;
        }
        // The base class is still consulted for every item, including home.
        return super.onOptionsItemSelected(item);
    }

}
