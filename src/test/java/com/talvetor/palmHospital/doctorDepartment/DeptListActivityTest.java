/*
 * Drives DeptListActivity under Robolectric: it builds the intent from a caller activity, waits
 * until both the group list and the section list hold two rows, then checks the selected-group
 * highlight and that a tap on a group swaps the right-hand section list. A tap on a section must
 * start DoctListForGuaHaoActivity with the tapped Department as a serializable extra. The rowView
 * and row helpers build a fresh row from each list's adapter and read its android.R.id.text1
 * TextView.
 */
package com.talvetor.palmHospital.doctorDepartment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;
import android.widget.TextView;

import com.talvetor.common.util.IntentBuilder;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.palmHospital.guahao.DoctListForGuaHaoActivity;
import com.talvetor.server.entity.Department;
import com.talvetor.stubserver.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.talvetor.palmHospital.home.Screens.caller;
import static com.talvetor.palmHospital.home.Screens.nextStarted;
import static com.talvetor.palmHospital.home.Screens.runUntil;
import static com.talvetor.palmHospital.home.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Two-pane department browser, opened from the home grid's same-day booking button. */
@RunWith(RobolectricTestRunner.class)
public class DeptListActivityTest {

    @Before
    public void setUp() {
        TestServer.ensureStarted();
    }

    @Test
    public void browseGroupsThenOpenSubDepartmentsDoctors() throws Exception {
        Activity home = caller();
        DeptListActivity screen = start(DeptListActivity.class, DeptListActivity.createIntent(home, true));
        ListView groups = (ListView) screen.findViewById(R.id.dept_list_general).findViewById(android.R.id.list);
        ListView sections = (ListView) screen.findViewById(R.id.dept_list_detail).findViewById(android.R.id.list);
        // Both lists fill asynchronously, so without this wait the checks below would read empty
        // adapters; two rows in each is what the first group's assertions expect.
        runUntil(() -> groups.getAdapter().getCount() == 2 && sections.getAdapter().getCount() == 2);

        // the booking departments; the first group is selected and shown on the right
        assertEquals("内科", row(groups, 0));
        // 0xFFFFFFFF is opaque white in ARGB: the selected group's row has a ColorDrawable
        // background of that colour.
        assertEquals(0xFFFFFFFF, ((ColorDrawable) rowView(groups, 0).getBackground()).getColor());
        assertEquals("肿瘤内科", row(sections, 0));

        // No wait follows this click, so the section list must be refilled on the main thread
        // within the click itself.
        shadowOf(groups).performItemClick(1);
        assertEquals("胸外科", row(sections, 0));
        assertEquals("乳腺外科", row(sections, 1));
        // The clicked group's row now carries the same white background.
        assertEquals(0xFFFFFFFF, ((ColorDrawable) rowView(groups, 1).getBackground()).getColor());

        shadowOf(sections).performItemClick(1);
        // The tap on the second section must start the booking doctor list; the department extra
        // tells which section was tapped, D202 here.
        Intent next = nextStarted(screen, DoctListForGuaHaoActivity.class);
        Department dept = (Department) next.getSerializableExtra(IntentBuilder.EXTRA_DEPARTMENT);
        assertEquals("D202", dept.getDeptId());
    }

    private static TextView rowView(ListView list, int position) {
        // Passing null as convertView makes the adapter build a new row, so the text reflects the
        // adapter's current data rather than a recycled view.
        return (TextView) list.getAdapter().getView(position, null, list).findViewById(android.R.id.text1);
    }

    private static String row(ListView list, int position) {
        return rowView(list, position).getText().toString();
    }
}
