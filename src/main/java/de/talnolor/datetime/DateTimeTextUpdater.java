/*
 * Renders the presenter's date and departure/arrival mode into the date-time button, as
 * HTML-styled text plus a spoken content description. It is posted to the main thread by
 * presenter.update, and it looks up the button on its first run that finds the fragment view.
 */
package de.talnolor.datetime;

import android.text.Html;
import android.text.Spanned;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.utils.TimeFormatStyle;
import de.talnolor.utils.TextFormatter;

class DateTimeTextUpdater implements Runnable {
    final DateTimePresenter presenter;

    DateTimeTextUpdater(DateTimePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        // The fragment view may not exist when the presenter is built; while getView returns null,
        // dateTimeText stays null, nothing is drawn, and the next run tries again.
        if(presenter.view == null) {
            presenter.findViews();
        }

        if(presenter.dateTimeText != null) {
            String modeString;

            // A checked holder means departure, an unchecked one arrival.
            if (presenter.departureArrivalMode.isChecked()) {
                modeString = presenter.context.getString(R.string.haf_departure_short);
            } else {
                modeString = presenter.context.getString(R.string.haf_arrival_short);
            }

            String descrDate;
            String text;

            TalnolorDateTime date = presenter.dateTimeModel.getDate();

            // A null date stands for "now" and gets the separate wording below.
            if (date != null) {
                // shortFormat picks VERY_SHORT or NORMAL; the builder's default of false gives
                // NORMAL.
                String dateString = TextFormatter.formatDateStyled(presenter.app.getContext(), date, false, presenter.shortFormat ? TimeFormatStyle.VERY_SHORT : TimeFormatStyle.NORMAL);

                String timeString = TextFormatter.formatTime(presenter.app.getContext(), date, false);

                text = presenter.context.getString(R.string.haf_datetime_arrdep_format, modeString, dateString, timeString);

                // The spoken text uses the DESCRIPTION date style and explicit date and time
                // prefixes instead of the compact visible format.
                descrDate = presenter.app.getContext().getString(R.string.haf_descr_date_prefix)
                        + " "
                        + TextFormatter.formatDateStyled(presenter.app.getContext(), date, false, TimeFormatStyle.DESCRIPTION)
                        + " "
                        + presenter.app.getContext().getString(R.string.haf_descr_time_prefix)
                        + " "
                        + timeString;
            } else {
                // Without a date there is no date part, so the description holds only the time
                // prefix and the "now" word.
                text = presenter.context.getString(R.string.haf_now_arrdep_format, modeString, presenter.context.getString(R.string.haf_date_now));
                descrDate = presenter.app.getContext().getString(R.string.haf_descr_time_prefix) + " " + presenter.context.getString(R.string.haf_date_now);
            }

            // The format resources are parsed as HTML, so they may carry markup such as bold
            // spans.
            Spanned html = Html.fromHtml(text);
            presenter.dateTimeText.setText(html);
            // The description has its own departure/arrival word, chosen by the same holder check
            // as above.
            presenter.dateTimeText.setContentDescription(
                    presenter.context.getString(R.string.haf_descr_datetime_arrdep_format
                            , presenter.context.getString(presenter.departureArrivalMode.isChecked() ? R.string.haf_descr_dep : R.string.haf_descr_arr)
                            , descrDate));
        }
    }
}
