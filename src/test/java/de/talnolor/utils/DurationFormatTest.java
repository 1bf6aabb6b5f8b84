/*
 * Checks TextFormatter's duration texts against the app's own format strings, so each expected
 * text comes from the resources and not from a fixed literal.
 */
package de.talnolor.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import de.talnolor.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Connection durations come as HHMM (244 is 2 h 44 min), while formatDurationShort takes plain
 * minutes; the long form leaves out a zero minute part after hours but shows "0 min" alone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DurationFormatTest {

    @Test
    public void hhmmDurationsAndPlainMinutesGiveTheSameText() {
        Context context = RuntimeEnvironment.getApplication();

        // With the flags true, true the result uses haf_duration_short; 244 read as HHMM is 2 h 44
        // min, shown as "2:44".
        assertEquals(context.getString(R.string.haf_duration_short, "2:44"),
                TextFormatter.formatDurationDetailed(context, 244, true, true));
        // 164 plain minutes is 2 * 60 + 44, so it gives the same "2:44".
        assertEquals(context.getString(R.string.haf_duration_short, "2:44"),
                TextFormatter.formatDurationShort(context, 164));

        // 300 is 3 h 00 min; with a zero minute part only the hours string is left.
        assertEquals(context.getString(R.string.haf_duration_hours, 3),
                TextFormatter.formatDurationDetailed(context, 300, true, false));
        // Zero has no hours, so the minutes string is shown with 0.
        assertEquals(context.getString(R.string.haf_duration_minutes, 0),
                TextFormatter.formatDurationDetailed(context, 0, true, false));
        // 142 is 1 h 42 min: the hours and minutes strings are joined by one space.
        assertEquals(context.getString(R.string.haf_duration_hours, 1) + " "
                        + context.getString(R.string.haf_duration_minutes, 42),
                TextFormatter.formatDurationDetailed(context, 142, true, false));
    }
}
