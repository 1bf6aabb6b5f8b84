package de.talnolor.net;

import android.content.Context;

import de.talnolor.utils.ContextUtils;

public class HttpClientFactory {
    /**
     * Create an instance of the {@link HttpClient} interface.
     *
     * @param context the context
     * @return a HTTP-client implementation
     */
    public static HttpClient create(Context context) {
        // Each call returns a new client. ContextUtils.debugFlag selects WearNetworkSession
        // instead of HttpRequest.
        if (ContextUtils.debugFlag) {
            return new WearNetworkSession(context);
        }
        return new HttpRequest(context);
    }
}
