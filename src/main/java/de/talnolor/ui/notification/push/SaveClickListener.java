/*
 * Saves the region channel selection: a click runs saveSettings through PushApi.runIfUserHasAgreed
 * via SaveSettingsRunnable. saveSettings writes the chosen ids into the connection options and
 * starts a PushItemsTask whose progress and cancel are handled by SaveCallback and
 * SaveCancelListener.
 */
package de.talnolor.ui.notification.push;

import android.app.ProgressDialog;
import android.view.View;

import de.talnolor.net.HttpClient;
import de.talnolor.net.HttpClientFactory;
import de.talnolor.net.PushApi;
import de.talnolor.notification.d.PushItemsTask;
import de.talnolor.notification.d.SyncCallback;
import de.talnolor.ui.notification.viewmodel.RegionPushSettings;
import de.talnolor.utils.ContextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The ClickListener for the save-Button
 */
class SaveClickListener implements View.OnClickListener {
    final RegionPushSettingsScreen screen;

    SaveClickListener(RegionPushSettingsScreen regionPushSettingsScreen) {
        screen = regionPushSettingsScreen;
    }

    @Override
    public void onClick(View v) {
        PushApi.runIfUserHasAgreed(screen.getContext(), new SaveSettingsRunnable(this));
    }

    final void saveSettings() {
        List<RegionPushSettings> list = screen.adapter.getSettings();

        List<String> productIds = new ArrayList<>();
        // Example: settings (enabled, supported), (enabled, unsupported), (disabled, supported)
        // send only the first channel id.
        for (RegionPushSettings e : list) {
            if (e.isEnabled() && e.isSupported()) {
                productIds.add(e.getChannelId());
            }
        }

        // The ids are set before the request is built, so the options keep them even if starting
        // fails.
        screen.connection.setProductIds(productIds);
        try {

            HttpClient task = HttpClientFactory.create(screen.context);

            PushItemsTask pushItemsTask = new PushItemsTask(screen.context, task);
            ProgressDialog dialog = new ProgressDialog(screen.getContext());
            dialog.setOnCancelListener(new SaveCancelListener(this, task));
            SyncCallback sub = new SaveCallback(this, dialog);
            pushItemsTask.start(screen.connection, sub);
        } catch (Exception e) {
            // Any exception while creating or starting the task ends in a failure toast posted to
            // the main thread.
            ContextUtils.runOnMainThread(new ShowSaveFailureRunnable(this));
        }
    }
}
