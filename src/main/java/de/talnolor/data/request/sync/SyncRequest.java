package de.talnolor.data.request.sync;

import de.talnolor.data.request.serverinfo.ServerInfoParams;

/**
 * Server info request sent before push subscriptions are synced: it asks for the regions, whose
 * names the region subscriptions are matched against.
 */
public class SyncRequest extends ServerInfoParams {

    /**
     * @param enabled true to ask the server for its regions
     */
    public void setEnabled(boolean enabled) {
        regions = enabled;
    }
}
