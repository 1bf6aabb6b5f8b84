package de.talnolor.ticketing.dialog;

import android.widget.CompoundButton;

/**
 * Keeps the check item's state in step with its check box.
 */
class CheckItemListener implements CompoundButton.OnCheckedChangeListener
{
    final CheckItem owner;

    CheckItemListener(CheckItem owner)
    {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        owner.setChecked(isChecked);
    }
}
