/*
 * Follows check reports from patient picker to report list to one report's detail, logged in as
 * SEEDED before each test. reportsOf opens the picker, clicks a row and starts the list screen
 * from the intent that click fired. Position 0 has reports; position 1 gets only the tip. The
 * detail test also counts image marks in result values through marks, and toggles the sliding
 * panel by its down and up buttons, waiting each time for the visibilities to swap.
 */
package com.talvetor.palmHospital.reports;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.stubserver.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.talvetor.palmHospital.accountManager.Accounts.SEEDED;
import static com.talvetor.palmHospital.accountManager.Accounts.login;
import static com.talvetor.palmHospital.home.Screens.caller;
import static com.talvetor.palmHospital.home.Screens.loadedList;
import static com.talvetor.palmHospital.home.Screens.nextStarted;
import static com.talvetor.palmHospital.home.Screens.runUntil;
import static com.talvetor.palmHospital.home.Screens.start;
import static com.talvetor.palmHospital.home.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Check reports: pick a patient, the patient's reports (or the tip), one report's detail. */
@RunWith(RobolectricTestRunner.class)
public class CheckReportTest {

    @Before
    public void setUp() throws Exception {
        TestServer.ensureStarted();
        login(SEEDED);
    }

    /** Picks the patient at position in the picker the home grid opens; returns the report list screen. */
    private static Activity reportsOf(int position) throws Exception {
        Activity picker = start(CheckReportActivity.class, CheckReportActivity.createIntent(caller()));
        // The position doubles as the id, as the adapter's ids are not used.
        loadedList(picker).performItemClick(null, position, position);
        return start(CheckReportListActivity.class, nextStarted(picker, CheckReportListActivity.class));
    }

    /** The ImageSpans of the value text of line row in the detail section at position. */
    private static int marks(ListView sections, int position, int row) {
        // A null convertView makes the adapter inflate a fresh row, so marks reads the adapter's
        // output without the list laying it out.
        View section = sections.getAdapter().getView(position, null, sections);
        // Each child of report_detail_column is a LinearLayout line whose second child holds the
        // value text.
        LinearLayout line = (LinearLayout) ((LinearLayout) section.findViewById(R.id.report_detail_column)).getChildAt(row);
        CharSequence value = ((TextView) line.getChildAt(1)).getText();
        // Plain text is not Spanned and counts 0. In the first section, row 0 has no mark and rows
        // 1 and 2 have one each.
        return value instanceof Spanned
                ? ((Spanned) value).getSpans(0, value.length(), ImageSpan.class).length : 0;
    }

    @Test
    public void reportOpensWithHeaderSectionsMarksAndSlidingPanel() throws Exception {
        Activity reports = reportsOf(0);
        assertEquals("张三", text(reports, R.id.patient_name));
        ListView list = loadedList(reports);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("血常规", text(list, 0, android.R.id.text1));
        // Unlike the picker clicks, this passes a real row view.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent detailIntent = nextStarted(reports, CheckReportDetailActivity.class);

        CheckReportDetailActivity detail = start(CheckReportDetailActivity.class, detailIntent);
        // Header texts include their label prefix, so they are compared whole.
        assertEquals("姓名：张三", text(detail, R.id.patient_name));
        assertEquals("检查结果：轻度贫血", text(detail, R.id.patient_result));
        assertEquals("项目名称：血常规", text(detail, R.id.patient_project_name));
        ListView sections = loadedList(detail);
        assertEquals("血细胞", text(sections, 0, R.id.report_detail_title));
        assertEquals(0, marks(sections, 0, 0));
        assertEquals(1, marks(sections, 0, 1));
        assertEquals(1, marks(sections, 0, 2));

        detail.findViewById(R.id.slippage_btn_down).performClick();
        // The panel change is not immediate, so runUntil waits for hideLayout before the button
        // state is checked.
        runUntil(() -> detail.hideLayout.getVisibility() == View.VISIBLE);
        // The buttons swap: while the panel is open, the down button is gone, and it returns only
        // once the panel closes.
        assertEquals(View.GONE, detail.slippageBtnDown.getVisibility());
        detail.findViewById(R.id.slippage_btn_up).performClick();
        runUntil(() -> detail.slippageBtnDown.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.hideLayout.getVisibility());
    }

    @Test
    public void patientWithoutReportsSeesTheTip() throws Exception {
        Activity reports = reportsOf(1);
        assertEquals("李四", text(reports, R.id.patient_name));
        assertEquals(View.VISIBLE, reports.findViewById(R.id.tip_container).getVisibility());
        // A null result means the list view is not in the hierarchy at all, not merely hidden.
        assertNull(reports.findViewById(android.R.id.list));
    }
}
