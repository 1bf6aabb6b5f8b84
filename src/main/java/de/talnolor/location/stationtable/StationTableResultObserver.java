/*
 * Reacts to each station board result in two ways. It scrolls to the top once a search started by
 * the more button succeeds, and it shows or hides the offline hint with its text.
 */
package de.talnolor.location.stationtable;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import de.talnolor.app.ConnectionMode;
import de.talnolor.app.AppConfig2;
import de.talnolor.data.ConnectionList;
import de.talnolor.data.Resource;
import de.talnolor.data.ResourceStatus;
import de.talnolor.utils.TextFormatter;

class StationTableResultObserver implements Observer<Resource<ConnectionList>> {
    final StationTableFragment fragment;

    StationTableResultObserver(StationTableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable Resource<ConnectionList> result) {
        RecyclerView list = fragment.stationList;

        // MoreClickListener sets hasPendingSearch. Scrolling waits for a successful result with at
        // least one entry, and clearing the flag stops later results from scrolling again.
        if (list != null && fragment.hasPendingSearch &&
                result != null &&
                result.status == ResourceStatus.SUCCESS &&
                result.data != null && result.data.getEntryCount() > 0) {

            fragment.hasPendingSearch = false;
            fragment.stationList.smoothScrollToPosition(0);
        }

        if (fragment.offlineText != null) {
            AppConfig2 config = AppConfig2.getInstance3();
            // Offline mode applies only with the hybrid search method and a board that reports
            // isSearching. A null result or null board turns it off.
            boolean isOfflineMode = config.getSearchMethod() == ConnectionMode.HYBRID &&
                    result != null && result.data != null && result.data.isSearching();
            // The && short-circuit means result is non-null whenever status is read here. The hint
            // stays hidden while loading, even in offline mode.
            fragment.offlineText.setVisibility(
                    isOfflineMode && result.status != ResourceStatus.LOADING ? View.VISIBLE : View.GONE
            );

            // The text is refreshed whenever offline mode holds, including while loading hides it,
            // using the board's start time.
            if (isOfflineMode) {
                fragment.offlineText.setText(TextFormatter.getOfflineHint(fragment.getContext(), result.data.getStartTime()));
            }
        }
    }
}
