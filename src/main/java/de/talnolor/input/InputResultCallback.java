/*
 * Receives a location result from the input source, closes the owner's dialog if one exists, and
 * forwards the result with the owner's request code in place of the incoming reason.
 */
package de.talnolor.input;

import de.talnolor.data.Location2;
import de.talnolor.ui.request.ResultListener;

class InputResultCallback implements ResultListener {
    final NfcProgressDialog owner;

    InputResultCallback(NfcProgressDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Location2 result, int reason) {
        if (owner.dialog != null) {
            owner.dialog.dismiss();
        }
        owner.callback.onResult(result, owner.requestCode);
    }
}
