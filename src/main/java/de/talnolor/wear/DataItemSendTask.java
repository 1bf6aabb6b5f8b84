/*
 * A task that, when run, passes a PutDataMapRequest to WearManager.getDataItem along with the
 * callback. Unlike the channel tasks, the callback may be null. Error and buildClient forwarding
 * is null-checked, but run hands it over as-is.
 */
package de.talnolor.wear;

import com.google.android.gms.wearable.PutDataMapRequest;

class DataItemSendTask extends WearTask {
    private PutDataMapRequest dataItem;

    DataItemSendTask(WearManager client, PutDataMapRequest dataItem, WearResultCallback callback) {
        super(client, callback);
        this.dataItem = dataItem;
    }

    @Override
    public void onError(String str) {
        if (callback != null) {
            callback.onError(str);
        }
    }

    @Override
    public void buildClient() {
        if (callback != null) {
            callback.buildClient();
        }
    }

    @Override
    public void run() {
        client.getDataItem(dataItem, callback);
    }


}
