package de.talnolor.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import de.talnolor.main.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Login at the cloud server of the shipped URL_CLOUD_HOST: a user of the server's users file is let
 * in (code 0) and logged in until logging out, also one whose name and password hold plus signs; a
 * wrong or empty password is refused (501).
 */
@RunWith(RobolectricTestRunner.class)
public class CloudServiceTest {

    @Test
    public void loginAcceptsAKnownUserAndRefusesAWrongPassword() throws Exception {
        AppDriver.startServer();
        Context context = RuntimeEnvironment.getApplication();
        if (!CloudService.isInitialized()) {
            CloudService.init(context);
        }

        assertEquals(501, CloudService.login("anna@example.org", "platform8"));
        assertEquals(501, CloudService.login("anna@example.org", " "));
        assertFalse(CloudService.isLoggedIn());

        assertEquals(0, CloudService.login("anna@example.org", "platform9"));
        assertTrue(CloudService.isLoggedIn());
        CloudService.logout(true);
        assertFalse(CloudService.isLoggedIn());
    }

    @Test
    public void loginKeepsPlusSignsInUserAndPassword() throws Exception {
        AppDriver.startServer();
        if (!CloudService.isInitialized()) {
            CloudService.init(RuntimeEnvironment.getApplication());
        }

        assertEquals(0, CloudService.login("carla+tram@example.org", "day+night"));
        CloudService.logout(true);
    }
}
