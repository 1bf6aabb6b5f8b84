/*
 * Extends the base favorite store with two key-value stores of its own and keeps, per entry key, a
 * cached URL with its ready time and the raw response bytes. saveItem writes the base fields
 * first, then adds or removes these extra entries. buildFavorite rebuilds the base item, wraps it
 * in its extended form and attaches whatever cached data is present.
 */
package de.talnolor.data.favorites;

import android.support.annotation.NonNull;

import de.talnolor.cache.KeyValueStore;
import de.talnolor.cache.StorageManager;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.request.RequestParams;
import de.talnolor.data.request.remote.RawResponse;
import de.talnolor.data.request.remote.UrlResult;

public class RelationStore extends BaseFavoriteStore {

    @Override
    @NonNull
    protected KeyValueStore getRequestStorage() {
        return StorageManager.open("relation_rp");
    }

    @Override
    @NonNull
    protected KeyValueStore getDataStorage() {
        return StorageManager.open("relation_data");
    }

    @Override
    public void saveItem(HistoryEntry eitem) {
        // The base fields are written first, so entries that are not relations are still saved
        // before the early return.
        super.saveItem(eitem);

        if (!(eitem instanceof RelationFavorite)) {
            return;
        }

        RelationFavorite item = (RelationFavorite) eitem;
        String key = eitem.getKey();
        // The URL and the ready time are written or removed together, because buildFavorite
        // restores a URL only when both keys exist.
        if (item.getUrlRequest() != null) {
            getDataStorage().put(key + "URL", item.getUrlRequest().getUrl());
            // The time is stored as a decimal millisecond string, for example "1500", which
            // Long.parseLong reads back.
            getDataStorage().put(key + "READY_TIME",
                    "" + item.getUrlRequest().getTime().getMillis());
        } else {
            getDataStorage().remove(key + "URL");
            getDataStorage().remove(key + "READY_TIME");
        }

        if (item.getRelation() != null) {
            getDataStorage().putBytes(key + "RELATION", item.getRelation().getData());
        } else {
            getDataStorage().remove(key + "RELATION");
        }
    }

    @Override
    protected HistoryEntry buildFavorite(String key) {
        HistoryEntry entry = super.buildFavorite(key);
        HistoryEntry favorite;

        RequestParams request;

        // Connection entries become ExtendedConnectionItem and request entries become
        // ExtendedRequestItem; anything else, including null from the base, yields null.
        if (entry instanceof ConnectionItem) {
            favorite = new ExtendedConnectionItem((ConnectionItem) entry);
            request = ((ExtendedConnectionItem) favorite).getRequest();
        } else if (entry instanceof RequestItem) {
            favorite = new ExtendedRequestItem((RequestItem) entry);
            request = ((ExtendedRequestItem) favorite).getRequest();
        } else {
            return null;
        }

        RelationFavorite item = (RelationFavorite) favorite;

        KeyValueStore store = getDataStorage();

        // A URL without a time, or a time without a URL, is ignored; a non-numeric time makes
        // Long.parseLong throw.
        if (store.containsKey(key + "URL") && store.containsKey(key + "READY_TIME")) {
            String url = store.get(key + "URL");
            TalnolorDateTime time = new TalnolorDateTime().setMillis(
                    Long.parseLong(store.get(key + "READY_TIME")));
            item.setUrlRequest(new UrlResult(request, url, time));
        }

        if (store.containsKey(key + "RELATION")) {
            // The rebuilt response is tied to the request taken from the rebuilt entry.
            RawResponse response = new RawResponse(request);
            response.setData(store.getBytes(key + "RELATION"));
            item.setRelation(response);
        }

        return favorite;
    }
}
