/*
 * Makes a click check only the clicked RadioItem: each item in the shared group list is unchecked
 * except the owner, which is checked.
 */
package de.talnolor.ticketing.dialog;

import android.view.View;

class RadioClickListener implements View.OnClickListener
{
    final RadioItem owner;

    RadioClickListener(RadioItem owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        if (owner.group != null)
        {
            for (RadioItem each : owner.group)
            {
                each.setChecked(each == this.owner);
            }
        }
    }
}
