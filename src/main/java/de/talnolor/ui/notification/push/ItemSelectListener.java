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

        // A null item leaves startIndex as it was. A name matching no entry does too.
        if (selection != null) {

            // The first entry whose name equals the selection wins. Later entries with the same
            // name are never chosen.
            for (int index = 0; index < parent.screen.entries.length; index++) {
                if (selection.equals(parent.screen.entries[index].getName())) {
                    parent.screen.startIndex = index;
                    break;
                }
            }
        }

        // the end index always has to lie behind the start index
        if (parent.screen.endIndex <= parent.screen.startIndex) {
            // Example: startIndex 4 and endIndex 2 give endIndex 5. The views are updated only
            // after both indexes are settled.
            parent.screen.endIndex = parent.screen.startIndex + 1;
        }
        parent.screen.updateViews();
        dialog.dismiss();
    }
}
