/*
 * Opens a list dialog, titled with the push start text, that offers the boarding stops of an
 * AboBoardingSelectionFragment by name. A tap is handed to an ItemSelectListener, which receives
 * this listener and the adapter.
 */
package de.talnolor.ui.notification.push;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import de.talnolor.android.sbahnberlin.R;

/**
 * Click listener that opens a dialog for picking the start stop.
 */
class ChannelPickerClickListener implements View.OnClickListener {

    final AboBoardingSelectionFragment fragment;

    ChannelPickerClickListener(AboBoardingSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
        builder.setTitle(fragment.getContext().getResources()
                .getString(R.string.haf_push_start));

        // simple_list_item_1 shows each entry as one line of plain text.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                fragment.getContext(), android.R.layout.simple_list_item_1);

        // Add list of stops
        for (int i = 0; i < fragment.boardingStops.length - 1; i++) {
            // Leave out the last stop
            if (fragment.startTimes != null) {
                // The loop stops one index short of the end, so with four stops only indices 0 to
                // 2 are listed. With zero or one stop, or when startTimes is null, the dialog
                // opens with an empty list.
                adapter.add(fragment.boardingStops[i].getName());
            }
        }



        builder.setAdapter(adapter, new ItemSelectListener(this, adapter));

        builder.show();

    }
}
