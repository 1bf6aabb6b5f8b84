/*
 * Opens a date picker on the widget's fragment stack when the date button is clicked, starting
 * from the proxy's date, with a DatePickListener as its callback.
 */
package de.talnolor.ui.datetime;

import android.view.View;

import de.talnolor.ui.screens.DatePickerFragment;

class DateClickListener implements View.OnClickListener {
    final DateTimeWidget owner;

    DateClickListener(DateTimeWidget owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.context.getFragmentStackManager().pushFragment(new DatePickerFragment(owner.context,
                        owner.host, new DatePickListener(this), owner.proxy.getDate(), true));
    }
}
