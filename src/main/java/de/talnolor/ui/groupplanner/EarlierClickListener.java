/*
 * Forwards a tap on the earlier scroll button to onEarlierClicked of the listener given when
 * ConnectionGroupItems binds the button.
 */
package de.talnolor.ui.groupplanner;

import android.view.View;

class EarlierClickListener implements View.OnClickListener {
    final ConnectionGroupItems owner;

    final ScrollButtonListener listener;

    EarlierClickListener(ConnectionGroupItems owner, ScrollButtonListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onEarlierClicked();
    }
}
