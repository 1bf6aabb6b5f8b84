package de.talnolor.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.cloud.CloudConfig;
import de.talnolor.cloud.CloudService;
import de.talnolor.main.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Login from the start against the stand-in cloud server's users (stubs/server/data/cloud):
 * an empty user name is refused on the spot, a wrong password by the server, the right one logs
 * the user in and stores the user's rights; logout ends it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class LoginJobTest {

    @Test
    public void userLogsInIsRefusedWithAWrongPasswordAndLogsOut() throws Exception {
        AppDriver driver = AppDriver.start();
        driver.drawer("Log in");
        assertEquals("Log in", driver.activity().getTitle().toString());

        logIn(driver);
        assertTrue(driver.texts().toString(), driver.texts().contains("Please enter your username."));
        type(driver, R.id.input_username, "anna@example.org");
        type(driver, R.id.input_password, "nightbus");
        logIn(driver);
        awaitText(driver, "Login failed. Please check your details.");
        assertFalse(CloudService.isLoggedIn());

        type(driver, R.id.input_password, "platform9");
        logIn(driver);
        awaitText(driver, "Login successful");
        driver.png("login");
        assertTrue(CloudService.isLoggedIn());
        // The rights were stored with the user's id (none for push here).
        assertEquals("", CloudConfig.getInstance().getId());

        driver.drawer("Log out");
        driver.idle(2_000);
        assertFalse(CloudService.isLoggedIn());
    }

    /** Taps the Log in button (the screen's title says "Log in" too). */
    private static void logIn(AppDriver driver) throws Exception {
        driver.activity().findViewById(R.id.button_login).performClick();
        driver.idle(1_000);
    }

    private static void type(AppDriver driver, int field, String text) throws Exception {
        ((EditText) driver.activity().findViewById(field)).setText(text);
        driver.idle(200);
    }

    /** Waits for a message that shows for a while (a snackbar). */
    private static void awaitText(AppDriver driver, String text) throws Exception {
        for (int i = 0; i < 50 && !driver.texts().contains(text); i++) {
            driver.idle(100);
        }
        assertTrue(driver.texts().toString(), driver.texts().contains(text));
    }
}
