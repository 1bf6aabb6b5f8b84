/*
 * Lets a WebView load pinned https resources through HttpsURLConnection so that
 * PinningHostnameVerifier checks them. shouldInterceptRequest returns null, which leaves the load
 * to the WebView, for non-https URLs, when MainConfig has pinning switched off, and for hosts that
 * no PinSet matches. For the remaining requests it replays the method and headers on its own
 * connection and converts the reply with toWebResourceResponse. An empty WebResourceResponse with
 * no data is returned instead when the configuration could not be parsed or the connection fails.
 */
package de.talnolor.tls;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import de.talnolor.app.MainConfig;
import de.talnolor.tls.rules.PinSet;
import de.talnolor.utils.ContextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class PinningWebViewClient extends WebViewClient {

    /**
     * Built once and used only to test the configuration and look up a PinSet; the connection
     * below gets its own instance.
     */
    private PinningHostnameVerifier verifier;
    private Context context;

    public PinningWebViewClient(@NonNull Context context) {
        this.context = context;
        this.verifier = new PinningHostnameVerifier(context);
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        if (uri == null) {
            return null;
        }
        if (!"https".equals(uri.getScheme())) {
            // not https -> no need
            return null;
        }
        if (!MainConfig.getInstance().isSslPinningEnabled()) {
            // no ssl pinning -> no need to check
            return null;
        }
        if (!verifier.hasConfig()) {
            // invalid pinning configuration -> abort https
            return new WebResourceResponse(null, null, null);
        }
        // is pinning configured for this uri?
        PinSet pinSet = verifier.findPinSet(uri.getHost());
        if (pinSet == null) {
            // Uri not matched by pinning rules -> leave it
            return null;
        }

        HttpsURLConnection connection;
        try {
            connection = (HttpsURLConnection) new URL(uri.toString()).openConnection();
            // WebResourceRequest exposes no body, so only the method and the headers are replayed.
            connection.setRequestMethod(request.getMethod());
            for (Map.Entry<String, String> header : request.getRequestHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            // A new verifier parses the XML resource again for every intercepted request. When it
            // rejects the session, connect throws an IOException, which ends in the empty response
            // below.
            connection.setHostnameVerifier(new PinningHostnameVerifier(context));
            connection.connect();
            return toWebResourceResponse(connection);
        } catch (IOException | IllegalArgumentException e) {
            if (ContextUtils.isDebugBuild()) {
                Log.e("TlsPinning", "Error in SSL pinning", e);
            }
            return new WebResourceResponse(null, null, null);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private static WebResourceResponse toWebResourceResponse(HttpsURLConnection connection) throws IOException {
        int statusCode = connection.getResponseCode();
        String reasonPhrase = connection.getResponseMessage();
        String mimeType = null;
        String encoding = null;
        String contentType = connection.getContentType();
        if (contentType != null) {
            // Example: "text/html; charset=UTF-8" gives mime type "text/html" and, through the
            // case-insensitive match on the 8 characters of "charset=", encoding "UTF-8"; a later
            // charset part overrides an earlier one.
            String[] parts = contentType.split(";");
            mimeType = parts[0].trim();
            for (int i = 1; i < parts.length; i++) {
                String part = parts[i].trim();
                if (part.regionMatches(true, 0, "charset=", 0, 8)) {
                    encoding = part.substring(8).trim();
                }
            }
        }
        Map<String, String> headers = new HashMap<>();
        for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
            // In HttpURLConnection's header map the null key holds the status line, so it is left
            // out, as are headers without values.
            if (header.getKey() == null || header.getValue() == null || header.getValue().isEmpty()) {
                continue;
            }
            StringBuilder value = new StringBuilder();
            // Repeated headers are joined with ", ", so two Vary values become "Accept, Cookie".
            for (String v : header.getValue()) {
                if (value.length() > 0) {
                    value.append(", ");
                }
                value.append(v);
            }
            headers.put(header.getKey(), value.toString());
        }
        // Responses with status 400 and above carry their body in the error stream, which can be
        // null.
        InputStream data = statusCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
        return new WebResourceResponse(mimeType, encoding, statusCode, reasonPhrase, headers, data);
    }
}
