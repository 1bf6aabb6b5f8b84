/*
 * Toggles whether the page's connection is stored. A stored connection is removed at once, with an
 * undo action on a long snackbar. An unstored one is saved directly unless push or a reminder
 * could still be set up. In that case a NavigateOptionsDialog offers them, and SaveOptionsCallback
 * does the saving through saveConnection.
 */
package de.talnolor.ui.planner.details;

import android.support.design.widget.Snackbar;
import android.view.View;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.data.GisElement;
import de.talnolor.data.favorites.Favorites;
import de.talnolor.notification.push3.PushSubscriptions;
import de.talnolor.notification.storage.ReminderStorage;
import de.talnolor.ui.screens.NavigateOptionsCallback;
import de.talnolor.ui.screens.NavigateOptionsDialog;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.utils.ViewUtils;

/**
 * Saves the current connection or removes it, when already stored.
 */
class SaveClickListener implements View.OnClickListener {

    final ConnectionPage page;

    SaveClickListener(ConnectionPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        TrackingManager.trackEvent("save-pressed");
        // if the connection is stored, delete it
        if (Favorites.isStored(page.connection)) {
            eraseConnection();
        } else {
            // show options dialog if either push, or reminder can be enabled and not already active
            boolean push = AppConfig2.getInstance3()
                    .isPushEnabledForFlags(1) && PushSubscriptions
                    .findIdByChecksum(page.getContext(), page.connection) == null
                    && !page.hasPushSubscription();
            // A reminder is offered when reminders are enabled, none exists yet for this
            // connection, and the connection is not a single leg whose only section is a
            // GisElement. For example, a lone GisElement leg gets no reminder option.
            boolean reminder = AppConfig2.getInstance3()
                    .isDetailsRemindersEnabled() && !ReminderStorage
                    .getInstance(page.getContext()).hasReminder(page.connection) && !(page.connection.getLegCount() == 1
                    && page.connection.getSection(0) instanceof GisElement);
            // Push counts only with push flag 1 enabled and no existing subscription, whether
            // found by checksum or on the page. If neither choice remains, the connection is
            // stored without a dialog.
            if (push || reminder) {
                showSaveOptions(push, reminder);
            } else {
                storeConnection();
            }
        }
    }

    /**
     * The reminder choice arrives in the parameter named calendar and is passed to the dialog in
     * that position.
     */
    private void showSaveOptions(boolean push, boolean calendar) {
        NavigateOptionsCallback callback = new SaveOptionsCallback(this);
        NavigateOptionsDialog dialog = new NavigateOptionsDialog(page.getActivity(),
                page.getContext(), R.string.haf_save_options, push, calendar,
                callback);
        dialog.show();
    }

    private void storeConnection() {
        // Stores only if the connection is not stored yet.
        if (!Favorites.isStored(page.connection)) {
            saveConnection();
        }
    }

    final void saveConnection() {
        // page.storedTime is stored with the connection, and undo reuses the same value.
        Favorites.storeConnection(page.connection, page.storedTime);
        page.quickActions.setSaveButtonState(true);
        Snackbar snackbar = ViewUtils
                .makeSnackbar(page.rootView, R.string.haf_toast_connection_stored, Snackbar.LENGTH_SHORT);
        // A null snackbar is skipped, so no message is shown then.
        if (snackbar != null) {
            snackbar.show();
        }
    }

    private void eraseConnection() {
        // Hands the connection to Favorites.storeStoredConnection and flips the save quick action
        // to unsaved at once, before any undo.
        Favorites.storeStoredConnection(page.connection);
        page.quickActions.setSaveButtonState(false);
        // The long duration leaves time for undo, which stores the connection again with
        // page.storedTime.
        Snackbar snackbar = ViewUtils.makeSnackbar(page.rootView, R.string.haf_toast_connection_erased, Snackbar.LENGTH_LONG);
        if (snackbar != null) {
            snackbar.setAction(R.string.haf_undo, new UndoSaveClickListener(this))
                    .show();
        }
    }
}
