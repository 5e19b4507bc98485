package com.talvetor.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvetor.common.base.BaseListLoader;
import com.talvetor.palmHospital.view.PagedItemListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.talvetor.palmHospital.home.Screens.runUntil;
import static org.junit.Assert.assertEquals;

/** A paged list asks for the next page at the end of the list, appends it, and stops at the last. */
@RunWith(RobolectricTestRunner.class)
public class PagedListFragmentTest {

    /** Two pages; the first is longer than the screen, so its end is reached by scrolling. */
    static final List<List<String>> PAGES = Arrays.asList(rows("a", 40), rows("b", 5));

    static List<String> rows(String prefix, int count) {
        List<String> rows = new ArrayList<String>();
        for (int i = 1; i <= count; i++) {
            rows.add(prefix + i);
        }
        return rows;
    }

    public static class TwoPageFragment extends PagedListFragment<String> {
        int requests;

        @Override
        protected BaseListAdapter<String> createAdapter(List<String> items) {
            return new BaseListAdapter<String>(getActivity(), items) {
                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView view = new TextView(activity);
                    view.setText(items.get(position));
                    return view;
                }
            };
        }

        @Override
        protected String getEmptyMessage() {
            return "none";
        }

        public Loader<List<String>> onCreateLoader(int id, Bundle args) {
            return new BaseListLoader<List<String>>(getActivity(), items) {
                public List<String> loadData() {
                    requests++;
                    // as the app's loaders do: the page after the current one, and the total
                    int page = getListView().getCurrentPage() + 1;
                    getListView().setTotalPageNumber(PAGES.size());
                    return new ArrayList<String>(PAGES.get(page - 1));
                }
            };
        }
    }

    private static void scrollToEnd(PagedItemListView list) {
        int count = list.getAdapter().getCount();
        list.onScroll(list, 0, count, count);
    }

    @Test
    public void loadsNextPageAtTheEndAndStopsAfterTheLast() throws Exception {
        ListHostActivity host = Robolectric.buildActivity(ListHostActivity.class).setup().get();
        final TwoPageFragment fragment = new TwoPageFragment();
        host.show(fragment);
        runUntil(() -> fragment.items.size() == 40);
        assertEquals(1, fragment.requests);
        assertEquals(1, fragment.getListView().getCurrentPage());

        scrollToEnd(fragment.getListView());
        runUntil(() -> fragment.items.size() == 45);
        assertEquals("a40", fragment.items.get(39));
        assertEquals("b1", fragment.items.get(40));
        assertEquals(45, fragment.getAdapter().getCount());

        scrollToEnd(fragment.getListView());
        Thread.sleep(100);
        runUntil(() -> true);
        assertEquals(2, fragment.requests);
        assertEquals(45, fragment.items.size());
    }
}
