/*
 * Reacts to the "as arrival" checkbox of the share dialog by storing the flag in ShareDialog and
 * switching the name input and the calendar and SMS buttons.
 */
package de.talnolor.ui.screens;

import android.widget.Button;
import android.widget.CompoundButton;

class ShareArrivalCheckListener implements CompoundButton.OnCheckedChangeListener
{
    final ShareDialog owner;
    final Button calendarButton;
    final Button smsButton;

    ShareArrivalCheckListener(ShareDialog owner, Button calendarButton, Button smsButton){
        this.owner = owner;
        this.calendarButton = calendarButton;
        this.smsButton = smsButton;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // asArrival is the shared field that ShareEmailListener later passes to its export task.
        owner.asArrival = isChecked;
        // setNameInputVisible also checks the export-arrival config, so the input shows only when
        // that config is on and the box is checked.
        owner.setNameInputVisible(owner.asArrival);
        // While arrival is checked, calendar and SMS are disabled. Their exports take no arrival
        // flag, so only email stays usable.
        calendarButton.setEnabled(!owner.asArrival);
        smsButton.setEnabled(!owner.asArrival);
    }
}
