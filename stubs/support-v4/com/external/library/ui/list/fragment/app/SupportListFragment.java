/*
 * Stand-in for the external list library's SupportListFragment (com.external.library.ui.list), which
 * no registry serves: support-v4's ListFragment on a layout of the app's own. The layout holds a
 * ListView with id android:id/list, and may hold an android:id/empty view and a ProgressBar shown
 * beside the list while it has no adapter; once an adapter is set the list shows and the progress goes.
 */
package com.external.library.ui.list.fragment.app;

import android.support.v4.app.ListFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ProgressBar;

public class SupportListFragment extends ListFragment {

    @Override
    public void setListAdapter(ListAdapter adapter) {
        super.setListAdapter(adapter);
        View root = getView();
        if (root != null) {
            showList(root);
        }
    }

    private void showList(View root) {
        getListView().setEmptyView(root.findViewById(android.R.id.empty));
        getListView().setVisibility(View.VISIBLE);
        if (getListView().getParent() instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) getListView().getParent();
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i) instanceof ProgressBar) {
                    group.getChildAt(i).setVisibility(View.GONE);
                }
            }
        }
    }
}
