package de.talnolor.ui.planner.details;

import android.support.design.widget.Snackbar;
import android.widget.Toast;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.utils.ViewUtils;
import de.talnolor.wear.WearResultCallback;

/**
 * Displays a message after the pin data was sent.
 */
class PinToWatchCallback implements WearResultCallback {

    final PinToWatchClickListener owner;

    PinToWatchCallback(PinToWatchClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(com.google.android.gms.common.api.Result nodes) {
        // Anchored at page.rootView. A null snackbar is skipped.
        Snackbar snackbar = ViewUtils
                .makeSnackbar(owner.page.rootView, R.string.haf_details_send_to_wear_confirm,
                        Snackbar.LENGTH_SHORT);
        if (snackbar != null) {
            snackbar.show();
        }
    }

    @Override
    public void onError(final String packageName) {
        // Gets the same message as buildClient. The package name is not shown.
        Toast.makeText(owner.page.getContext(), R.string.haf_error_connection_not_sent_to_wear,
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void buildClient() {
        Toast.makeText(owner.page.getContext(), R.string.haf_error_connection_not_sent_to_wear,
                Toast.LENGTH_SHORT).show();
    }
}
