/*
 * Runs on a background thread, so every LiveData update goes through postValue. It raises the
 * loading flag and runs a DETAIL request for the location. On success it posts the location as new
 * header data, builds a tariff result from the location's tariff info and hands it to the tariff
 * view model along with the host activity. The loading flag is lowered at the end whether or not
 * the request succeeded.
 */
package de.talnolor.location;

import android.support.v7.app.AppCompatActivity;

import de.talnolor.app.AppHost;
import de.talnolor.data.Location2;
import de.talnolor.main.TalnolorApp;
import de.talnolor.net.HttpClientFactory;
import de.talnolor.net.RequestHelper;
import de.talnolor.net.RequestType;
import de.talnolor.tariff.TariffOverviewBuilder;
import de.talnolor.tariff.TariffResult;

class JourneyDetailsTask implements Runnable {

    final JourneyDetailsLauncher launcher;
    final Location2 journey;
    final AppHost host;

    JourneyDetailsTask(JourneyDetailsLauncher launcher, Location2 journey, AppHost host) {
        this.launcher = launcher;
        this.journey = journey;
        this.host = host;
    }

    @Override
    public void run() {
        this.launcher.viewModel.getInfoController().getLoading().postValue(true);
        if (RequestHelper.executeRequest(this.launcher.context, this.journey, RequestType.DETAIL, HttpClientFactory.create(this.launcher.context), null)) {
            this.launcher.viewModel.headerData.postValue(this.journey);
            TariffResult result = new TariffOverviewBuilder().buildTariffResult(this.host, this.journey.getTariffInfo(), true, null);
            AppCompatActivity activity = this.host.getActivity();
            // The tariff update needs the host activity as a TalnolorApp; any other activity type
            // throws.
            if (activity instanceof TalnolorApp) {
                TalnolorApp app = (TalnolorApp) activity;
                this.launcher.viewModel.tariffViewModel.update(app, result);
            } else {
                // Leaves this thread before the loading flag below is lowered.
                throw new IllegalArgumentException("Must be called with TalnolorApp, sorry!");
            }
        }
        this.launcher.viewModel.getInfoController().getLoading().postValue(false);
    }

}
