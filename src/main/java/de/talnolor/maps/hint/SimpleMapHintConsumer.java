/*
 * Consumes plain hint keys from a queue, showing each id as a message for about 1.5 seconds before
 * hiding it.
 */
package de.talnolor.maps.hint;

import android.support.annotation.NonNull;
import android.util.Log;

import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.maps.view.MapNotification;

import java.util.concurrent.BlockingQueue;

public class SimpleMapHintConsumer extends MapHintConsumer<MapHintKey> {

    public SimpleMapHintConsumer(TalnolorDataTypes.MapHintType type, BlockingQueue<MapHintKey> queue, @NonNull MapNotification notification) {
        super(queue, new MapHintKey(type, ""), notification);
    }

    @Override
    protected void handleHint(MapHintKey item) {
        showMessage(item.getId());
        try {
            Thread.sleep(1500);
        } catch (Exception ex) {
            Log.i("SimpleMapHintConsumer", ex.getMessage(), ex);
        }
        hideMessage();
    }

}
