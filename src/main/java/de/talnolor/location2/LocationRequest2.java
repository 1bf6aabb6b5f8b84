/*
 * Drives one screen's request for a resolved location. start asks the location service for a
 * single fix; RequestCallback resolves a fix through the LocationResolver and delivers the result
 * with the request code to the ResultListener. Without a fix a tracker using timeoutTask is added;
 * a fix it accepts restarts the request, and an error posts the location dialog. Each start
 * replaces the CancelFlag so results of an earlier start are dropped, while stop removes the
 * tracker and makes pending results be ignored.
 */
package de.talnolor.location2;

import de.talnolor.app.AppHost;
import de.talnolor.data.request.CancelableRunnable;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.location.lookup.LocationResolver;
import de.talnolor.cache.policy.AgeCondition;
import de.talnolor.cache.policy.CachePolicy;
import de.talnolor.ui.request.ResultListener;
import de.talnolor.utils.ContextUtils;

public class LocationRequest2 implements LocationListener2 {

    protected final ResultListener callback;
    protected final int requestCode;
    protected final LocationService locationService;
    protected String stackName;
    protected AppHost appContext;
    /**
     * Only read in the constructor, so changing it later does not alter timeoutTask.
     */
    protected int timeoutMs = 20000;
    protected TalnolorFragment screen;
    boolean cancelled = false;
    CachePolicy timeoutTask;
    LocationResolver locationProvider;
    private CancelableRunnable currentRequest;
    private CancelFlag currentFlag;

    public LocationRequest2(AppHost appContext, TalnolorFragment screen, String stackName,
                            ResultListener callback, int requestCode) {
        this.appContext = appContext;
        this.screen = screen;
        this.stackName = stackName;
        this.callback = callback;
        this.requestCode = requestCode;
        locationService = LocationServiceFactory.getService(appContext.getContext());
        timeoutTask = new CachePolicy(this)
                .setTimeout((long) timeoutMs)
                .addCondition(AgeCondition.DEFAULT);
        locationProvider = new LocationResolver(appContext.getContext());
    }

    public void start() {
        synchronized (this) {
            cancelled = false;
        }
        // Made before the old request is cancelled, so the new callback never starts out with a
        // cancelled flag.
        CancelFlag flag = new CancelFlag(this, false);
        if (currentRequest != null) {
            currentRequest.cancel();
            // The old flag is marked as well, since ProviderCallback checks the flag rather than
            // the cancelled request.
            currentFlag.cancelled = true;
        }
        currentFlag = flag;
        currentRequest = locationService.requestLocation(new RequestCallback(this, flag));
    }

    public void stop() {
        synchronized (this) {
            locationService.removeLocationTracker(timeoutTask);
            cancelled = true;
        }
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onLocationChanged(LocationFix fix) {
        // A fix accepted by the tracker starts a fresh single request instead of resolving that
        // fix directly.
        start();
    }

    @Override
    public void onLocationError(LocationError error) {
        ContextUtils.runOnMainThread(new GpsOffDialog(this, error));
    }

}
