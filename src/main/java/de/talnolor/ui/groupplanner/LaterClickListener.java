/*
 * Forwards a tap on the later scroll button to onLaterClicked of the listener passed in when
 * ConnectionGroupItems binds the button.
 */
package de.talnolor.ui.groupplanner;

import android.view.View;

class LaterClickListener implements View.OnClickListener {
    final ConnectionGroupItems owner;

    final ScrollButtonListener listener;

    LaterClickListener(ConnectionGroupItems owner, ScrollButtonListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onLaterClicked();
    }
}
