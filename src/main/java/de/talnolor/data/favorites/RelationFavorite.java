/*
 * An entry that can carry a cached URL result and a raw response with its request.
 */
package de.talnolor.data.favorites;

import de.talnolor.data.request.remote.RawResponse;
import de.talnolor.data.request.remote.UrlResult;

public interface RelationFavorite {
    UrlResult getUrlRequest();

    void setRelation(RawResponse relation);

    void setUrlRequest(UrlResult urlRequest);

    RawResponse getRelation();
}
