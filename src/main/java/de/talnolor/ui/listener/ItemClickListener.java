package de.talnolor.ui.listener;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.Journey;
import de.talnolor.ui.view.ItemClickCallback;
import de.talnolor.ui.view.RtMessageViewFactory;

/**
 * Click handler of message lists: a row that carries a message (tag_tagged_message, set by
 * {@link RtMessageViewFactory}) opens that message in full in a dialog. Other rows are ignored.
 */
public class ItemClickListener implements ItemClickCallback {

    private final Context context;

    public ItemClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {
        if (view == null) {
            return;
        }
        Object message = view.getTag(R.id.tag_tagged_message);
        if (!(message instanceof Journey)) {
            return;
        }
        View content = new RtMessageViewFactory(context, false).createView((Journey) message);
        if (content == null) {
            return;
        }
        new AlertDialog.Builder(context)
                .setView(content)
                .setPositiveButton(R.string.haf_ok, null)
                .show();
    }
}
