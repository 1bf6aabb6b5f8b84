/*
 * Lazily created registry that maps a class name to an ItemLoader, building the loader by
 * reflection on first request and caching it for later calls.
 */
package de.talnolor.maps.hint;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class MapHintHandlerRegistry {

    private static MapHintHandlerRegistry instance;

    private Map<String, ItemLoader> handlers;

    private MapHintHandlerRegistry() {
        handlers = new HashMap<>();
    }

    public static MapHintHandlerRegistry getInstance() {
        if (instance == null) {
            instance = new MapHintHandlerRegistry();
        }
        return instance;
    }

    public ItemLoader getHandler(String handlerName) {

        // Null or empty names yield null.
        if (!TextUtils.isEmpty(handlerName)) {
            ItemLoader loader = handlers.get(handlerName);
            if (loader != null) {
                return loader;
            }

            try {
                // The named class must extend ItemLoader and have an accessible no-argument
                // constructor; any failure here, such as an unknown class or a wrong type, is
                // swallowed and null is returned without caching.
                Class<?> c = Class.forName(handlerName);
                Class<? extends ItemLoader> handler = c.asSubclass(ItemLoader.class);
                loader = handler.newInstance();
                if (loader != null) {
                    handlers.put(handlerName, loader);
                }
                return loader;
            } catch (Exception ex) {
                // ignore
            }
        }

        return null;

    }

}
