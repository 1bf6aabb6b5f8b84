/*
 * Holds the node id, path and optional payload of one message for MessageSendTask. The constructor
 * takes the node id first, and all fields stay public and mutable.
 */
package de.talnolor.wear;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public final class WearMessage {
    public String path;
    public String nodeId;
    public byte[] payload;

    public WearMessage(@NonNull String nodeId, @NonNull String path, @Nullable byte[] payload) {
        this.path = path;
        this.nodeId = nodeId;
        this.payload = payload;
    }
}
