/*
 * Provides tabbed floor navigation: one tab shows the overview plan in a PlanFragment, and the
 * other lists floors in a FloorListFragment. onCreate measures the screen and action bar into
 * screenInfo before building the tabs, because the plan tab's arguments carry that object.
 * TabHostHelper attaches each tab's fragment in the tab content area and reports tab changes back,
 * which here are only logged.
 */
package com.talvetor.palmHospital.navigation;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TabHost;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;
import com.github.rtyley.android.sherlock.roboguice.activity.RoboSherlockFragmentActivity;
import com.talvetor.common.util.ActionBarHelper;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.palmHospital.navigation.entry.ScreenInfo;
import com.talvetor.palmHospital.navigation.entry.TabChangeListener;
import com.talvetor.palmHospital.navigation.entry.TabHostHelper;

public class InternalNavigationActivity extends RoboSherlockFragmentActivity implements TabChangeListener {

    private TabHost tabHost;
    private TabHostHelper tabHelper;
    /**
     * Public and filled in setupScreenInfo. The plan tab's argument bundle holds it.
     */
    public ScreenInfo screenInfo = new ScreenInfo();

    private void initViews() {
        setContentView(R.layout.navigation_interal_activity);

        // Must run before setupTabs, which calls setup on this host.
        tabHost = (TabHost) findViewById(R.id.weiyi_tabhost);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
        setupActionBar();
        setupScreenInfo();
        setupTabs();

    }

    private void setupActionBar() {
        ActionBar bar = ActionBarHelper.setup(this,
                getSupportActionBar(), R.string.floor_navigation);
        bar.setDisplayHomeAsUpEnabled(true);
        bar.setIcon(R.drawable.ic_back);
    }

    private void setupScreenInfo() {
        WindowManager windowManager = getWindowManager();

        screenInfo.setWidth(windowManager.getDefaultDisplay().getWidth());
        screenInfo.setHeight(windowManager.getDefaultDisplay().getHeight());
        // status bar height, taken as 25dp
        screenInfo.setStatusBarHeight((int) Math.ceil(25 * getResources().getDisplayMetrics().density));
        screenInfo.setActionBarHeight(getActionBarHeight());
    }

    private int getActionBarHeight() {
        // This is zero when the bar has not been laid out yet, as may happen during onCreate; the
        // theme's actionBarSize is then used.
        int actionBarHeight = getSupportActionBar().getHeight();

        if (actionBarHeight == 0) {
            TypedValue tv = new TypedValue();
            // From Honeycomb on the platform attribute is read, before it the app's own. If
            // neither resolves, 0 stays.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
                    actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
            } else if (getTheme().resolveAttribute(R.attr.actionBarSize, tv, true))
                actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }

        return actionBarHeight;
    }

    private void setupTabs() {
        // A TabHost found with findViewById needs setup before tabs can be added.
        tabHost.setup();
        // The helper owns the content frame mytabcontent and attaches each tab's fragment class
        // there with its arguments.
        tabHelper = new TabHostHelper(this, tabHost, R.id.mytabcontent);
        tabHelper.setOnTabChangedListener(this);

        tabHost.setCurrentTab(0);
        // The tab ids "plane_grap" and "floors" are what onTabChanged receives.
        tabHelper.addTab(tabHost.newTabSpec("plane_grap")
                .setIndicator(createTabIndicator(R.layout.tab_home_layout)),
                PlanFragment.class, buildTabArguments());
        // No arguments: FloorListFragment reads only its string arrays.
        tabHelper.addTab(tabHost.newTabSpec("floors")
                .setIndicator(createTabIndicator(R.layout.tab_letter_layout)),
                FloorListFragment.class, null);

    }

    private View createTabIndicator(int layoutId) {
        return LayoutInflater.from(this).inflate(layoutId, null);
    }

    private Bundle buildTabArguments() {
        Bundle bundle = new Bundle();

        // Stored as a boxed Integer, which PlanFragment's getInt still reads. Index 0 selects the
        // overview adapter.
        bundle.putSerializable("gragh_index", 0);
        // Same keys as PlanFragment's constructor writes, so both ways of creating the fragment
        // are read alike.
        bundle.putSerializable("screen_info", screenInfo);

        return bundle;
    }

    @Override
    public void onTabChanged(String tabId) {
        Log.e(this.getClass().getSimpleName(), "tabId: " + tabId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }


}
