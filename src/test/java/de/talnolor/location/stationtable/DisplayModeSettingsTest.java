/*
 * Checks that DisplayModeSettings starts from a stored legacy value, exposes both modes as
 * LiveData, and stores later changes where a new instance reads them.
 */
package de.talnolor.location.stationtable;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import de.talnolor.app.AppConfig2;
import de.talnolor.cache.StorageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The station board's display modes: the old "stboardmodus" value only seeds them (first digit 2
 * means countdown, second digit 4 means grouped by line), and a mode chosen later is kept for the
 * next board.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DisplayModeSettingsTest {

    @Test
    public void legacyValueSeedsTheModesAndLaterChoicesAreKept() {
        Context context = RuntimeEnvironment.getApplication();
        AppConfig2.init(context);
        StorageManager.setContext(context);
        // With legacy "14", the first digit 1 is not 2, so countdown starts off, and the second
        // digit 4 turns grouping on.
        StorageManager.open("stboardmodus").putString("stboardmodus", "14");

        DisplayModeSettings settings = new DisplayModeSettings(context);
        // The paused main looper is run before each read, so that queued updates have reached the
        // LiveData.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(settings.getCountdownModeLiveData().getValue());
        assertTrue(settings.getGroupModeLiveData().getValue());

        settings.setCountdownMode(true);
        settings.setGroupMode(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings.getCountdownModeLiveData().getValue());
        assertFalse(settings.getGroupModeLiveData().getValue());

        // A new instance shows the saved choices, not the modes that "14" would give.
        DisplayModeSettings nextBoard = new DisplayModeSettings(context);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(nextBoard.getCountdownModeLiveData().getValue());
        assertFalse(nextBoard.getGroupModeLiveData().getValue());
    }
}
