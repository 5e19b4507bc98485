/*
 * Checks DoctorDepartmentActivity: once the list loads three general departments, typing into the
 * search box and pressing search keeps only the department whose sub-department matches, shown
 * with all of its sub-departments. A tap inside that row's nested sub-department list starts
 * DoctListActivity with the tapped Department. A query with no match must show the empty view with
 * its message. Rows are built straight from the adapter, which is how the nested ListView is
 * reached.
 */
package com.talvetor.palmHospital.doctorDepartment;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talvetor.common.util.IntentBuilder;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.palmHospital.doctors.DoctListActivity;
import com.talvetor.server.entity.Department;
import com.talvetor.server.entity.GeneralDepartment;
import com.talvetor.stubserver.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.talvetor.palmHospital.home.Screens.click;
import static com.talvetor.palmHospital.home.Screens.nextStarted;
import static com.talvetor.palmHospital.home.Screens.runUntil;
import static com.talvetor.palmHospital.home.Screens.start;
import static com.talvetor.palmHospital.home.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The doctors' screen from the home grid: departments with their sub-departments, and the search box. */
@RunWith(RobolectricTestRunner.class)
public class DoctorDepartmentActivityTest {

    @Before
    public void setUp() {
        TestServer.ensureStarted();
    }

    @Test
    public void searchDepartmentsAndOpenDoctors() throws Exception {
        DoctorDepartmentActivity screen = start(DoctorDepartmentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DoctorDepartmentActivity.class));
        ListView list = (ListView) screen.findViewById(android.R.id.list);
        // The adapter may still be null when polling begins, so it is checked before getCount is
        // called.
        runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        assertEquals("内科", ((GeneralDepartment) list.getAdapter().getItem(0)).getName());

        type(screen, R.id.editQuestion, "乳腺");
        click(screen, R.id.btnSearch);
        // No wait follows the search click, so the filter must apply on the main thread within the
        // click.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("外科", ((TextView) row.findViewById(R.id.textDept)).getText().toString());

        // a tap on a sub-department opens its doctors
        ListView sections = (ListView) row.findViewById(R.id.listSection);
        // The row lists both sub-departments of the matching department, not only the one whose
        // name matched the query.
        assertEquals(2, sections.getAdapter().getCount());
        // Position 1 is the second sub-department; the extra checked below shows it is the one
        // that matched the query.
        shadowOf(sections).performItemClick(1);
        Intent next = nextStarted(screen, DoctListActivity.class);
        assertEquals("乳腺外科", ((Department) next.getSerializableExtra(IntentBuilder.EXTRA_DEPARTMENT)).getDeptName());

        // A query matching nothing must bring up android.R.id.empty with its message instead of
        // leaving a blank list.
        type(screen, R.id.editQuestion, "眼科");
        click(screen, R.id.btnSearch);
        TextView empty = (TextView) screen.findViewById(android.R.id.empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("无部门信息", empty.getText().toString());
    }
}
