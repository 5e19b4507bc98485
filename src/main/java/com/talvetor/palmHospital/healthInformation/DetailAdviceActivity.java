/*
 * Shows one advice article in full. It is opened from AdviceListFragment with the entry, page
 * number and page count as extras. onCreate sets up the views and an action bar with a back icon.
 * It then starts an AdviceLoadTask, which reads those extras and fills titleView and contentView.
 */
package com.talvetor.palmHospital.healthInformation;

import android.os.Bundle;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;
import com.google.inject.Inject;
import com.talvetor.common.base.ActionBarActivity;
import com.talvetor.common.util.ActionBarHelper;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.AdviceEntity;

import roboguice.inject.InjectExtra;

public class DetailAdviceActivity extends ActionBarActivity {
    /**
     * The extra keys must match those that AdviceListFragment puts in its Intent.
     */
    @InjectExtra("com.talvetor.palm.hbszlhospital.extra.ADVICE_CONTENT")
    AdviceEntity advice;
    @InjectExtra("com.talvetor.palm.hbszlhospital.extra.ADVICE_PAGECOUNT")
    int pageCount;

    @InjectExtra("com.talvetor.palm.hbszlhospital.extra.ADVICE_CURRENTPAGENUM")
    int currentPageNum;

    TextView titleView;
    TextView contentView;

    @Inject
    ServerStub mStub;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are looked up before the task starts because showAdvice writes into titleView
        // and contentView.
        initViews();
        ActionBar actionBar = ActionBarHelper.setup(this, getSupportActionBar(), R.string.zixun);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // set the back button
        actionBar.setIcon(R.drawable.ic_back);

        new AdviceLoadTask(this, this).execute();
    }

    private void initViews() {
        setContentView(R.layout.health_activity_advice_content);
        titleView = (TextView) findViewById(R.id.advice_title);
        contentView = (TextView) findViewById(R.id.advice_content);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home finishes the activity, and every item, home or not, is reported as handled by
        // returning true.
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
