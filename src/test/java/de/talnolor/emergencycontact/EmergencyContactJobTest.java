/*
 * Drives the emergency contacts screen end to end through AppDriver: it types into fields found by
 * their hint, taps by visible text and confirms a delete in the alert dialog. Finally it follows
 * the menu into the get-help screen. The two helpers find an EditText by hint anywhere in the
 * current window, set its text and let the UI settle.
 */
package de.talnolor.emergencycontact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.main.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The emergency contacts job from the start: two contacts are added (save stays off while a field
 * is empty), one is edited and the other deleted; the gallery photo with no gallery app tells the
 * user; get help, from the screen's menu, lists the contact that is left.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class EmergencyContactJobTest {

    @Test
    public void contactsAreAddedEditedDeletedAndGetHelpListsThem() throws Exception {
        AppDriver driver = AppDriver.start();
        driver.drawer("Emergency contacts");

        driver.tap("Add contact");
        type(driver, "Name", "Anna Berg");
        // Only the name is filled at this point, so Save must stay disabled until the phone number
        // is typed.
        assertFalse("save with an empty phone number", driver.enabled("Save"));
        type(driver, "Phone number", "030 1234567");
        driver.tap("Save");
        driver.tap("Add contact");
        driver.tap("Contact photo");
        driver.tap("Choose from gallery");
        // With no gallery app to handle the pick, the screen shows a toast carrying the app's
        // photo error string.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.haf_takemethere_photo_error), ShadowToast.getTextOfLatestToast());
        type(driver, "Name", "Ben Kraus");
        type(driver, "Phone number", "0170 555");
        driver.tap("Save");
        assertTrue(driver.texts().toString(), driver.texts().containsAll(List.of("Anna Berg", "030 1234567", "Ben Kraus", "0170 555")));

        driver.tap("Anna Berg");
        type(driver, "Name", "Anna Berg-Lutz");
        driver.tap("Save");
        driver.tap("Ben Kraus");
        driver.tap("Delete");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        driver.idle(1_000);
        List<String> texts = driver.texts();
        // The old name must be gone as well, which shows the edit replaced the contact instead of
        // adding a second one.
        assertTrue(texts.toString(), texts.contains("Anna Berg-Lutz") && !texts.contains("Anna Berg") && !texts.contains("Ben Kraus"));
        driver.png("emergency_contacts");

        driver.tap("Call emergency number");
        // started() gives a driver for the activity that the tap launched, so the get-help title
        // and texts are read from it.
        AppDriver help = driver.started();
        assertEquals("Get help", help.activity().getTitle().toString());
        assertTrue(help.texts().toString(), help.texts().contains("Anna Berg-Lutz"));
    }

    private static void type(AppDriver driver, String hint, String text) throws Exception {
        byHint(driver.activity().getWindow().getDecorView(), hint).setText(text);
        // Waits 300 ms after setting the text so the screen can react, for example by enabling
        // Save, before the next step.
        driver.idle(300);
    }

    /**
     * Depth-first search from view that returns the first EditText whose hint equals hint, or null
     * if none matches. A view without a hint compares as the string "null".
     */
    private static EditText byHint(View view, String hint) {
        if (view instanceof EditText && hint.contentEquals(String.valueOf(((EditText) view).getHint()))) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = byHint(((ViewGroup) view).getChildAt(i), hint);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
