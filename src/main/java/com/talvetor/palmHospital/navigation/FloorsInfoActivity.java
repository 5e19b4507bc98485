/*
 * Shows one floor plan in a PlanFragment. The graph index arrives as an intent extra. onCreate
 * inflates the layout, sets up the action bar and measures the screen and action bar into
 * screenInfo. Only then does it create the fragment, which needs those sizes to lay out the plan.
 * The home item finishes the activity.
 */
package com.talvetor.palmHospital.navigation;

import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.WindowManager;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;
import com.talvetor.common.base.ActionBarActivity;
import com.talvetor.common.util.ActionBarHelper;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.palmHospital.navigation.entry.ScreenInfo;

import roboguice.inject.InjectExtra;

public class FloorsInfoActivity extends ActionBarActivity {

    /**
     * The extra is optional, so a missing one leaves the default 0, which PlanFragment treats as
     * the overview plan.
     */
    @InjectExtra(value = "gragh_index", optional = true)
    private int graphIndex;

    /**
     * Filled in setupScreenInfo and handed to the fragment, so it must be complete before
     * addFloorFragment runs.
     */
    public ScreenInfo screenInfo = new ScreenInfo();

    private void initContentView() {
        setContentView(R.layout.navigation_floorsinfo_activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initContentView();
        setupActionBar();
        setupScreenInfo();
        addFloorFragment(savedInstanceState);

    }

    private void setupActionBar() {
        ActionBar bar = ActionBarHelper.setup(this,
                getSupportActionBar(), R.string.floor_navigation);
        bar.setDisplayHomeAsUpEnabled(true);
        bar.setIcon(R.drawable.ic_back);
    }

    private void setupScreenInfo() {
        WindowManager windowManager = getWindowManager();

        // Full display size in pixels, read from the default display.
        screenInfo.setWidth(windowManager.getDefaultDisplay().getWidth());
        screenInfo.setHeight(windowManager.getDefaultDisplay().getHeight());
        // status bar height, taken as 25dp
        screenInfo.setStatusBarHeight((int) Math.ceil(25 * getResources().getDisplayMetrics().density));
        screenInfo.setActionBarHeight(getActionBarHeight());
    }

    private int getActionBarHeight() {
        // This can be 0 when the bar has not been laid out yet, as may happen this early in
        // onCreate.
        int actionBarHeight = getSupportActionBar().getHeight();

        // Fallback: the theme's actionBarSize attribute, converted to pixels. From Honeycomb on
        // the platform attribute is read, before it the app's own. If neither resolves, 0 is
        // returned.
        if (actionBarHeight == 0) {
            TypedValue tv = new TypedValue();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
                    actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
            } else if (getTheme().resolveAttribute(R.attr.actionBarSize, tv, true))
                actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }

        return actionBarHeight;
    }

    private void addFloorFragment(Bundle savedInstanceState) {
        // On recreation the fragment manager restores the fragment itself. A new one is placed
        // only on first creation; otherwise a fresh fragment would replace the restored one.
        if (savedInstanceState == null)
                getSupportFragmentManager().beginTransaction().replace(R.id.floors_navigation_layout, new PlanFragment(graphIndex,
                        screenInfo)).commit();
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
