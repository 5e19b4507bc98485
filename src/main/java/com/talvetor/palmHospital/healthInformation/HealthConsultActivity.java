/*
 * Hosts the paged health advice list. onCreate sets the layout, configures the action bar with a
 * back icon, and places a new AdviceListFragment in advice_list_container. The layout must be set
 * before the fragment transaction so that the container exists.
 */
package com.talvetor.palmHospital.healthInformation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;
import com.talvetor.common.base.ActionBarActivity;
import com.talvetor.common.util.ActionBarHelper;
import com.talvetor.palm.hbszlhospital.R;

public class HealthConsultActivity extends ActionBarActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initLayout();
        setupActionBar();
        addFragment();
    }

    private void initLayout() {
        setContentView(R.layout.health_activity_advice_list);
    }

    private void addFragment() {
        Fragment listFragment = AdviceListFragment.newInstance();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace runs on every onCreate, so a re-created activity puts a fresh AdviceListFragment
        // in place of any restored one.
        transaction.replace(R.id.advice_list_container, listFragment);
        transaction.commit();
    }

    private void setupActionBar() {
        ActionBar actionBar = ActionBarHelper.setup(this, getSupportActionBar(), R.string.zixun);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // set the back button
        actionBar.setIcon(R.drawable.ic_back);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only home is acted on, by finishing, and true is returned for every item.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
