/*
 * Shares a place through InterAppLinkSender and waits for the answer, which arrives in a callback.
 * The callback passes its result to the test thread through a one-slot queue, and the test waits
 * on that queue for at most ten seconds. Errors are put into the same queue with an "error: "
 * prefix, so they fail the link pattern and show their text in the assertion message.
 */
package de.talnolor.net;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import de.talnolor.data.Location2;
import de.talnolor.main.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A shared place gets its link from the landing-page service of the shipped settings: the base URL
 * followed by "id=" and the id that the service gave.
 */
@RunWith(RobolectricTestRunner.class)
public class LandingPageIdTaskTest {

    @Test
    public void sharedPlaceGetsTheLinkOfItsId() throws Exception {
        AppDriver.startServer();
        Context context = RuntimeEnvironment.getApplication();
        Location2 harbour = new Location2("Harbour");
        harbour.setPathLabel("A=1@L=900001");
        BlockingQueue<String> answers = new ArrayBlockingQueue<>(1);

        new InterAppLinkSender(context).shareLocation(harbour, new LandingPageCallback() {
            @Override
            public void onSuccess(String payload) {
                answers.add(payload);
            }

            @Override
            public void onError(String errorDescription) {
                answers.add("error: " + errorDescription);
            }
        });

        // poll gives null if no answer comes within ten seconds.
        String link = answers.poll(10, TimeUnit.SECONDS);
        assertTrue(link, link.matches("http://127\\.0\\.0\\.1:8080/share/page\\?id=\\w+"));
    }
}
