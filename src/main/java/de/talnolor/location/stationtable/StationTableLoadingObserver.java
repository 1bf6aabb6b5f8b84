/*
 * Mirrors the result's loading status onto the fragment's refresh fields and its refresh UI.
 */
package de.talnolor.location.stationtable;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import de.talnolor.data.ResourceStatus;
import de.talnolor.data.clientinfo.ClientInfoCode;
import de.talnolor.utils.TimeSource;
import de.talnolor.utils.VersionDialogHelper;

/**
 * Observe the loading state and update the refresh state of the fragment.
 */
class StationTableLoadingObserver implements Observer<ResourceStatus> {
    final StationTableFragment fragment;

    StationTableLoadingObserver(StationTableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable ResourceStatus status) {
        // Any status other than LOADING, null included, ends the refresh.
        fragment.refreshing = status == ResourceStatus.LOADING;

        // Each time loading ends, this records the update time that RefreshTimerTask compares
        // against its timeout and clears the pending refresh flag. It then calls the version
        // dialog helper.
        if (!fragment.refreshing) {
            fragment.lastUpdate = TimeSource.getInstance().currentMillis();
            fragment.refreshPending = false;
            VersionDialogHelper.showVersionDialog(fragment.getContext(), ClientInfoCode.DENIED, null);
        }

        // Runs for every status, so the refresh UI always follows the refreshing flag set above.
        fragment.updateRefreshUi();
    }
}
