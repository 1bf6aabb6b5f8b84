/*
 * Connection item that can also hold a URL result or a raw response relation. Setting either one
 * to a non-null value clears the other, so at most one is held, and each setter reports
 * itemChanged. The copy constructor builds its own request and carries over the count, timestamp
 * and mark of the source item.
 */
package de.talnolor.data.favorites;

import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.remote.RawResponse;
import de.talnolor.data.request.remote.UrlResult;

public class ExtendedConnectionItem extends ConnectionItem implements RelationFavorite {

    private UrlResult primaryTarget;
    private RawResponse secondaryTarget;

    public ExtendedConnectionItem(ConnectionRequest request) {
        super(request, false, true);
    }

    public ExtendedConnectionItem(ConnectionItem other) {
        super(other.getRequest(), other.isFavorite(), true);

        // setCount fires no listener, and no listener is attached yet for the timestamp and mark
        // setters to notify.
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
