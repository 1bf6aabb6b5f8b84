/*
 * Top row of the connection list: a departure stop for the first section, with an extra hint text.
 * The hint is highlighted when the connection-level cancel flag is set or the section itself is
 * cancelled.
 */
package de.talnolor.planner.details;

import android.support.annotation.NonNull;
import android.text.Spannable;

import de.talnolor.data.JourneySection;
import de.talnolor.formatter.SpannableFormatter;

public class StartTripViewModel extends StopViewModel {
    public StartTripViewModel(@NonNull JourneySection section, boolean cancelled, @NonNull SpannableFormatter formatter) {
        super(section, true, cancelled, formatter);
    }

    public Spannable getHint() {
        return formatter.formatEmpty(highlighted || isCancelled());
    }

    @Override
    public int getViewType() {
        return 0;
    }

}
