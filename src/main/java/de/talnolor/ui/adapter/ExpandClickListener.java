/*
 * Toggles the group adapter's expanded flag when the button is clicked. It redraws the last item
 * and reports the new state to the listener, if one is set.
 */
package de.talnolor.ui.adapter;

import android.view.View;

class ExpandClickListener implements View.OnClickListener {
    final ConnectionGroupAdapter adapter;

    ExpandClickListener(ConnectionGroupAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.expanded = !adapter.expanded;
        adapter.notifyItemChanged(adapter.getItemCount() - 1);
        if (adapter.expandStateListener != null) {
            adapter.expandStateListener.onExpandedChanged(adapter.expanded);
        }
    }
}
