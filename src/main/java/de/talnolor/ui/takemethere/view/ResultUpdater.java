/*
 * Fills a result view from its resolver data and is posted to run on the UI thread. With no data
 * it does nothing. Otherwise it hides the progress bar, shows the item name when there is an item,
 * and then shows one of two things: the connection's departure time, countdown ring and trip
 * duration, or, when there is no result, the item's icon with the add icon as fallback.
 */
package de.talnolor.ui.takemethere.view;

import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionChecksums;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Leg;
import de.talnolor.data.location.TakeMeThereItem;
import de.talnolor.utils.TakeMeThereIcons;
import de.talnolor.utils.TextFormatter;
import de.talnolor.utils.TimeDisplayFormatter;

class ResultUpdater implements Runnable {
    final TakeMeThereResultView resultView;

    ResultUpdater(TakeMeThereResultView taMTHView) {
        resultView = taMTHView;
    }

    @Override
    public void run() {
        if (resultView.data != null) {

            if (resultView.progressBar != null) resultView.progressBar.setVisibility(INVISIBLE);

            if (resultView.data.getItem() != null) {
                resultView.nameView.setText(resultView.data.getItem().getName());
                resultView.nameView.setVisibility(VISIBLE);
            } else {
                resultView.nameView.setVisibility(INVISIBLE);
            }

            if (resultView.data.hasResult()) {
                Connection2 con = resultView.data.getResult();
                Leg departure = con.getDeparture();
                TalnolorDateTime now = new TalnolorDateTime();
                // Builds a time on the connection's start day from the first leg's transfer time;
                // comparing its minute count with now drives the countdown ring.
                TalnolorDateTime arrival = new TalnolorDateTime(
                        con.getStart().getDaysSince1980(),
                                ConnectionChecksums.getTransferTime(departure, true));

                TimeDisplayFormatter formatter = new TimeDisplayFormatter(resultView.getContext());
                // Departure times are formatted relative to the connection's start day.
                formatter.setTimeBase(con.getStart().getDaysSince1980());

                boolean isRequested = departure.isRequested();
                boolean isRealtime = departure.isRealtime();
                // Both values are minute counts, so the difference is in minutes.
                int minutesRemaining = arrival.getMinutes() - now.getMinutes();

                resultView.countdownView.setVisibility(VISIBLE);
                resultView.countdownView.setText(formatter.buildTimeSpannable(
                        departure.getDepartureTime(),
                        departure.getRealtimeDeparture(),
                        isRequested, isRealtime, departure.getDepartureTimeColor()));

                resultView.countdownIcon.setVisibility(VISIBLE);
                // The ring shows the minutes modulo 60, out of 60. For example, 75 gives 15, and a
                // positive whole hour such as 120 gives a full 60 rather than 0. Zero stays 0, and
                // negative values keep their sign under Java's remainder.
                resultView.countdownIcon.setValues(
                        (minutesRemaining % 60 == 0 && minutesRemaining > 0
                                ? 60
                                : (minutesRemaining % 60)),
                                60);
                // The item icon is hidden whenever a result is shown, and the other branch hides
                // the result views instead.
                resultView.iconView.setVisibility(INVISIBLE);

                resultView.durationView.setVisibility(VISIBLE);
                resultView.durationView.setText(TextFormatter.formatDurationDetailed(
                        resultView.getContext(), con.getTripDuration(), false, true));
            } else {
                resultView.countdownView.setVisibility(INVISIBLE);
                resultView.countdownIcon.setVisibility(INVISIBLE);
                resultView.durationView.setVisibility(INVISIBLE);

                Drawable icon;
                // Without an item, a blank item is used for the icon lookup.
                if (resultView.data.getItem() != null) {
                    icon = new TakeMeThereIcons(resultView.getContext()).getItemIcon(resultView.data.getItem());
                } else {
                    icon = new TakeMeThereIcons(resultView.getContext()).getItemIcon(new TakeMeThereItem());
                }

                resultView.iconView.setImageDrawable(icon != null ?
                        icon : ContextCompat.getDrawable(resultView.getContext(), R.drawable.haf_ic_takemethere_add));
                resultView.iconView.setVisibility(VISIBLE);
            }
            resultView.invalidate();
        }
    }
}
