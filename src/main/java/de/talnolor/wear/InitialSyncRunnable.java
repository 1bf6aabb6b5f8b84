package de.talnolor.wear;

/**
 * Runs the initial sync that the watch asked for: the app sends its configuration, then all
 * synced data. Meant for a worker thread, since the sync blocks between its steps.
 */
class InitialSyncRunnable implements Runnable {

    final WearCommunicationListener service;

    InitialSyncRunnable(WearCommunicationListener service) {
        this.service = service;
    }

    @Override
    public void run() {
        WearDataSender.init(service.getApplicationContext());
        WearUtils.sendConfig(service, null);
        WearDataSender.syncAll();
    }
}
