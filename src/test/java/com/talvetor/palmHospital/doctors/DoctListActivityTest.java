/*
 * Covers DoctListActivity and its DoctListFragment: with department D101 the screen takes the
 * department name as its title, shows the doctor count, loads each row's photo and, on a tap,
 * starts DoctHomeActivity with the tapped doctor and the same department. Without a department
 * extra the title falls back and the empty view shows its message. The last test calls the
 * fragment's showResultCount from a separate thread, destroys the activity, lets the main looper
 * run, and then calls it once more with the fragment detached; that direct call must not throw.
 */
package com.talvetor.palmHospital.doctors;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talvetor.common.util.IntentBuilder;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.palmHospital.view.PagedItemListView;
import com.talvetor.server.entity.Department;
import com.talvetor.server.entity.DoctorBriefEntity;
import com.talvetor.stubserver.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.talvetor.palmHospital.home.Screens.caller;
import static com.talvetor.palmHospital.home.Screens.nextStarted;
import static com.talvetor.palmHospital.home.Screens.runUntil;
import static com.talvetor.palmHospital.home.Screens.start;
import static com.talvetor.palmHospital.home.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A department's doctors, opened from a sub-department of the doctors' screen. */
@RunWith(RobolectricTestRunner.class)
public class DoctListActivityTest {

    @Before
    public void setUp() {
        TestServer.ensureStarted();
    }

    @Test
    public void listDoctorsWithPhotosThenOpenOne() throws Exception {
        Department dept = new Department();
        dept.setDeptId("D101");
        dept.setDeptName("肿瘤内科");
        Activity caller = caller();
        DoctListActivity screen = start(DoctListActivity.class, DoctListActivity.newIntent(caller, dept));
        PagedItemListView list = (PagedItemListView) screen.findViewById(android.R.id.list);
        // The test takes the list becoming visible as the sign that the first page has loaded.
        runUntil(() -> list.getVisibility() == View.VISIBLE);

        assertEquals("肿瘤内科", screen.getSupportActionBar().getTitle().toString());
        assertEquals("共找到2位医生", ((TextView) screen.findViewById(R.id.textCount)).getText().toString());
        // getCount includes any footer rows the paged list has added, so subtracting them leaves
        // the doctor rows: two here.
        assertEquals(2, list.getAdapter().getCount() - list.getFooterViewsCount());
        // one page only: the list asks for no more
        assertFalse(list.hasMore());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("王建国", ((TextView) row.findViewById(R.id.doct_list_item_name)).getText().toString());
        ImageView photo = (ImageView) row.findViewById(R.id.doct_list_item_avatar);
        // Photos arrive after the row is built; the wait ends once the ImageView holds a
        // BitmapDrawable.
        runUntil(() -> photo.getDrawable() instanceof BitmapDrawable);

        // PagedItemListView is cast to ListView so the shadow can click position 1, the second
        // doctor, DR002.
        shadowOf((ListView) list).performItemClick(1);
        Intent next = nextStarted(screen, DoctHomeActivity.class);
        assertEquals("DR002", ((DoctorBriefEntity) next.getSerializableExtra(IntentBuilder.EXTRA_DOCTOR)).getDoctorId());
        // The department passed in is handed on to the doctor's page, checked by its id.
        assertEquals("D101", ((Department) next.getSerializableExtra(IntentBuilder.EXTRA_DEPARTMENT)).getDeptId());
    }

    @Test
    public void withoutADepartmentTheTitleFallsBack() throws Exception {
        // A plain intent with no department extra.
        DoctListActivity screen = start(DoctListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DoctListActivity.class));
        assertEquals("预约", screen.getSupportActionBar().getTitle().toString());
        // The empty-view message appears only after the load, so the test polls for it instead of
        // reading it once.
        runUntil(() -> "没有医生".equals(text(screen, android.R.id.empty)));
    }

    /** The loader thread reports the count after the user has left, and its post runs after that. */
    @Test
    public void resultCountAfterLeaving() throws Exception {
        Department dept = new Department();
        dept.setDeptId("D101");
        // Built through Robolectric directly rather than start, so the test keeps the
        // ActivityController and can later drive pause, stop and destroy.
        ActivityController<DoctListActivity> controller = Robolectric.buildActivity(DoctListActivity.class,
                DoctListActivity.newIntent(caller(), dept)).setup();
        View list = controller.get().findViewById(android.R.id.list);
        runUntil(() -> list.getVisibility() == View.VISIBLE);
        DoctListFragment fragment = (DoctListFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.doct_list_container);
        Thread loader = new Thread(() -> fragment.showResultCount(2));
        loader.start();
        // join ensures the call from the other thread has returned before the activity is torn
        // down.
        loader.join();
        // The lifecycle ends before the main looper runs again, so work queued by the thread's
        // call meets a destroyed activity.
        controller.pause().stop().destroy();
        // The condition is true at once; the call is here to give the main looper a turn so queued
        // work runs after destroy.
        runUntil(() -> true);
        // The fragment is detached now, so the direct call below runs showResultCount with no
        // activity, and the test fails only if it throws.
        assertNull(fragment.getActivity());
        fragment.showResultCount(2);
    }
}
