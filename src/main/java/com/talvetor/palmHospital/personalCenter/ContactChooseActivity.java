/*
 * Shows the contact selection fragment and returns the picked contact to the caller through
 * setResult. When isChoosePatient is set, a contact whose status is not valid is sent to phone
 * verification instead. A RESULT_OK from that screen refreshes the fragment's list so the contact
 * can be chosen again. The fragment is created once, recovered by the tag "contact" after
 * recreation, and always gets this activity as its selection listener.
 */
package com.talvetor.palmHospital.personalCenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.DoctorBriefEntity;
import com.talvetor.server.entity.ShiftTable;
import com.talvetor.common.base.ActionBarActivity;
import com.talvetor.common.util.ActionBarHelper;
import com.talvetor.common.util.IntentBuilder;

import java.util.List;

import roboguice.inject.InjectExtra;

public class ContactChooseActivity extends ActionBarActivity implements ContactSelectListener<ContactEntity> {

    private ContactSelectListFragment contactFragment;

    /**
     * Required extra, set by newIntent through withChoosePatient; it decides whether a selection
     * checks the contact's status first.
     */
    @InjectExtra("com.talvetor.palm.hbszlhospital.extra.IS_CHOOSE_PATIENT") private boolean isChoosePatient;

    public static Intent createIntent(Activity activity , DoctorBriefEntity doctor,ShiftTable shiftTable,boolean isSubscribe, boolean isChoosePatient){
        return new IntentBuilder(activity, ContactChooseActivity.class).putDoctor(doctor).putShiftTable(shiftTable).withSubscribe(isSubscribe).withChoosePatient(isChoosePatient).build();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout();
        initActionBar();
        initFragment(savedInstanceState);
    }

    private void initFragment(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            contactFragment = createContactFragment();
            getSupportFragmentManager().beginTransaction().replace(
                    R.id.container, contactFragment, "contact").commit();
        } else {
            contactFragment = (ContactSelectListFragment) getSupportFragmentManager().findFragmentByTag(
                    "contact");
        }
        // Runs on both paths, so a restored fragment also reports to the new activity instance.
        contactFragment.setSelectionListener(this);
    }

    /**
     * Overridable factory, so a subclass can supply a different ContactSelectListFragment.
     */
    protected ContactSelectListFragment createContactFragment() {
        return new ContactSelectListFragment();
    }

    private void initLayout() {
        setContentView(R.layout.personal_contact_activity_contact_choose);
    }

    protected void initActionBar() {
        com.actionbarsherlock.app.ActionBar actionBar =
            ActionBarHelper.setup(this, getSupportActionBar(), R.string.choose_contact_title);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setIcon(R.drawable.ic_back);
    }

    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:
            finish();
            break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            contactFragment.reload();
        }
    }

    @Override
    public void onContactSelected(List<ContactEntity> contactEntities, int position) {
        // Example: with isChoosePatient true and an unverified contact at position 2, nothing is
        // returned and verification starts. With a valid contact at position 2, the result carries
        // that contact plus the mobile of the entry at index 0, not the mobile of position 2.
        if (isChoosePatient) {
            ContactEntity contact = contactEntities.get(position);
            if (contact.isStatusValid()) {
                setResult(RESULT_OK,
                        new IntentBuilder().withContact(contactEntities.get(position)).withMobile(contactEntities.get(0).getMobile()).build());
                finish();
            } else
                startVerify(contact);
            
        } else {
            setResult(RESULT_OK, new IntentBuilder().withContact(contactEntities.get(position)).build());
            finish();
        }
    }

    /**
     * Uses request code 1. onActivityResult refreshes the list for any request code once the
     * result is RESULT_OK.
     */
    protected void startVerify(ContactEntity contact) {
        if (contact != null)
            startActivityForResult(ContactVerifyPhoneActivity.createIntent(this, contact), 1);
    }
}
