/*
 * Forwards clicks to a wrapped listener, passing the stored ConnectionView rather than the clicked
 * view as the source.
 */
package de.talnolor.ui.view;

import android.view.View;

class DelegatingClickListener implements View.OnClickListener {
    final ConnectionView view;
    final View.OnClickListener listener;

    DelegatingClickListener(ConnectionView view, View.OnClickListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(this.view);
    }
}
