/*
 * Entry screen for check reports. It reuses the contact-choosing screen with ContactReportFragment
 * as its list. When a contact is picked, it starts a ReportInfoTask that loads that contact's
 * reports and opens CheckReportListActivity.
 */
package com.talvetor.palmHospital.reports;

import android.app.Activity;
import android.content.Intent;

import com.actionbarsherlock.app.ActionBar;
import com.google.inject.Inject;
import com.talvetor.common.util.ActionBarHelper;
import com.talvetor.common.util.IntentBuilder;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.palmHospital.personalCenter.ContactChooseActivity;
import com.talvetor.palmHospital.personalCenter.ContactSelectListFragment;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.ContactEntity;

import java.util.List;

public class CheckReportActivity extends ContactChooseActivity {

    /**
     * Package-visible so that ReportInfoTask can reach the server through its owner.
     */
    @Inject
    ServerStub mStub;

    /**
     * Builds the launch intent with the choose-patient option turned on.
     */
    public static Intent createIntent(Activity context) {
        return new IntentBuilder(context, CheckReportActivity.class).withChoosePatient(true)
                .build();
    }

    @Override
    protected void initActionBar() {
        ActionBar bar = ActionBarHelper.setup(this, getSupportActionBar(),
                R.string.baogaodan);
        bar.setDisplayHomeAsUpEnabled(true);
        bar.setIcon(R.drawable.ic_back);
    }

    @Override
    protected ContactSelectListFragment createContactFragment() {
        return new ContactReportFragment();
    }

    @Override
    public void onContactSelected(List<ContactEntity> contacts, int selectedPos) {
        // selectedPos indexes the list handed in; a null entry there starts no request.
        ContactEntity contact = contacts.get(selectedPos);
        if (contact != null) {
            new ReportInfoTask(this, this, contact.getId()).execute();
        }
    }

}
