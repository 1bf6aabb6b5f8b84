/*
 * Builds a spoken description of a saved connection search by taking the entry's request,
 * summarising its options as a label, and filling one string resource with the start name, target
 * name, that label and a yes or no for the entry's marked state.
 */
package de.talnolor.description;

import android.content.Context;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.favorites.ConnectionItem;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.utils.OptionsSummary;

/**
 * Provides stringified descriptions for connection searches.
 */

public class ConnectionHistoryText {

    /**
     * Creates a description of a connection request history item for accessibility purposes.
     */
    public static String historyItemText(Context context, de.talnolor.data.favorites.HistoryEntry item) {
        // The cast throws a ClassCastException for any history entry that is not a ConnectionItem.
        ConnectionRequest myRequest = ((ConnectionItem) item).getRequest();
        OptionsSummary myOptions = new OptionsSummary(context, myRequest);
        String myOptionsText = myOptions.getLabel();
        return context.getString(R.string.haf_descr_connectionrequest_history_item, myRequest.getStartLocation().getName(), myRequest.getTarget().getName(),
                myOptionsText, context.getString(item.isMarked() ? R.string.haf_yes : R.string.haf_no));
    }

}
