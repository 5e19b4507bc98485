/*
 * Shows a fixed contact-check-failed layout under the contact title and holds no data of its own.
 */
package com.talvetor.palmHospital.personalCenter;

import android.os.Bundle;

import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.common.base.ActionBarActivity;
import com.talvetor.common.util.ActionBarHelper;

public class ContactVerifyFailedActivity extends ActionBarActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout();
        setupActionBar();
    }

    private void initLayout() {
        setContentView(R.layout.personal_contact_check_failed);
    }

    private void setupActionBar() {
        com.actionbarsherlock.app.ActionBar actionBar = ActionBarHelper.setup(this, getSupportActionBar(), R.string.title_contact);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setIcon(R.drawable.ic_back);
    }

    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
        // Home is handled here by returning true without calling super; other items go to the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
