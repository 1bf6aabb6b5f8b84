/*
 * Simulates separate app starts: each start resets the named static fields with
 * AppDriver.newProcess and then starts the app again. The prompt counts as shown when the latest
 * dialog is showing. The second test registers a fake mail app in the shadow PackageManager. It
 * checks that the feedback row changes from an error toast to starting a SENDTO intent.
 */
package de.talnolor.reviews;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.startup2.SmartReviewTask;
import de.talnolor.main.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The review prompt from the start: the start that reaches the shipped SMARTREVIEW_MIN_APPSTARTS
 * (3) shows it as a dialog; once the user closes it, counting starts over and the next start
 * shows none.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class ReviewPromptTest {

    @Test
    public void promptAfterTheConfiguredStartsUntilClosed() throws Exception {
        // Starts 1 and 2 stay below the threshold of 3. Each activity is paused, stopped and
        // destroyed before the next start.
        for (int start = 1; start < 3; start++) {
            startInNewProcess().controller.pause().stop().destroy();
            assertFalse(prompting());
        }
        // The third start reaches the threshold.
        AppDriver third = startInNewProcess();
        assertTrue(prompting());
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(prompt.getWindow().getDecorView()).contains(third.activity().getString(R.string.haf_smartreview_googleconform_text)));
        AppDriver.png(prompt.getWindow().getDecorView(), "review");

        // Closing through this button is what starts the count over.
        prompt.findViewById(R.id.button_smartreview_close).performClick();
        third.idle(500);
        assertFalse(prompt.isShowing());
        third.controller.pause().stop().destroy();
        // Counting restarted, so this is start 1 again and shows no prompt.
        startInNewProcess();
        assertFalse(prompting());
    }

    @Test
    public void feedbackRowHandsAMailToTheMailApp() throws Exception {
        AppDriver driver = AppDriver.start();
        driver.drawer("Settings");
        driver.tap("Send feedback");
        // No app handles mailto: yet, so the tap only shows this toast.
        assertEquals(driver.activity().getString(R.string.haf_error_smartreview_feedback), ShadowToast.getTextOfLatestToast());

        // The device's mail app, which takes mailto: addresses.
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "org.example.mail";
        mailApp.activityInfo.name = "org.example.mail.Compose";
        // Once an activity resolves SENDTO with a mailto: URI, the second tap starts an activity
        // instead of showing the toast.
        shadowOf(driver.activity().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mailApp);
        driver.tap("Send feedback");
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        assertArrayEquals(new String[] {"feedback@example.org"}, sent.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Feedback on the app", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        driver.png("settings-feedback");
    }

    private static boolean prompting() {
        // Needs both checks: there may be no dialog at all, or the latest one may already be
        // closed.
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    }

    /** Starts the app as a new process does: with the static state of a start not yet run. */
    private static AppDriver startInNewProcess() throws Exception {
        // Each field is named as "class.field" and reset, so the next start behaves like a new
        // process.
        AppDriver.newProcess(SmartReviewTask.class.getName() + ".reviewShown", SmartReviewManager.class.getName() + ".instance");
        return AppDriver.start();
    }
}
