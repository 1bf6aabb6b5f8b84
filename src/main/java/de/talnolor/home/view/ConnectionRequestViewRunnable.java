/*
 * Posts a CreateRequestRunnable to the main thread, so the connection request screen is built
 * there whatever thread runs this.
 */
package de.talnolor.home.view;

import de.talnolor.utils.ContextUtils;

class ConnectionRequestViewRunnable implements Runnable {

    final HomeModuleConnectionRequestView requestView;

    ConnectionRequestViewRunnable(HomeModuleConnectionRequestView requestView) {
        this.requestView = requestView;
    }

    @Override
    public void run() {
        ContextUtils.runOnMainThread(new CreateRequestRunnable(this));
    }
}
