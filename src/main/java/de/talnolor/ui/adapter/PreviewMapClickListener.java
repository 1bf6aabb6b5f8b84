/*
 * Click handler for a walk's preview map that reports its section to the adapter's section
 * listener. The listener is read at click time, and nothing happens while none is set.
 */
package de.talnolor.ui.adapter;

import android.view.View;

import de.talnolor.data.JourneySection;

class PreviewMapClickListener implements View.OnClickListener {
    private JourneySection item;
    final ConnectionListAdapter2 adapter;

    PreviewMapClickListener(ConnectionListAdapter2 adapter, JourneySection item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onSectionSelected(item);
        }
    }
}
