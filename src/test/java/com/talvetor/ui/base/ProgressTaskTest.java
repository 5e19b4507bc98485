package com.talvetor.ui.base;

import android.app.Activity;
import android.app.Dialog;

import com.talvetor.server.exception.OperationFailedException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.talvetor.palmHospital.home.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

/** A failing progress task closes its dialog and toasts the error's message. */
@RunWith(RobolectricTestRunner.class)
public class ProgressTaskTest {

    static class FailingTask extends ProgressTask<String> {
        FailingTask(Activity activity) {
            super(activity);
        }

        public String call() throws Exception {
            throw new OperationFailedException("号源已满");
        }
    }

    @Test
    public void failureDismissesDialogAndShowsMessage() throws Exception {
        ListHostActivity host = Robolectric.buildActivity(ListHostActivity.class).setup().get();
        final FailingTask task = new FailingTask(host);
        final Dialog dialog = task.getDialog();
        task.execute();

        assertEquals("号源已满", toast());
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertFalse(dialog.isShowing());
    }
}
