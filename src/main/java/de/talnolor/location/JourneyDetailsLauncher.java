/*
 * Loads the details of the station shown in the header on a new background thread, and does
 * nothing when no header station is set.
 */
package de.talnolor.location;

import android.content.Context;

import de.talnolor.app.AppHost;
import de.talnolor.data.Location2;

public class JourneyDetailsLauncher {

    final StationBoardViewModel viewModel;
    /**
     * The view model passes its application context here.
     */
    final Context context;

    public JourneyDetailsLauncher(StationBoardViewModel viewModel, Context context) {
        this.viewModel = viewModel;
        this.context = context;
    }

    public void openDetails(AppHost host) {
        Location2 station = this.viewModel.getHeaderData().getValue();
        if (station != null) {
            Thread thread = new Thread(new JourneyDetailsTask(this, station, host));
            thread.start();
        }
    }

}
