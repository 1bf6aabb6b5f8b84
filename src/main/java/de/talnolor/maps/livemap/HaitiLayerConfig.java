/*
 * Holds a HaitiLayer together with the set of keys that identify its data, plus an owning
 * MapRefreshScheduler; it has no behaviour of its own.
 */
package de.talnolor.maps.livemap;

import android.support.annotation.NonNull;

import de.talnolor.maps.pojo.HaitiLayer;

import java.util.Set;

/**
 Identify layer data
 */

class HaitiLayerConfig {

    Set<String> keys;
    HaitiLayer layer;
    final MapRefreshScheduler owner;

    HaitiLayerConfig(MapRefreshScheduler owner, @NonNull Set keys, @NonNull HaitiLayer layer) {
        this.owner = owner;
        this.keys = keys;
        this.layer = layer;
    }
}
