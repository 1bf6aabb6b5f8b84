/*
 * Shows the station list only when the mapped station board has at least one entry. A null board,
 * as well as a board with zero entries, hides the list through setVisibleOrGone.
 */
package de.talnolor.location.stationtable;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import de.talnolor.data.ConnectionList;
import de.talnolor.utils.ViewUtils;

/**
 * Hide table list when last query returned no result.
 */
class ResultCountObserver implements Observer<ConnectionList> {
    final StationTableFragment fragment;

    ResultCountObserver(StationTableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable ConnectionList connections) {
        ViewUtils.setVisibleOrGone(
                fragment.stationList,
                connections != null && connections.getEntryCount() > 0
        );
    }
}
