/*
 * Passed to each WalkExpandButtonListener built by ConnectionListAdapter2; its success and error
 * methods both have empty bodies.
 */
package de.talnolor.ui.adapter;

import de.talnolor.data.callback.ChangeCallback;
import de.talnolor.data.request.RequestErrorInfo;

class WalkCallback implements ChangeCallback {
    final ConnectionListAdapter2 adapter;

    WalkCallback(ConnectionListAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(RequestErrorInfo error) {

    }
}
