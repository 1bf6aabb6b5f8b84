/*
 * Station-board request item that can also hold a URL result or a raw response relation. Setting
 * either one to a non-null value clears the other, and each setter reports itemChanged to the
 * listener. The copy constructor reuses the source's request and then copies its count, timestamp
 * and mark.
 */
package de.talnolor.data.favorites;

import de.talnolor.data.request.hybrid.StationBoardRequest;
import de.talnolor.data.request.remote.RawResponse;
import de.talnolor.data.request.remote.UrlResult;

public class ExtendedRequestItem extends RequestItem implements RelationFavorite {

    private UrlResult primaryTarget;
    private RawResponse secondaryTarget;

    public ExtendedRequestItem(StationBoardRequest request) {
        super(request);
    }

    public ExtendedRequestItem(RequestItem other) {
        // RequestItem copies the given request and derives the key from it; count, timestamp and
        // mark are copied before any listener is attached.
        super(other.getRequest());
        setCount(other.getCount());
        setTimestamp(other.getTimestamp());
        setMarked(other.isMarked());
    }

    @Override
    public UrlResult getUrlRequest() {
        return primaryTarget;
    }

    @Override
    public void setUrlRequest(UrlResult url) {
        primaryTarget = url;
        if ( url != null ) secondaryTarget = null;
        if ( listener != null ) listener.itemChanged(this);
    }

    @Override
    public RawResponse getRelation() {
        return secondaryTarget;
    }

    @Override
    public void setRelation(RawResponse rawResponse) {
        secondaryTarget = rawResponse;
        if ( rawResponse != null ) primaryTarget = null;
        if ( listener != null ) listener.itemChanged(this);
    }
}
