/*
 * Loads the server's symptoms for a man's chest and opens the question screen for the tapped one.
 * The list view appears only after the symptoms arrive. The second test stops the screen before
 * they arrive and checks that the rows are still there after restart.
 */
package com.talvetor.palmHospital.intelligentDiagnose;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.server.entity.OrganEntity;
import com.talvetor.server.entity.SymptomEntity;
import com.talvetor.stubserver.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.talvetor.palmHospital.accountManager.Accounts.SEEDED;
import static com.talvetor.palmHospital.accountManager.Accounts.login;
import static com.talvetor.palmHospital.home.Screens.nextStarted;
import static com.talvetor.palmHospital.home.Screens.runUntil;
import static com.talvetor.palmHospital.home.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Self-diagnosis, second step: the server's symptoms of the part tapped on the picture. */
@RunWith(RobolectricTestRunner.class)
public class SymptomChooseTest {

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
     * Sex 1 with organ id "3" asks for a man's chest symptoms.
     */
    private static Intent chest() {
        OrganEntity chest = new OrganEntity();
        chest.setSex(1);
        chest.setId("3");
        chest.setName("胸部");
        return new Intent(RuntimeEnvironment.getApplication(), SymptomChooseActivity.class).putExtra("ORGAN", chest);
    }

    @Test
    public void symptomsOfTheChestOpenTheQuestions() throws Exception {
        SymptomChooseActivity screen = start(SymptomChooseActivity.class, chest());
        assertEquals("胸部", ((TextView) screen.findViewById(R.id.symptom_title)).getText().toString());
        // The list view appears only once the symptoms have loaded.
        runUntil(() -> screen.findViewById(android.R.id.list) != null);

        ListView list = (ListView) screen.findViewById(android.R.id.list);
        // 乳房肿块 is offered for a woman's chest only
        assertEquals(1, list.getAdapter().getCount());
        // Tapping the single row opens the questions for cough.
        shadowOf(list).performItemClick(0);
        SymptomEntity cough = (SymptomEntity) nextStarted(screen, DiagnoseChooseActivity.class).getSerializableExtra("SYMPTOM");
        assertEquals("咳嗽", cough.name);
    }

    @Test
    public void symptomsLoadedWhileInTheBackgroundShowOnReturn() throws Exception {
        // the user leaves the screen at once, before the symptoms arrive
        ActivityController<SymptomChooseActivity> screen = Robolectric.buildActivity(SymptomChooseActivity.class, chest())
                .create().start().resume().pause().stop().saveInstanceState(new Bundle());
        // The test waits while the screen is stopped, so the load finishes with no visible screen.
        runUntil(() -> screen.get().findViewById(android.R.id.list) != null);
        // Restarting and resuming the same controller must keep the rows the load delivered.
        screen.restart().resume();
        assertEquals(1, ((ListView) screen.get().findViewById(android.R.id.list)).getAdapter().getCount());
    }
}
