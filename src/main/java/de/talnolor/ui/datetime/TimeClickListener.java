/*
 * Opens a time picker on the widget's fragment stack when the time button is clicked, starting
 * from the proxy's date, with a TimePickListener as its callback.
 */
package de.talnolor.ui.datetime;

import android.view.View;

import de.talnolor.ui.screens.TimePickerFragment;

class TimeClickListener implements View.OnClickListener {
    final DateTimeWidget owner;

    TimeClickListener(DateTimeWidget owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.context.getFragmentStackManager().pushFragment(new TimePickerFragment(owner.context,
                        owner.host, new TimePickListener(this), owner.proxy.getDate(), true));
    }
}
