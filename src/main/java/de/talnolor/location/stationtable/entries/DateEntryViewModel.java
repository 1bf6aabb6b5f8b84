package de.talnolor.location.stationtable.entries;

import android.support.annotation.NonNull;

import de.talnolor.data.TalnolorDateTime;
import de.talnolor.proguard.KeepViewModel;

/**
 * View model for the date header that starts the entries of one day.
 */
@KeepViewModel
public class DateEntryViewModel {

    private final TalnolorDateTime date;
    private final CharSequence dateText;
    private final String dateContentDescription;

    /**
     * Create the header for a day.
     *
     * @param formatter Formats the day as text and as accessible description.
     * @param date      The day to show.
     */
    public DateEntryViewModel(@NonNull TimeFormatter formatter, @NonNull TalnolorDateTime date) {
        this.date = date;
        this.dateText = formatter.formatName(date);
        this.dateContentDescription = formatter.formatDescription(date);
    }

    @NonNull
    public TalnolorDateTime getDate() {
        return date;
    }

    public CharSequence getDateText() {
        return dateText;
    }

    public String getDateContentDescription() {
        return dateContentDescription;
    }
}
