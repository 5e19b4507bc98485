/*
 * Lists the prescription records of one patient. The contact comes as an intent extra, and its
 * name becomes the action bar title. A PrescriptionOrderFragment built from it is added on a first
 * start or found by tag after recreation. Tapping a record in that fragment opens
 * PrescriptionInfoActivity.
 */
package com.talvetor.palmHospital.prescription;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;
import com.talvetor.common.base.ActionBarActivity;
import com.talvetor.common.util.ActionBarHelper;
import com.talvetor.common.util.IntentBuilder;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.server.entity.ContactEntity;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;

@ContentView(R.layout.activity_prescription_order)
public class PrescriptionListActivity extends ActionBarActivity {

    /**
     * Declared optional, yet setupActionBar reads the contact's name, so callers must supply it,
     * as createIntent does.
     */
    @InjectExtra(optional = true, value = "com.talvetor.palm.hbszlhospital.extra.CONTACT_ENTITY")
    private ContactEntity contact;

    private PrescriptionOrderFragment orderFragment;

    /**
     * 创建启动这个Activity的Intent
     */
    public static Intent createIntent(Activity context, ContactEntity contact) {
        return new IntentBuilder(context, PrescriptionListActivity.class)
                .withContact(contact)
                .build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar();
        // Runs after the action bar setup; the fragment gets the contact through createFragment.
        initFragment(savedInstanceState);
    }

    protected void setupActionBar() {
        ActionBar actionBar = ActionBarHelper.setup(this, getSupportActionBar(), contact.getName());
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setIcon(R.drawable.ic_back);
    }

    private void initFragment(Bundle savedInstanceState) {
        // The fragment is created only when there is no saved state, because a recreated activity
        // already has it restored under the tag.
        if (savedInstanceState == null) {
            orderFragment = createFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, orderFragment, "prescription_orders")
                    .commit();
        } else {
            orderFragment = (PrescriptionOrderFragment) getSupportFragmentManager()
                    .findFragmentByTag("prescription_orders");
        }
    }

    protected PrescriptionOrderFragment createFragment() {
        return PrescriptionOrderFragment.newInstance(contact);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation finishes this screen.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
