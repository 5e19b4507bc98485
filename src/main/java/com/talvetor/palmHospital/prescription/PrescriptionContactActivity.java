/*
 * Patient chooser shown before a prescription lookup. It titles the action bar and supplies a
 * PrescriptionContactFragment as the list. On selection, it opens the prescription list for a
 * contact whose status is valid, or starts verification otherwise.
 */
package com.talvetor.palmHospital.prescription;

import android.app.Activity;
import android.content.Intent;

import com.actionbarsherlock.app.ActionBar;
import com.talvetor.common.util.ActionBarHelper;
import com.talvetor.common.util.IntentBuilder;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.palmHospital.personalCenter.ContactChooseActivity;
import com.talvetor.palmHospital.personalCenter.ContactSelectListFragment;
import com.talvetor.server.entity.ContactEntity;

import java.util.List;

public class PrescriptionContactActivity extends ContactChooseActivity {

    public static Intent createIntent(Activity context) {
        // Sets the choose-patient flag on the intent for the base chooser to read.
        return new IntentBuilder(context, PrescriptionContactActivity.class)
                .withChoosePatient(true).build();
    }

    @Override
    protected void initActionBar() {
        ActionBar actionBar = ActionBarHelper.setup(this, getSupportActionBar(), "查处方单");
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setIcon(R.drawable.ic_back);
    }

    @Override
    protected ContactSelectListFragment createContactFragment() {
        return new PrescriptionContactFragment();
    }

    @Override
    public void onContactSelected(List<ContactEntity> data, int position) {
        ContactEntity c = data.get(position);
        // A null entry in the list is ignored rather than opened.
        if (c == null)
            return;
        if (c.isStatusValid()) {
            startActivity(PrescriptionListActivity.createIntent(this, c));
        } else {
            startVerify(c);
        }
    }

}
