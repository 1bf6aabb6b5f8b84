package de.talnolor.ui.notification.push;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

/**
 * The SelectListener for the ChannelPickerClickListener
 */
class ItemSelectListener implements DialogInterface.OnClickListener {
    final ChannelPickerClickListener parent;
    final ArrayAdapter adapter;

    ItemSelectListener(ChannelPickerClickListener channelPickerClickListener, ArrayAdapter adapter) {
        parent = channelPickerClickListener;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String selection = (String) adapter.getItem(which);

        // A null item leaves departureIndex as it was. A name matching no entry does too.
        if (selection != null) {

            // The first entry whose name equals the selection wins. Later entries with the same
            // name are never chosen.
            for (int index = 0; index < parent.fragment.boardingStops.length; index++) {
                if (selection.equals(parent.fragment.boardingStops[index].getName())) {
                    parent.fragment.departureIndex = index;
                    break;
                }
            }
        }

        // the end index always has to lie behind the start index
        if (parent.fragment.arrivalIndex <= parent.fragment.departureIndex) {
            // Example: departureIndex 4 and arrivalIndex 2 give arrivalIndex 5. The views are updated only
            // after both indexes are settled.
            parent.fragment.arrivalIndex = parent.fragment.departureIndex + 1;
        }
        parent.fragment.showSelectedStops();
        dialog.dismiss();
    }
}
