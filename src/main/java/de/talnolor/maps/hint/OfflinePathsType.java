/*
 * Type token whose superclass fixes Map<String, OfflineSupport>, so the registry's load can decode
 * its JSON into exactly that map type.
 */
package de.talnolor.maps.hint;

import de.talnolor.gson.reflect.TypeToken;
import de.talnolor.maps.pojo.OfflineSupport;

import java.util.Map;

class OfflinePathsType extends TypeToken<Map<String, OfflineSupport>> {
    final OfflinePathRegistry owner;

    OfflinePathsType(OfflinePathRegistry offlinePathRegistry) {
        this.owner = offlinePathRegistry;
    }
}
