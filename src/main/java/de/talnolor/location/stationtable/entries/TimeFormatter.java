package de.talnolor.location.stationtable.entries;

import android.content.Context;
import android.support.annotation.NonNull;

import de.talnolor.data.TalnolorDateTime;
import de.talnolor.utils.TextFormatter;
import de.talnolor.utils.TimeFormatStyle;

/**
 * Helper to provide the formatted days as CharSequence.
 */
public class TimeFormatter {

    /**
     * Instances come only from create, because the constructor is private.
     */
    private final Context context;

    public static TimeFormatter create(@NonNull Context context) {
        return new TimeFormatter(context);
    }

    private TimeFormatter(@NonNull Context context) {
        this.context = context;
    }

    /**
     * Format the given day into the name of the day so it can be set
     * as text.
     *
     * @param dayIndex the day to format
     * @return the date as CharSequence to display it in the view.
     */
    public @NonNull CharSequence formatName(@NonNull TalnolorDateTime dayIndex) {
        // NORMAL style is used for visible text, while formatDescription uses DESCRIPTION for
        // accessibility labels. Both go through the same formatDateStyled call and differ only in
        // style.
        return format(dayIndex, TimeFormatStyle.NORMAL);
    }

    private String format(@NonNull TalnolorDateTime dayIndex, @NonNull TimeFormatStyle style) {
        return TextFormatter.formatDateStyled(context, dayIndex, true, style);
    }

    /**
     * Format the given day into the description of the day.
     * Use this to create the accessible descriptions.
     *
     * @param dayIndex the day to format
     * @return the date as formatted description.
     */
    public @NonNull String formatDescription(@NonNull TalnolorDateTime dayIndex) {
        return format(dayIndex, TimeFormatStyle.DESCRIPTION);
    }

}
