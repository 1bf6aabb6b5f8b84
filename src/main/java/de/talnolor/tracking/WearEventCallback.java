/*
 * Carries one event to another node after a capability search finishes. From the found nodes it
 * picks a tracking capable one via WearManager, builds a TrackingEvent from the stored name and
 * parameters, serializes it, and sends it as a message through the owner's wear client. Failures
 * are only logged, and only in debug builds.
 */
package de.talnolor.tracking;

import android.util.Log;

import com.google.android.gms.wearable.Node;

import de.talnolor.tracking.params.TrackingEvent;
import de.talnolor.utils.ByteArrayTools;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.TextUtils2;
import de.talnolor.wear.NodeCallback;
import de.talnolor.wear.WearManager;
import de.talnolor.wear.WearMessage;

import java.io.NotSerializableException;
import java.util.Map;
import java.util.Set;

class WearEventCallback implements NodeCallback {

    /**
     * The owner's wear client is read at callback time, so if the tracker was stopped between
     * search and result, nothing is sent.
     */
    final WearTracker owner;
    final String eventName;
    /**
     * Stored untyped and passed straight to TrackingEvent.create.
     */
    final Map params;

    WearEventCallback(WearTracker owner, String eventName, Map params) {
        this.owner = owner;
        this.eventName = eventName;
        this.params = params;
    }

    @Override
    public void onNodesFound(Set<Node> nodes) {
        if (owner.wearClient != null) {
            // A null node set ends silently, without calling onError.
            if (nodes != null) {
                // search for a tracking capable node
                String destinationNode = WearManager.findNodeId(nodes);
                if (destinationNode != null) {
                    try {
                        // The event is serialized to Base64, then encoded as UTF-8 bytes, and sent
                        // on "/talnolor/tracking/event". The receiver must decode in the reverse
                        // order.
                        owner.wearClient.sendMessage(new WearMessage(destinationNode, "/talnolor/tracking/event", TextUtils2.encodeUtf8(ByteArrayTools.serializeToBase64(TrackingEvent.create(eventName, params)))), null);
                    } catch (NotSerializableException e) {
                        // On a serialization failure the exception message is reported instead of
                        // sending.
                        onError(e.getMessage());
                    }
                } else {
                    onError("No tracking capable node found!");
                }
            }
        }
    }

    @Override
    public void onError(String errorMessage) {
        if (ContextUtils.isDebugBuild()) {
            Log.w("WearUsageTracker", "Error while tracking event "+eventName+": " + errorMessage);
        }
    }

    @Override
    public void buildClient() {
        // nothing to do here
    }
}
