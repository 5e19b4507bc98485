package com.talvetor.palmHospital.navigation.entry;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows one fragment per tab of a TabHost in the container given: the fragment of the selected tab is
 * attached (made on first use), the one of the tab left is detached. The tabs' own content is an empty
 * view. The listener hears each change after the fragments are swapped.
 */
public class TabHostHelper implements TabHost.OnTabChangeListener {

    private final FragmentActivity activity;
    private final TabHost tabHost;
    private final int containerId;
    private final Map<String, TabInfo> tabs = new HashMap<String, TabInfo>();
    private TabInfo lastTab;
    private TabChangeListener listener;

    static final class TabInfo {
        final String tag;
        final Class<? extends Fragment> clss;
        final Bundle args;
        Fragment fragment;

        TabInfo(String tag, Class<? extends Fragment> clss, Bundle args) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
        }
    }

    static class EmptyTabFactory implements TabHost.TabContentFactory {
        private final Context context;

        EmptyTabFactory(Context context) {
            this.context = context;
        }

        @Override
        public View createTabContent(String tag) {
            View v = new View(context);
            v.setMinimumWidth(0);
            v.setMinimumHeight(0);
            return v;
        }
    }

    public TabHostHelper(FragmentActivity activity, TabHost tabHost, int containerId) {
        this.activity = activity;
        this.tabHost = tabHost;
        this.containerId = containerId;
        tabHost.setOnTabChangedListener(this);
    }

    public void setOnTabChangedListener(TabChangeListener listener) {
        this.listener = listener;
    }

    public void addTab(TabHost.TabSpec tabSpec, Class<? extends Fragment> clss, Bundle args) {
        tabSpec.setContent(new EmptyTabFactory(activity));
        String tag = tabSpec.getTag();
        TabInfo info = new TabInfo(tag, clss, args);

        // A fragment restored with the activity's state starts detached, unless its tab is current.
        info.fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (info.fragment != null && !info.fragment.isDetached()) {
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            ft.detach(info.fragment);
            ft.commit();
        }

        tabs.put(tag, info);
        tabHost.addTab(tabSpec);
        // Robolectric's TabHost (the app's host) puts the indicator on the host itself, over the content:
        // move it into the tab bar, where a device's TabHost puts it.
        if (tabHost.getChildCount() > 1 && tabHost.getTabWidget() != null) {
            View indicator = tabHost.getChildAt(tabHost.getChildCount() - 1);
            tabHost.removeView(indicator);
            indicator.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
            tabHost.getTabWidget().addView(indicator);
        }
        // A host told to select a tab before it had any may make this one current without a change
        // event (Robolectric's TabHost does).
        if (tag.equals(tabHost.getCurrentTabTag()) && lastTab != info) {
            onTabChanged(tag);
        }
    }

    @Override
    public void onTabChanged(String tabId) {
        TabInfo newTab = tabs.get(tabId);
        if (lastTab != newTab) {
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            if (lastTab != null && lastTab.fragment != null) {
                ft.detach(lastTab.fragment);
            }
            if (newTab != null) {
                if (newTab.fragment == null) {
                    newTab.fragment = Fragment.instantiate(activity, newTab.clss.getName(), newTab.args);
                    ft.add(containerId, newTab.fragment, newTab.tag);
                } else {
                    ft.attach(newTab.fragment);
                }
            }
            lastTab = newTab;
            ft.commit();
            activity.getSupportFragmentManager().executePendingTransactions();
        }
        if (listener != null) {
            listener.onTabChanged(tabId);
        }
    }
}
