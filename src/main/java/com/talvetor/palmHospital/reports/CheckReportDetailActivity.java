/*
 * Shows one check report's details. The ReportDetailInfoEntity arrives as an injected intent
 * extra. onCreate inflates the layout, titles the action bar with the project name, writes the
 * patient fields and places a ReportDetailListFragment for the detail rows. A down button and an
 * up button slide a header panel with a one-second translate animation: onClick sets expanded and
 * starts the animation, and DetailAnimationListener completes the visibility changes when it ends,
 * reading this activity's package-visible views and flag.
 */
package com.talvetor.palmHospital.reports;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;
import com.talvetor.common.base.ActionBarActivity;
import com.talvetor.common.util.ActionBarHelper;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.server.entity.ReportDetailInfoEntity;

import roboguice.inject.InjectExtra;

public class CheckReportDetailActivity extends ActionBarActivity implements
        View.OnClickListener {

    /**
     * Filled by RoboGuice from the extra that ReportDetailTask puts in the intent; the key must
     * match that one exactly.
     */
    @InjectExtra(value = "com.talvetor.palm.hbszlhospital.extra.REPORT_DETAIL_INFO_CONTENT")
    private ReportDetailInfoEntity detailInfo;

    private TextView patientName;
    private TextView patientSex;
    private TextView patientAge;
    private TextView patientResult;
    private TextView patientDateAni;
    private TextView patientDate;
    private TextView projectNameAni;
    private TextView projectName;
    /**
     * Package-visible so that DetailAnimationListener can change these views when an animation
     * ends.
     */
    LinearLayout hideLayoutAni;
    LinearLayout hideLayout;
    ImageView slippageBtnDown;
    ImageView slippageBtnUp;
    ImageView slippageBtnAni;

    private RelativeLayout titleContainer;
    /**
     * Recomputed on each click from the current view heights.
     */
    private int slideDistance;
    /**
     * Set by onClick before an animation starts, and read by DetailAnimationListener when it ends
     * to pick the final state.
     */
    boolean expanded = false;

    private void initViews() {
        setContentView(R.layout.reports_activity_check_report_detail_list);
        this.patientName = (TextView) this.findViewById(R.id.patient_name);
        this.patientSex = (TextView) this.findViewById(R.id.patient_sex);
        this.patientAge = (TextView) this.findViewById(R.id.patient_age);
        this.patientResult = (TextView) this.findViewById(R.id.patient_result);
        this.patientDateAni = (TextView) this
                .findViewById(R.id.patient_date_ani);
        this.patientDate = (TextView) this.findViewById(R.id.patient_date);
        this.projectNameAni = (TextView) this
                .findViewById(R.id.patient_project_name_ani);
        this.projectName = (TextView) this
                .findViewById(R.id.patient_project_name);
        this.hideLayoutAni = (LinearLayout) findViewById(R.id.hide_layout_ani);
        this.hideLayout = (LinearLayout) findViewById(R.id.hide_layout);
        this.slippageBtnDown = (ImageView) this
                .findViewById(R.id.slippage_btn_down);
        this.slippageBtnUp = (ImageView) this.findViewById(R.id.slippage_btn_up);
        this.slippageBtnAni = (ImageView) this
                .findViewById(R.id.slippage_btn_ani);

        this.titleContainer = (RelativeLayout) this
                .findViewById(R.id.report_detail_title_container);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run first, because setupActionBar and fillData write to the views it
        // looks up.
        initViews();
        setupActionBar();
        fillData();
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

        // Returns true for every item, so each selection counts as handled here.
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Each value gets a fixed label prefix. The date and project text go to both the animated copy
     * and the static copy of the header, so either panel shows the same content.
     */
    private void fillData() {
        StringBuilder nameBuilder = new StringBuilder().append("姓名：")
                .append(detailInfo.name);
        StringBuilder sexBuilder = new StringBuilder().append("性别：")
                .append(detailInfo.sex);
        StringBuilder ageBuilder = new StringBuilder().append("年龄：")
                .append(detailInfo.age);
        StringBuilder resultBuilder = new StringBuilder().append("检查结果：")
                .append(detailInfo.result);
        StringBuilder dateBuilder = new StringBuilder().append("送检日期：")
                .append(detailInfo.sendDate);

        StringBuilder projectBuilder = new StringBuilder().append("项目名称：")
                .append(detailInfo.projectName);
        patientName.setText(nameBuilder.toString());
        patientSex.setText(sexBuilder.toString());
        patientAge.setText(ageBuilder.toString());
        patientResult.setText(resultBuilder.toString());
        patientDateAni.setText(dateBuilder.toString());
        projectNameAni.setText(projectBuilder.toString());
        patientDate.setText(dateBuilder.toString());
        projectName.setText(projectBuilder.toString());
        // Only the down and up buttons get this activity as their listener; slippageBtnAni gets
        // none.
        slippageBtnDown.setOnClickListener(this);
        slippageBtnUp.setOnClickListener(this);
        // newInstance casts detailInfo.details to ArrayList, so the entity must hold that type.
        ReportDetailListFragment detailFragment = ReportDetailListFragment
                .newInstance(detailInfo.details);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction tx = manager.beginTransaction();
        // replace swaps out any fragment already in the container, such as one the system restored
        // after recreation.
        tx.replace(R.id.report_detail_list_container, detailFragment);

        tx.commit();
    }

    private void setupActionBar() {

        ActionBar bar = ActionBarHelper.setup(this, getSupportActionBar(),
                detailInfo.projectName);
        bar.setDisplayHomeAsUpEnabled(true);
        bar.setIcon(R.drawable.ic_back);
    }

    @Override
    public void onClick(View v) {
        // Travel distance is the animated panel's height minus the down button's height; for a
        // 300px panel and a 60px button, the panel moves 240px.
        slideDistance = hideLayoutAni.getHeight() - slippageBtnDown.getHeight();
        TranslateAnimation animation = null;
        switch (v.getId()) {
        case R.id.slippage_btn_down:
            // Expanding: the animated panel is shown and the down button hidden before the panel
            // slides from 0 to slideDistance.
            expanded = true;
            slippageBtnAni.setImageDrawable(getResources()
                    .getDrawable(
                            R.drawable.common_green_down_btn_selector));
            hideLayoutAni.setVisibility(View.VISIBLE);

            slippageBtnDown.setVisibility(View.GONE);
            animation = new TranslateAnimation(0, 0, 0, slideDistance);
            break;

        case R.id.slippage_btn_up:
            // Collapsing: the static panel is hidden at once and the animated panel slides back
            // from slideDistance to 0.
            expanded = false;
            hideLayout.setVisibility(View.GONE);
            animation = new TranslateAnimation(0, 0, slideDistance, 0);
            break;
        }
        // animation stays null for any other view id, so nothing starts.
        if (animation != null) {
            animation.setDuration(1000);
            // setFillAfter keeps the panel at its end position after the animation instead of
            // snapping back.
            animation.setFillAfter(true);
            animation.setAnimationListener(new DetailAnimationListener(
                    CheckReportDetailActivity.this));
            hideLayoutAni.startAnimation(animation);

        }
    }
}
