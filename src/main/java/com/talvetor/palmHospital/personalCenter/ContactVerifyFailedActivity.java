/*
 * Shows a fixed contact-check-failed layout under the contact title and holds no data of its own.
 */
package com.talvetor.palmHospital.personalCenter;

import android.os.Bundle;

import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.ui.base.ActionBarActivity;
import com.talvetor.ui.util.ActionBarHelper;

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
        com.actionbarsherlock.a.a actionBar = ActionBarHelper.setupTitle(this, c(), R.string.title_contact);
        actionBar.d(true);
        actionBar.a(R.drawable.ic_back);
    }

    @Override
    public boolean a(com.actionbarsherlock.b.j item) {
        // Home is handled here by returning true without calling super.a; other items go to the
        // superclass.
        switch (item.c()) {
            case android.R.id.home:
                finish();
                return true;
        }

        return super.a(item);
    }
}
