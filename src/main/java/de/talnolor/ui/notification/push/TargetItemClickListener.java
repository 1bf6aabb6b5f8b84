/*
 * Turns the clicked target row into an arrival index on the owning boarding selection fragment,
 * then shows the selected stops and closes the dialog.
 */
package de.talnolor.ui.notification.push;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

class TargetItemClickListener implements DialogInterface.OnClickListener
{
    final TargetDialogClickListener listener;
    final ArrayAdapter adapter;

    TargetItemClickListener(TargetDialogClickListener targetDialogClickListener, ArrayAdapter arrayAdapter)
    {
        super();
        this.listener = targetDialogClickListener;
        this.adapter = arrayAdapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        String selected = (String) adapter.getItem(which);
        if (selected != null)
        {
            // Rows hold only names, so the index is found by name. Searching from index 0, the
            // first stop with that name is taken.
            for (int i = 0; i < listener.owner.boardingStops.length; i++)
            {
                if (selected.equals(listener.owner.boardingStops[i].getName()))
                {
                    listener.owner.arrivalIndex = i;
                    break;
                }
            }
        }

        // Runs even when no name matched, which leaves arrivalIndex unchanged.
        listener.owner.showSelectedStops();
        dialog.dismiss();
    }
}
