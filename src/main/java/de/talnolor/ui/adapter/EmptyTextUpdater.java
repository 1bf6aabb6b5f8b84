/*
 * Runs on the main thread to put the header text into the connection adapter's footer view.
 */
package de.talnolor.ui.adapter;

import android.view.View;

class EmptyTextUpdater implements Runnable {
    final ConnectionAdapter adapter;
    final CharSequence text;

    EmptyTextUpdater(ConnectionAdapter adapter, CharSequence text) {
        this.adapter = adapter;
        this.text = text;
    }

    @Override
    public void run() {
        adapter.emptyView.setText(text);
        // Empty text hides the footer entirely; any other text shows it.
        adapter.emptyView.setVisibility(text.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
