/*
 * Passes DownloadWaiter results back to the manager. An error becomes a message posted to the
 * update listener through notifyError, and success hands over to onRouteLoaded, which may complete
 * loading.
 */
package de.talnolor.navigation.events;

import de.talnolor.data.callback.ChangeCallback;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.utils.ErrorMessages;

class RouteUpdateCallback implements ChangeCallback {

    final BaseNavigationManager manager;

    RouteUpdateCallback(BaseNavigationManager manager) {
        this.manager = manager;
    }

    @Override
    public void onError(RequestErrorInfo reqErrorInfo) {
        String errmsg = ErrorMessages.getErrorMessage(manager.context, reqErrorInfo);
        manager.notifyError(errmsg);
    }

    @Override
    public void onSuccess() {
        manager.onRouteLoaded();
    }
}
