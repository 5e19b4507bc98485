/*
 * Checks that BaseListFragment turns a loader failure into its empty state. FailingFragment's
 * loader always throws IOException; ListHostActivity shows the fragment; and once the empty view
 * is visible, it must hold the network-failure text while the progress bar and list are hidden.
 * The expected text differs from getEmptyMessage, so the error text replaces the plain empty
 * message.
 */
package com.talvetor.ui.base;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;
import android.view.ViewGroup;

import com.talvetor.common.base.BaseListLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.List;

import static com.talvetor.palmHospital.home.Screens.runUntil;
import static org.junit.Assert.assertEquals;

/** A loader's exception is shown as the list's empty text. */
@RunWith(RobolectricTestRunner.class)
public class BaseListFragmentTest {

    public static class FailingFragment extends BaseListFragment<String> {
        @Override
        protected BaseListAdapter<String> createAdapter(List<String> items) {
            // Views returned are null; no rows are ever drawn, as the loader yields no items.
            return new BaseListAdapter<String>(getActivity(), items) {
                public View getView(int position, View convertView, ViewGroup parent) {
                    return null;
                }
            };
        }

        @Override
        protected String getEmptyMessage() {
            return "暂无数据";
        }

        /**
         * The loader's loadData always throws, so every load ends in the error path.
         */
        public Loader<List<String>> onCreateLoader(int id, Bundle args) {
            return new BaseListLoader<List<String>>(getActivity(), items) {
                public List<String> loadData() throws IOException {
                    throw new IOException("connection refused");
                }
            };
        }
    }

    @Test
    public void loaderExceptionBecomesEmptyText() throws Exception {
        ListHostActivity host = Robolectric.buildActivity(ListHostActivity.class).setup().get();
        final FailingFragment fragment = new FailingFragment();
        // show commits and executes the transaction at once, so the fragment's views exist before
        // the wait.
        host.show(fragment);
        runUntil(() -> fragment.emptyView.getVisibility() == View.VISIBLE);

        // The exception's own message is not shown; the fixed network-failure text is.
        assertEquals("网络连接失败，请检查网络设置", fragment.emptyView.getText().toString());
        assertEquals(View.GONE, fragment.progressBar.getVisibility());
        assertEquals(View.GONE, fragment.listView.getVisibility());
    }
}
