package de.talnolor.utils;

import android.content.Context;

/**
 * Text formatting of times and durations; the same as {@link TextFormatter}'s.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** See {@link TextFormatter#formatTimeOrPlaceholder(Context, int, boolean)}. */
    public static String formatTimeOrPlaceholder(Context context, int time, boolean showPlaceholder) {
        return TextFormatter.formatTimeOrPlaceholder(context, time, showPlaceholder);
    }

    /** See {@link TextFormatter#formatDurationDetailed(Context, int, boolean, boolean)}. */
    public static String formatDurationDetailed(Context context, int duration, boolean longNames, boolean shortDuration) {
        return TextFormatter.formatDurationDetailed(context, duration, longNames, shortDuration);
    }
}
