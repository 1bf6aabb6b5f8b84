/*
 * Wraps a connection request as a history entry whose key is built lazily from the start and
 * target names plus a request hash that depends on the favorite flag. The constructor uses the
 * HISTORY_STORE_REQUEST_OPTIONS setting and the copy argument to choose between keeping only the
 * locations, a copy of the request, or the caller's own request object. Changing the favorite flag
 * clears the cached key and reports the old and new keys to the entry listener, so a list holding
 * the item can re-index it.
 */
package de.talnolor.data.favorites;

import de.talnolor.app.AppConfig;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.utils.TextUtils2;

public class ConnectionItem extends HistoryEntry {

    /**
     * Cached key; null means not built yet, and getKey builds it on demand.
     */
    private String label;

    private ConnectionRequest request;
    private boolean favorite = false;

    public ConnectionItem(ConnectionRequest request, boolean isFavorite, boolean copy) {
        // When the setting is off, the request is rebuilt from the start, target and via locations
        // with null as the fourth argument, so no other request options are kept.
        if ( !AppConfig.getInstance().getBoolean("HISTORY_STORE_REQUEST_OPTIONS", true) ) {
            // Only store the locations
            this.request = new ConnectionRequest(request.getStartLocation(), request.getTarget(), request.getViaLocations(), null);
        } else if ( copy ) {
            this.request = new ConnectionRequest(request);
        } else {
            this.request = request;
        }

        favorite = isFavorite;
    }

    public ConnectionRequest getRequest() {
        return request;
    }

    @Override
    public String getKey() {
        if ( label == null ) buildKey();
        return label;
    }

    @Override
    String getSortKey() {
        return request.serialize();
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        // Returning early on an unchanged flag avoids a rename event whose old and new keys would
        // be equal.
        if ( favorite == this.favorite ) return;
        // The old key must be read before clearKey and the flag change, because afterwards getKey
        // rebuilds the key with the new flag.
        String oldLayer = getKey();
        clearKey();
        this.favorite = favorite;
        if ( listener != null ) listener.itemRenamed(this, oldLayer, getKey());
    }

    private void clearKey() {
        label = null;
    }

    private void buildKey() {
        // A missing start or target gives an empty key, so every such item shares that one key.
        if ( request.getStartLocation() == null || request.getTarget() == null ) {
            label = "";
            return;
        }

        String firstPart = request.getStartLocation().getName();
        if ( request.getStartLocation().getType() == 98 ) firstPart = "current pos";

        String secondPart = request.getTarget().getName();
        if ( request.getTarget().getType() == 98 ) secondPart = "current pos";

        // The flag picks the option passed to hashCodeFor, so one request yields different keys as
        // a favorite and as a plain history entry.
        int option = favorite ? 73 : 79;

        label = TextUtils2.join(new String[]{firstPart, secondPart, String.valueOf(request.hashCodeFor(option))});
    }

}
