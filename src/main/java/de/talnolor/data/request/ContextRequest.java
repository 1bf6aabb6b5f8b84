package de.talnolor.data.request;

import android.content.Context;

import de.talnolor.net.HttpClient;
import de.talnolor.net.HttpClientFactory;

public abstract class ContextRequest<T> extends AsyncRequest<T> {

    protected HttpClient httpClient;

    /**
     * Constructor which initializes the HttpClient.
     *
     * @param ctx Instance of Context
     */
    public ContextRequest(Context ctx) {
        // Each request gets its own client, created in the constructor.
        httpClient = HttpClientFactory.create(ctx);
    }

    /**
     * Cancels the request.
     */
    @Override
    public void cancel() {
        // The client is cancelled before the request's own cancel flag is set.
        this.httpClient.cancel();
        super.cancel();
    }

}
