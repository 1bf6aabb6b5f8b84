/*
 * Runs one subscription's life cycle against the local server through the static calls of
 * PushSubscriptionApi, with one HttpClient and one user name throughout. Saving returns the
 * server's id. Showing with an empty id lists the user's ids, and showing with an id returns that
 * subscription's status. Deleting returns the id. Each step checks the state left by the step
 * before, so the order of calls matters.
 */
package de.talnolor.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;

import de.talnolor.app.AppConfig2;
import de.talnolor.app.CodedException;
import de.talnolor.data.subscription.BasicSubscription;
import de.talnolor.main.AppDriver;
import de.talnolor.net.HttpClient;
import de.talnolor.net.HttpClientFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The push server without HCI, at the shipped URL_PUSH_SERVER: a saved subscription is shown under
 * the server's id until it is deleted; then showing it fails with the server's error, while deleting
 * it again counts as done.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushSubscriptionApiTest {

    @Test
    public void savedSubscriptionIsShownUntilDeleted() throws Exception {
        AppDriver.startServer();
        Context context = RuntimeEnvironment.getApplication();
        AppConfig2.init(context);
        HttpClient http = HttpClientFactory.create(context);
        // nanoTime gives a new user name on each run, so subscriptions saved earlier on the same
        // server stay out of the list.
        String user = "user" + System.nanoTime();
        // The first argument, "ACTIVE", is the status that showing this id returns below.
        BasicSubscription subscription = new BasicSubscription("ACTIVE",
                "{\"subscription\":{\"notification\":{\"channels\":{\"PUSH_ANDROID\":{}}},\"connection\":{}}}", null, null, null);

        String id = PushSubscriptionApi.saveSubscription(context, http, user, "registration1", subscription);

        // The list holds exactly the one saved id; for an id "abc" it prints "[abc]".
        assertEquals("[" + id + "]", PushSubscriptionApi.showSubscription(context, http, user, "").getStringList().toString());
        assertEquals("ACTIVE", PushSubscriptionApi.showSubscription(context, http, user, id).getStringIfPresent(id));
        assertEquals(id, PushSubscriptionApi.deleteSubscription(context, http, user, id));
        assertTrue(PushSubscriptionApi.showSubscription(context, http, user, "").getStringList().isEmpty());
        try {
            PushSubscriptionApi.showSubscription(context, http, user, id);
            fail("a deleted subscription is shown");
        } catch (CodedException e) {
            // The error is compared through getErrorMessage against the string resource for an
            // unknown subscription.
            assertEquals(context.getString(de.talnolor.common.R.string.haf_error_push_server_no_such_subscription), e.getErrorMessage());
        }
        // A second delete of the same id still returns that id and does not throw.
        assertEquals(id, PushSubscriptionApi.deleteSubscription(context, http, user, id));
    }
}
