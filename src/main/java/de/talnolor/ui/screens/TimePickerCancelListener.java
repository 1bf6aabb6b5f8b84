/*
 * Handles the time picker's Cancel button by pushing the caller back at position 9 of the fragment
 * stack without calling the journey callback.
 */
package de.talnolor.ui.screens;

import android.content.DialogInterface;

class TimePickerCancelListener implements DialogInterface.OnClickListener
{
    final TimePickerFragment owner;

    TimePickerCancelListener(TimePickerFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        owner.talnolorContext.getFragmentStackManager().pushFragmentAt(owner.caller, owner.caller, 9);
    }
}
