/*
 * Screen for choosing a body organ, shown as a two-page ViewPager backed by an OrganPagerAdapter
 * built over the organ list. The list comes from OrganTask on first creation or from the saved
 * bundle on recreation; both paths set the adapter and page listener and, on the first-ever open,
 * start SexChooseActivity with request code 1. When that returns RESULT_OK, page 0 of the adapter
 * is refreshed. Two dot images mark which page is selected.
 */
package com.talvetor.palmHospital.intelligentDiagnose;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.common.base.ActionBarActivity;
import com.talvetor.common.util.ActionBarHelper;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.OrganEntity;

import java.io.Serializable;
import java.util.List;

public class OrganChooseActivity extends ActionBarActivity implements ViewPager.OnPageChangeListener {

    /**
     * Package-visible, like settings and mStub, so OrganTask can set the adapter, read the
     * first-open flag and fetch organs.
     */
    ViewPager pager;
    private TextView titleView;
    private ImageView organImageIndex, organListIndex;
    @Inject
    ServerStub mStub;
    /**
     * Read back from the bundle on recreation and written to it in onSaveInstanceState.
     */
    List<OrganEntity> organs;
    AlertDialog dialog = null;
    SharedPreferences settings = null;

    /**
     * Page titles, by position: "body part" and "list"; indexed by the page position in onPageSelected().
     */
    private String[] tabTitles = new String[] { "身体部位" , "列表"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initActionBar();
        // initSettings must run before the restore branch reads the first-open flag; it also marks
        // page 0's dot as selected to match the pager's starting page.
        initSettings();
        if (savedInstanceState != null) {
            organs = (List<OrganEntity>) savedInstanceState.getSerializable("OrganEntityList");
            pager.setAdapter(new OrganPagerAdapter(getSupportFragmentManager(), organs));
            pager.setOnPageChangeListener(this);
            // Same first-open check as OrganTask.handleOrgans: organ_first_open defaults to true
            // and is cleared with commit() before SexChooseActivity launches, so later opens skip
            // it.
            if (settings.getBoolean("organ_first_open", true)) {
                settings.edit().putBoolean("organ_first_open", false).commit();
                Intent intent = new Intent(this, SexChooseActivity.class);
                startActivityForResult(intent, 1);
            }
        } else {
            OrganTask task = new OrganTask(this, this);
            task.execute();
        }
    }

    private void initViews() {
        super.setContentView(R.layout.intelligent_activity_current_organ_choose);
        pager = (ViewPager) this.findViewById(R.id.organ_home_view_pager);
        titleView = (TextView) findViewById(R.id.organ_title);
        organImageIndex = (ImageView)findViewById(R.id.organ_image_index);
        organListIndex = (ImageView)findViewById(R.id.organ_list_index);
    }

    private void initSettings() {
        settings = getSharedPreferences("setting_infos", Context.MODE_PRIVATE);
        organImageIndex.setImageResource(R.drawable.icon_pagination_checked);
        organListIndex.setImageResource(R.drawable.icon_pagination_common);
    }

    private void initActionBar() {
        com.actionbarsherlock.app.ActionBar ab = ActionBarHelper.setup(this, getSupportActionBar(), R.string.fengzheng);
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setIcon(R.drawable.ic_back);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The cast requires the list to be Serializable; the key matches the one read in onCreate.
        outState.putSerializable("OrganEntityList", (Serializable)organs);
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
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

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int pos) {
        // pos indexes tabTitles, so only positions 0 and 1 are valid; any other would throw
        // ArrayIndexOutOfBoundsException.
        titleView.setText(tabTitles[pos]);
        if (pos == 0) {
            organImageIndex.setImageResource(R.drawable.icon_pagination_checked);
            organListIndex.setImageResource(R.drawable.icon_pagination_common);
        } else if (pos == 1) {
            organListIndex.setImageResource(R.drawable.icon_pagination_checked);
            organImageIndex.setImageResource(R.drawable.icon_pagination_common);
        }
    }

    /**
     * Asks the adapter to refresh its first page; the pager must already hold an
     * OrganPagerAdapter, which both onCreate paths set before SexChooseActivity can return.
     */
    private void refreshBodyPage() {
        ((OrganPagerAdapter)pager.getAdapter()).refreshItem(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the SexChooseActivity launch; any other code, or a result other than
        // RESULT_OK, is ignored.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    refreshBodyPage();
                }
                break;
        }
    }
}
