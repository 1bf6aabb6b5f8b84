/*
 * Checks that an exception escaping a background thread ends as the crash notification with id
 * 100. The worker throws, the test waits for it to end and lets the app idle, then reads the
 * notification through Robolectric's shadows: its text, then the chooser behind its tap, then the
 * send intent inside that chooser.
 */
package de.talnolor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import de.talnolor.main.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * With the crash reporter switched on (shipped), a crash on any of the app's threads raises a
 * notification whose tap sends a report of that crash.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashReporterTest {

    @Test
    public void aCrashRaisesANotificationThatSendsItsReport() throws Exception {
        AppDriver driver = AppDriver.start();
        // The lambda throws out of run() and the thread sets no handler of its own, so the
        // exception goes to the default uncaught-exception handler that the started app has set.
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("worker broke");
        });
        worker.start();
        // join() returns only once the thread has ended, and that is after its uncaught exception
        // was handled.
        worker.join();
        // Gives anything the handler posted to the main thread time to run before the checks.
        driver.idle(200);

        NotificationManager manager = (NotificationManager) driver.activity().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(100);
        assertEquals("Send Crash Report", shadowOf(notification).getContentText().toString());
        Intent chooser = shadowOf(notification.contentIntent).getSavedIntent();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The message argument prints the whole report text when the trace line is missing.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).contains("java.lang.IllegalStateException: worker broke"));
    }
}
