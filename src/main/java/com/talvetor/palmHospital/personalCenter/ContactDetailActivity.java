/*
 * Shows one contact's details, loaded asynchronously by ContactDetailLoadTask for the contactId
 * extra, and offers verify, edit and delete actions. The verify and edit screens are started with
 * request codes 1 and 2. When either returns RESULT_OK, the contact is reloaded and this
 * activity's own result becomes RESULT_OK, so the opener can tell something changed.
 * updateVerifyState decides which hint views and buttons are visible, based on the contact's
 * status and relation.
 */
package com.talvetor.palmHospital.personalCenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.ContactRelation;
import com.talvetor.common.base.ActionBarActivity;
import com.talvetor.common.util.ActionBarHelper;
import com.talvetor.common.util.IntentBuilder;

import roboguice.inject.InjectExtra;

public class ContactDetailActivity extends ActionBarActivity implements View.OnClickListener {

    @InjectExtra("com.talvetor.palm.hbszlhospital.extra.CONTACT_ID") String contactId;

    private TextView nameView;
    private TextView cardView;
    private TextView phoneView;
    private TextView sexView;
    private View noCheckInfoView;
    private View checkedInfoView;
    private View verifyButton;
    private View removeButton;
    /**
     * Null until assigned; verifyContact and editContact do nothing while it is null.
     * Package-visible, unlike the view fields.
     */
    ContactEntity contact;

    @Inject
    ServerStub mStub;

    public static Intent newIntent(Activity activity, String contactId) {
        return new IntentBuilder(activity, ContactDetailActivity.class).withContactId(contactId)
                .build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        setupActionBar();
        setupClickListeners();
        // The load starts last, after the views, action bar and click listeners are set up.
        new ContactDetailLoadTask(this, this, contactId).execute();

    }


    private void bindViews() {
        setContentView(R.layout.contact_detail);
        nameView = (TextView) findViewById(R.id.textName);
        cardView = (TextView) findViewById(R.id.textCard);
        phoneView = (TextView) findViewById(R.id.textPhone);
        sexView = (TextView) findViewById(R.id.textSex);
        noCheckInfoView = findViewById(R.id.help_info_no_check);
        checkedInfoView = findViewById(R.id.help_info_checked);
        verifyButton = findViewById(R.id.btnVerify);
        removeButton = findViewById(R.id.btnRemove);
    }

    private void setupActionBar() {
        com.actionbarsherlock.app.ActionBar actionBar = getSupportActionBar();
        ActionBarHelper.setup(this, actionBar, R.string.home_contacts_detail);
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

    private void setupClickListeners() {
        verifyButton.setOnClickListener(this);
        removeButton.setOnClickListener(this);
    }

    /**
     * Dispatches by view id: verify, remove (which only asks for confirmation), edit and home.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btnVerify) {
            verifyContact();
        } else if (viewId == R.id.btnRemove) {
            showDeleteDialog();
        }else if(viewId == R.id.actionbar_next_step){
            editContact();
        }else if(viewId == R.id.actionbar_home_btn){
        	finish();
        }
    }

    /**
     * Editing is allowed only for the contact marked as self; its result comes back as request
     * code 2.
     */
    private void editContact() {
        if (contact != null && contact.isSelf())
            startActivityForResult(UpdateContactActivity.createEditContactIntent(this, contact), 2);
    }

    /**
     * Both dialog listeners receive this activity. Deletion happens in
     * ContactDetailRemoveConfirmListener, not in this method.
     */
    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("确认删除就诊人？");
        builder.setPositiveButton("确定", new ContactDetailRemoveConfirmListener(this));
        builder.setNegativeButton("取消", new ContactDetailDismissListener(this));
        builder.show();
    }

    /**
     * Package-visible and final; sets RESULT_OK before finishing so the opener sees a change.
     */
    final void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    private void verifyContact() {
        if (contact != null)
            startActivityForResult(ContactVerifyPhoneActivity.createIntent(this, contact), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1 comes from verifyContact and code 2 from editContact; any other code goes to the
        // superclass.
        switch (requestCode) {
        case 1:
        case 2:
            if (resultCode == RESULT_OK) {
                // Set before the reload so the result is already RESULT_OK even if the user leaves
                // before the reload completes.
                setResult(RESULT_OK);
                new ContactDetailLoadTask(this, this, contactId).execute();
            }
            break;
        default:
            super.onActivityResult(requestCode, resultCode, data);
            break;
        }
    }

    void displayContact(ContactEntity contact) {
        ActionBarHelper.setup(this, getSupportActionBar(), contact.getName());
        nameView.setText(contact.getName());
        cardView.setText(contact.getCardNo());
        phoneView.setText(contact.getMobile());
        sexView.setText(contact.getGender().getDisplayName(this));

        updateVerifyState(contact);
        ActionBarHelper.setup(this, getSupportActionBar(), getResources().getDrawable(R.drawable.ic_back), contact.getName(), "编辑", null);
    }

    /**
     * Three status cases. With no status, both hints and the verify button are hidden. With a
     * valid status, only the checked hint shows. Otherwise the unchecked hint and the verify
     * button show. INVISIBLE keeps the button's space in the layout, where GONE would remove it.
     */
    private void updateVerifyState(ContactEntity contact) {
        if (!contact.hasStatus()) {
            checkedInfoView.setVisibility(View.GONE);
            noCheckInfoView.setVisibility(View.GONE);
            verifyButton.setVisibility(View.INVISIBLE);
        } else if (contact.isStatusValid()) {
            checkedInfoView.setVisibility(View.VISIBLE);
            noCheckInfoView.setVisibility(View.GONE);
            verifyButton.setVisibility(View.INVISIBLE);
        } else {
            checkedInfoView.setVisibility(View.GONE);
            noCheckInfoView.setVisibility(View.VISIBLE);
            verifyButton.setVisibility(View.VISIBLE);
        }
        // Runs after the status branch and overrides it: for SELF the checked hint is always
        // hidden. Example: a SELF contact with a valid status first gets the checked hint VISIBLE,
        // then GONE here, and gets no remove button.
        if (contact.getRelation() == ContactRelation.SELF) {
            removeButton.setVisibility(View.INVISIBLE);
            checkedInfoView.setVisibility(View.GONE);
        } else {
            removeButton.setVisibility(View.VISIBLE);
        }
    }
}
