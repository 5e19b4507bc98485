package com.talvetor.common.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.talvetor.palm.hbszlhospital.R;

/**
 * Sets up a screen's ActionBarSherlock action bar.
 */
public class ActionBarHelper {

    private ActionBarHelper() {
    }

    /**
     * Plain action bar with the given title; returns it for further settings.
     */
    public static ActionBar setup(Activity activity, ActionBar actionBar, String title) {
        actionBar.setDisplayShowCustomEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(title);
        return actionBar;
    }

    public static ActionBar setup(Activity activity, ActionBar actionBar, int titleRes) {
        return setup(activity, actionBar, activity.getString(titleRes));
    }

    /**
     * Custom action bar: a back icon (id actionbar_home_btn), the title and a text button (id
     * actionbar_next_step). Both clicks go to the listener, or to the activity itself when the
     * listener is null.
     */
    public static ActionBar setup(Activity activity, ActionBar actionBar, Drawable icon,
            String title, String nextText, View.OnClickListener listener) {
        View.OnClickListener clickListener = listener != null ? listener
                : (View.OnClickListener) activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.actionbar_custom, null);
        ImageView home = (ImageView) view.findViewById(R.id.actionbar_home_btn);
        home.setImageDrawable(icon);
        home.setOnClickListener(clickListener);
        ((TextView) view.findViewById(R.id.actionbar_title)).setText(title);
        Button next = (Button) view.findViewById(R.id.actionbar_next_step);
        next.setText(nextText);
        next.setOnClickListener(clickListener);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(view, new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
        return actionBar;
    }

    /**
     * Shows a spinning progress in place of the menu's refresh item while refreshing. Does nothing
     * before the menu exists.
     */
    public static void setRefreshing(Menu menu, boolean refreshing) {
        if (menu == null) {
            return;
        }
        MenuItem item = menu.findItem(R.id.menu_refresh);
        if (item != null) {
            if (refreshing) {
                item.setActionView(R.layout.actionbar_indeterminate_progress);
            } else {
                item.setActionView(null);
            }
        }
    }

    /**
     * Shows or hides every item of the menu. Does nothing before the menu exists.
     */
    public static void setMenuVisible(Menu menu, boolean visible) {
        if (menu == null) {
            return;
        }
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setVisible(visible);
        }
    }
}
