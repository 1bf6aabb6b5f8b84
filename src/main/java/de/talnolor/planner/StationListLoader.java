package de.talnolor.planner;

import de.talnolor.app.AppHost;
import de.talnolor.data.Connection;
import de.talnolor.data.callback.ChangeCallback;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.net.DefaultTaskFactory;
import de.talnolor.utils.ContextUtils;

/**
 * Opens a station list for a connection. When the connection has no realtime data, it is loaded
 * first.
 */
public class StationListLoader implements ChangeCallback {

    AppHost app;
    Connection provider;
    private TalnolorFragment request;
    private String stationName;

    public StationListLoader(AppHost app, TalnolorFragment request, String stationName, Connection provider) {
        this.app = app;
        this.request = request;
        this.stationName = stationName;
        this.provider = provider;
    }

    /**
     * Without realtime the connection is loaded first: onSuccess then runs the station list task and
     * onError replaces the fragment. Otherwise the station list task runs at once.
     */
    public void load() {
        if (!provider.hasRealtime()) {
            requestData();
        } else {
            runStationListTask();
        }
    }

    private void requestData() {
        app.getFragmentStackManager();
        provider.load2(DefaultTaskFactory.getInstance(app.getContext()), this);
    }


    private void runStationListTask() {
        // StationListTask works on fragments, so it is posted to the main thread.
        ContextUtils.runOnMainThread(new StationListTask(this));
    }

    @Override
    public void onError(RequestErrorInfo errorInfo) {
        // errorInfo is ignored.
        app.getFragmentStackManager().replaceFragment(request, null, stationName, 7);
    }

    @Override
    public void onSuccess() {
        runStationListTask();
    }

}
