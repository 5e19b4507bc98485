/*
 * Checks the health advice screens against the stub server. The first test waits for page one of
 * the article list, scrolls to load the last page, and checks that a further scroll adds nothing.
 * It then taps the last article and checks that the detail screen shows the same title as the
 * advice entity carried in the intent. The second test starts the detail screen for an article id
 * the server does not know and expects one toast and a finishing screen.
 */
package com.talvetor.palmHospital.healthInformation;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.palmHospital.view.PagedItemListView;
import com.talvetor.server.entity.AdviceEntity;
import com.talvetor.stubserver.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.talvetor.palmHospital.home.Screens.nextStarted;
import static com.talvetor.palmHospital.home.Screens.runUntil;
import static com.talvetor.palmHospital.home.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Health advice from the home grid: the paged article list and one article. */
@RunWith(RobolectricTestRunner.class)
public class HealthConsultActivityTest {

    /**
     * Runs before each test, so the stub server is up before any screen sends a request.
     */
    @Before
    public void setUp() {
        TestServer.ensureStarted();
    }

    /**
     * Counts article rows as the adapter's count less its footers, without subtracting headers.
     * For example, 10 articles plus one loading footer gives 11 - 1 = 10.
     */
    private static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    @Test
    public void listPagesToItsLastPageAndOpensAnArticle() throws Exception {
        // Starts the list screen with a plain explicit intent and no extras.
        HealthConsultActivity screen = start(HealthConsultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HealthConsultActivity.class));
        PagedItemListView list = (PagedItemListView) screen.findViewById(android.R.id.list);
        // The first page is complete once the list is visible and holds 10 article rows.
        runUntil(() -> list.getVisibility() == View.VISIBLE && rows(list) == 10);
        // Ten rows alone do not show whether more pages exist, so the list's own flag must report
        // more.
        assertTrue(list.hasMore());

        // reaching the end of the list loads page 2 of 2, the last: 13 articles, and no more is asked for
        list.onScroll(list, 5, 6, 11);
        runUntil(() -> rows(list) == 13);
        assertFalse(list.hasMore());
        // A first visible item of 8 with 6 shown reaches the 14th item, which is the end again: 13
        // rows plus the footer.
        list.onScroll(list, 8, 6, 14);
        // Drains the main looper once, so any load this second scroll posts would run before the
        // count is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(13, rows(list));

        // Position 12 is the 13th and last article, which came from page 2.
        shadowOf((ListView) list).performItemClick(12);
        Intent open = nextStarted(screen, DetailAdviceActivity.class);
        // Keeps the entity the list put in the intent, so its title can be compared with the
        // detail screen's title later.
        AdviceEntity advice = (AdviceEntity) open.getSerializableExtra("com.talvetor.palm.hbszlhospital.extra.ADVICE_CONTENT");
        DetailAdviceActivity detail = start(DetailAdviceActivity.class, open);
        TextView content = (TextView) detail.findViewById(R.id.advice_content);
        // The article body is filled only after the server answers, so the test waits for
        // non-empty content before reading the title.
        runUntil(() -> content.getText().length() > 0);
        assertEquals(advice.title, ((TextView) detail.findViewById(R.id.advice_title)).getText().toString());
    }

    @Test
    public void anArticleThatFailsToLoadShowsTheMessageAndCloses() throws Exception {
        // Builds the advice by hand with an id the stub server has no article for, to force the
        // load to fail.
        AdviceEntity gone = new AdviceEntity();
        gone.articleId = "NO-SUCH-ARTICLE";
        gone.title = "已删除";
        // The page extras (1 of 2) only fill the intent as the list screen would, and the body is
        // never loaded.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailAdviceActivity.class)
                .putExtra("com.talvetor.palm.hbszlhospital.extra.ADVICE_CURRENTPAGENUM", 1)
                .putExtra("com.talvetor.palm.hbszlhospital.extra.ADVICE_PAGECOUNT", 2)
                .putExtra("com.talvetor.palm.hbszlhospital.extra.ADVICE_CONTENT", gone);
        DetailAdviceActivity detail = start(DetailAdviceActivity.class, intent);
        runUntil(() -> ShadowToast.shownToastCount() > 0);
        // shown once: by the task itself, not by its base as well
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("文章不存在", ShadowToast.getTextOfLatestToast());
        // After showing the failure message, the screen closes itself.
        assertTrue(detail.isFinishing());
    }
}
