/*
 * Builds a Gson for HCI traffic: result frames get the custom deserializer, collections the array
 * serializer, HTML escaping is off, default-valued fields are dropped, and version and optional
 * extension come from HciConfig.
 */
package de.talnolor.hci.client;

import de.talnolor.gson.Gson;
import de.talnolor.gson.GsonBuilder;
import de.talnolor.hci.model.HCIServiceResultFrame;

import java.util.Collection;

public class GsonFactory {

    public static Gson createGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeHierarchyAdapter(HCIServiceResultFrame.class, new HciResultFrameDeserializer());
        gsonBuilder.registerTypeHierarchyAdapter(Collection.class, new CollectionSerializer());
        gsonBuilder.disableHtmlEscaping();
        gsonBuilder.excludeDefaultValues();
        // Throws IllegalArgumentException when HCI_VERSION is not configured, so no Gson is
        // created then.
        gsonBuilder.setVersion(HciConfig.getHciVersion());
        if (HciConfig.hasHciExt()) {
            gsonBuilder.setExtension(HciConfig.getHciExt());
        }
        return gsonBuilder.create();
    }
}
