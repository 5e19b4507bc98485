/*
 * Hosts ContactManageListFragment for managing contacts and refreshes its list whenever a screen
 * started from here returns RESULT_OK, whatever the request code.
 */
package com.talvetor.palmHospital.personalCenter;

import android.content.Intent;
import android.os.Bundle;

import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.common.base.ActionBarActivity;
import com.talvetor.common.util.ActionBarHelper;

public class ContactManageActivity extends ActionBarActivity {

    private ContactManageListFragment manageFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout();
        setupActionBar();
        initFragment(savedInstanceState);
    }

    private void initLayout() {
        setContentView(R.layout.personal_contact_activity_contact_choose);
    }

    private void setupActionBar() {
        com.actionbarsherlock.app.ActionBar actionBar = ActionBarHelper.setup(this, getSupportActionBar(), R.string.home_contacts_manage);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setIcon(R.drawable.ic_back);
    }

    
    /**
     * Creates the fragment only on first creation. After recreation it is recovered by the tag
     * "contact", so no second copy is added.
     */
    private void initFragment(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            manageFragment = new ContactManageListFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, manageFragment, "contact")
                    .commit();
        } else {
            manageFragment = (ContactManageListFragment) getSupportFragmentManager()
                    .findFragmentByTag("contact");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK triggers a refresh, whatever the request code.
        if (resultCode == RESULT_OK) {
            manageFragment.reload();
        }
    }

	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		 // Only the item whose getItemId() is android.R.id.home closes the screen; every item still
		 // reaches super.onOptionsItemSelected.
		 switch (item.getItemId()) {
	        case android.R.id.home:
	            finish();
	            break;

	        default:
	            break;
	        }
	        return super.onOptionsItemSelected(item);
	}
}
