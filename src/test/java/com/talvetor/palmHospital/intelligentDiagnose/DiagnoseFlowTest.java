/*
 * Runs the last steps of self-diagnosis for a cough symptom built by hand. Question text comes
 * from the stub server. "No" (cancel) advances to the next question without leaving the screen,
 * and "yes" on question 2 returns an answer marked as the end. That answer opens the result
 * screen. The result screen lists one department and opens its doctors, and pressing back finishes
 * it with RESULT_OK.
 */
package com.talvetor.palmHospital.intelligentDiagnose;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talvetor.common.util.IntentBuilder;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.palmHospital.doctors.DoctListActivity;
import com.talvetor.server.entity.Department;
import com.talvetor.server.entity.DiagnoseEntity;
import com.talvetor.server.entity.SymptomEntity;
import com.talvetor.stubserver.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.talvetor.palmHospital.accountManager.Accounts.SEEDED;
import static com.talvetor.palmHospital.accountManager.Accounts.login;
import static com.talvetor.palmHospital.home.Screens.click;
import static com.talvetor.palmHospital.home.Screens.nextStarted;
import static com.talvetor.palmHospital.home.Screens.runUntil;
import static com.talvetor.palmHospital.home.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Self-diagnosis, last steps: yes/no questions until the server's final answer, then its departments. */
@RunWith(RobolectricTestRunner.class)
public class DiagnoseFlowTest {

    /**
     * Runs before each test: starts the stub server, then signs in the seeded account.
     */
    @Before
    public void setUp() throws Exception {
        TestServer.ensureStarted();
        // the triage calls need a signed-in user
        login(SEEDED);
    }

    /**
     * Reads a TextView's current text as a String for comparing.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void questionsUntilTheFinalAnswerThenItsDepartments() throws Exception {
        // Only uuid and name are set, which is enough for the questions request and the screen
        // title.
        SymptomEntity cough = new SymptomEntity();
        cough.uuid = "S02";
        cough.name = "咳嗽";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiagnoseChooseActivity.class);
        DiagnoseChooseActivity screen = start(DiagnoseChooseActivity.class, intent.putExtra("SYMPTOM", cough));
        assertEquals("症状：咳嗽", screen.getSupportActionBar().getTitle().toString());
        // The first question arrives asynchronously, so the test waits for its text before
        // checking the "问题1" label.
        runUntil(() -> text(screen, R.id.diagnose_type_container).equals("是否有痰中带血？"));
        assertEquals("问题1", text(screen, R.id.diagnose_type_title));

        // Answering no loads question 2 on the same screen.
        click(screen, R.id.diagnose_cancel);
        runUntil(() -> text(screen, R.id.diagnose_type_container).equals("是否伴有发热？"));
        assertEquals("问题2", text(screen, R.id.diagnose_type_title));
        // The answer to question 1 did not end the flow, so no screen was started.
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Answering yes here gets the server's final answer and opens the result screen.
        click(screen, R.id.diagnose_ok);
        Intent result = nextStarted(screen, DiagnoseResultActivity.class);
        DiagnoseEntity end = (DiagnoseEntity) result.getSerializableExtra("DIAGNOSE");
        // isEnd is a String, and "1" marks the final answer.
        assertEquals("1", end.isEnd);

        DiagnoseResultActivity resultScreen = start(DiagnoseResultActivity.class, result);
        assertEquals("可能为呼吸道感染，建议就诊并复查胸片。", text(resultScreen, R.id.disease_result));
        // The result shows no room line for this answer.
        assertEquals(View.GONE, resultScreen.findViewById(R.id.disease_room).getVisibility());
        ListView depts = (ListView) resultScreen.findViewById(android.R.id.list);
        assertEquals(1, depts.getAdapter().getCount());
        shadowOf(depts).performItemClick(0);
        // Tapping the only department opens its doctor list, with the department as the extra.
        Department dept = (Department) nextStarted(resultScreen, DoctListActivity.class)
                .getSerializableExtra(IntentBuilder.EXTRA_DEPARTMENT);
        assertEquals("D101", dept.getDeptId());
        assertEquals("肿瘤内科", dept.getDeptName());

        // Back from the result sets RESULT_OK before the screen finishes.
        resultScreen.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(resultScreen).getResultCode());
        assertTrue(resultScreen.isFinishing());
    }
}
