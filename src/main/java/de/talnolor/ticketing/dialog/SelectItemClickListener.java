/*
 * Handles a choice in SelectItem's dialog: the clicked position becomes the selected index, its
 * display text becomes the sub label, and the dialog closes.
 */
package de.talnolor.ticketing.dialog;

import android.content.DialogInterface;

class SelectItemClickListener implements DialogInterface.OnClickListener
{
    final SelectItem owner;

    SelectItemClickListener(SelectItem owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int item)
    {
        owner.selectedIndex = item;
        owner.setProperty(ItemProperty.SubLabel, owner.items[owner.selectedIndex]);
        owner.updateSubLabel();

        dialog.dismiss();
    }
}
