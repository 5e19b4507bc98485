/*
 * Settings screen that hosts SettingFragment. onCreate sets the layout and an action bar with a
 * title and back icon, then adds the fragment on a fresh start or finds the restored one by its
 * tag.
 */
package com.talvetor.palmHospital.personalCenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;
import com.talvetor.common.base.ActionBarActivity;
import com.talvetor.common.util.ActionBarHelper;
import com.talvetor.palm.hbszlhospital.R;

public class SettingActivity extends ActionBarActivity {
    /**
     * Set in both branches of initFragment, so it points at the fragment shown in either case.
     */
    private Fragment settingFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        initContentView();
        
        initActionBar();
        
        initFragment(savedInstanceState);
    }
    
    private void initContentView() {
        setContentView(R.layout.personal_contact_activity_contact_choose);
    }
    
    private void initActionBar() {
        ActionBar actionBar = ActionBarHelper.setup(this, getSupportActionBar(), R.string.home_settings);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setIcon(R.drawable.ic_back);
    }

    private void initFragment(Bundle savedInstanceState) {
        // Only a fresh start adds the fragment; after recreation the fragment manager has already
        // restored it, so adding another would stack a duplicate.
        if (savedInstanceState == null) {
            settingFragment = new SettingFragment();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.container, settingFragment, "setting").commit();
        }
        else {
            // The tag must match the "setting" used in replace above, or this lookup returns null.
            settingFragment = getSupportFragmentManager().findFragmentByTag("setting");
        }
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:
            finish();
            break;
        default:
            break;
        }
        // Home finishes, and super is still called for every item.
        return super.onOptionsItemSelected(item);
    }
}
