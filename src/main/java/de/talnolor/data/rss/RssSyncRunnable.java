package de.talnolor.data.rss;

class RssSyncRunnable implements Runnable
{

    final RssSyncService service;

    RssSyncRunnable(RssSyncService service)
    {
        this.service = service;
    }

    @Override
    public void run()
    {
        // Create the RSS store used by the sync
        service.store = new RssStore(service);

        // The store is assigned first so it exists when runSync runs.
        service.runSync(service);
    }

}
