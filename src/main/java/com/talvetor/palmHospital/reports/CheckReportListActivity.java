/*
 * Lists one patient's reports from the ReportInfoEntity that ReportInfoTask passes as an intent
 * extra. It shows the user name and titles the action bar with the entity's message. It then
 * either puts a ReportListFragment in the list container or, when there are no reports, shows the
 * tip container instead.
 */
package com.talvetor.palmHospital.reports;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;
import com.google.inject.Inject;
import com.talvetor.common.base.ActionBarActivity;
import com.talvetor.common.util.ActionBarHelper;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.ReportInfoEntity;

import roboguice.inject.InjectExtra;

public class CheckReportListActivity extends ActionBarActivity {

    /**
     * The key must match the one ReportInfoTask writes.
     */
    @InjectExtra(value = "com.talvetor.palm.hbszlhospital.extra.REPORT_INFO_CONTENT")
    private ReportInfoEntity reportInfo;

    private TextView patientName;
    private LinearLayout tipContainer;

    @Inject
    private ServerStub mStub;

    private void initViews() {
        setContentView(R.layout.reports_activity_check_report_list);
        this.patientName = (TextView) this.findViewById(R.id.patient_name);
        tipContainer = (LinearLayout) this.findViewById(R.id.tip_container);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must exist before the name and the list are set.
        initViews();
        patientName.setText(reportInfo.userName);
        setupActionBar();
        showReportList();
    }

    private void showReportList() {
        // A null or empty list shows only the tip, and no fragment is added.
        if (reportInfo.reports == null || reportInfo.reports.isEmpty()) {
            tipContainer.setVisibility(View.VISIBLE);
            return;
        }
        // Hidden explicitly so that the tip never shows alongside the list, whatever visibility
        // the layout gives it by default.
        tipContainer.setVisibility(View.GONE);
        ReportListFragment reportFragment = ReportListFragment
                .newInstance(reportInfo.reports);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction tx = manager.beginTransaction();
        tx.replace(R.id.report_list_container, reportFragment);

        tx.commit();
    }

    private void setupActionBar() {

        ActionBar bar = ActionBarHelper.setup(this, getSupportActionBar(),
                reportInfo.message);
        bar.setDisplayHomeAsUpEnabled(true);
        bar.setIcon(R.drawable.ic_back);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button closes this screen; every item, including unknown ones, is reported as
        // handled.
        switch (item.getItemId()) {
        case android.R.id.home:
            finish();
            break;

        default:
            break;
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
