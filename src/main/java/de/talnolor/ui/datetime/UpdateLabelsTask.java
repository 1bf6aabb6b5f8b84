/*
 * Redraws the text and accessibility description of the widget's date and time buttons from the
 * proxy's date; the widget posts it with runOnMainThread. Views are bound on the first run that
 * finds the host's view.
 */
package de.talnolor.ui.datetime;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.utils.TextFormatter;
import de.talnolor.utils.TimeFormatStyle;

class UpdateLabelsTask implements Runnable {
    final DateTimeWidget owner;

    UpdateLabelsTask(DateTimeWidget owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // view stays null while the host has no view, so binding is tried again on later runs.
        if (owner.view == null) {
            owner.bindViews();
        }

        if (owner.dateView != null) {
            String dateText = TextFormatter.formatDate(owner.context.getContext(), owner.proxy.getDate());
            owner.dateView.setText(dateText);
            owner.dateView.setContentDescription(owner.context.getContext().getString(R.string.haf_descr_date_prefix)
                    + " " + TextFormatter.formatDateStyled(owner.context.getContext(), owner.proxy.getDate(), false, TimeFormatStyle.DESCRIPTION));
        }

        if (owner.timeView != null) {
            String timeText = TextFormatter.formatTimeShort(owner.context.getContext(), owner.proxy.getDate());
            owner.timeView.setText(timeText);
            // The time description reuses the label text, while the date description gets its own
            // DESCRIPTION formatting.
            owner.timeView.setContentDescription(owner.context.getContext().getString(R.string.haf_descr_time_prefix) + " " + timeText);
        }
    }
}
