/*
 * Lets the user pick a target stop from a list dialog and hands the choice to
 * TargetItemClickListener, which maps it back to a stop index.
 */
package de.talnolor.ui.notification.push;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import de.talnolor.android.sbahnberlin.R;

class TargetDialogClickListener implements View.OnClickListener
{
    final AboBoardingSelectionFragment owner;

    TargetDialogClickListener(AboBoardingSelectionFragment aboBoardingSelectionFragment)
    {
        super();
        this.owner = aboBoardingSelectionFragment;
    }

    @Override
    public void onClick(View v)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(owner.getContext());
        builder.setTitle(owner.getContext().getResources().getString(R.string.haf_push_target));
        ArrayAdapter<String> array = new ArrayAdapter<>(owner.getContext(), android.R.layout.simple_list_item_1);

        // only the stops after the departure stop are offered as targets
        for (int i = owner.departureIndex + 1; i < owner.boardingStops.length; i++)
        {
            // Entries are added only when endTimes is set, so with endTimes null the dialog opens
            // with an empty list. For example, with departureIndex 2 and five stops, the rows are
            // stops 3 and 4.
            if (owner.endTimes != null)
            {
                array.add(owner.boardingStops[i].getName());
            }
        }

        // The adapter is passed along so the listener reads the clicked row's name from it.
        builder.setAdapter(array, new TargetItemClickListener(this, array));
        builder.show();
    }
}
