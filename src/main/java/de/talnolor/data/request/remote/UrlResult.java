/*
 * Holds a request together with the URL to fetch its result and the time that result applies to.
 * There are no setters, so these values only change through the constructors.
 */
package de.talnolor.data.request.remote;

import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.request.RequestParams;
import de.talnolor.utils.DateTimeUtils;

public class UrlResult {

    private final RequestParams request;

    private String url;
    private TalnolorDateTime time;

    public UrlResult(final RequestParams request, final String url, final TalnolorDateTime time) {
        this.request = request;
        this.url = url;
        this.time = time;
    }

    public UrlResult(final RequestParams request, final String url, final String rawTime) {
        // The raw time string from a server reply is turned into a TalnolorDateTime by
        // DateTimeUtils.parseDurationString.
        this(request, url, DateTimeUtils.parseDurationString(rawTime));
    }

    public RequestParams getRequest() {
        return request;
    }

    public String getUrl() {
        return url;
    }

    public TalnolorDateTime getTime() {
        return time;
    }

}
