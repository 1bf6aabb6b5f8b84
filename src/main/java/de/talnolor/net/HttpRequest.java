package de.talnolor.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.app.MainConfig;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.main.XmlStreamParser;
import de.talnolor.utils.CompressionUtils;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.StreamUtils;
import de.talnolor.utils.TextUtils2;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.SSLException;

/**
 * This class is responsible for sending a HTTP request to the server and
 * reading the response body.
 */
public class HttpRequest implements HttpClient, Runnable {

    /**
     * One instance serves one request at a time. execute holds the monitor while a worker thread
     * performs the request and reports back through the fields below.
     */
    private Context context;

    /**
     * conn, out and in belong to the running request and are released by closeConnection, which a
     * cancel thread may also call.
     */
    private HttpURLConnection conn = null;
    private OutputStream out = null;
    private InputStream in = null;
    /**
     * Written by the worker thread and read by execute after it is notified. response is cleared
     * once handed out.
     */
    protected Exception error = null;
    protected byte[] response = null;

    protected String url;

    private Hashtable<String, String> headers;

    private XmlStreamParser streamListener;

    /**
     * Only ever set to true, so once cancelled every later execute throws ERROR_KILLME.
     */
    private boolean cancelled = false;

    private TalnolorDataTypes.HttpMethod method = TalnolorDataTypes.HttpMethod.POST;

    /**
     * 0 means no timeout for HttpURLConnection. Both values are applied when a connection is
     * opened, so set them before execute.
     */
    private int connectTimeout = 0;
    private int readTimeout = 0;

    /**
     * Key given to CompressionUtils.decrypt for the BASE_AUTH_USER and BASE_AUTH_PW config values.
     */
    private static byte[] credentialKey = "REPLACE_WITH_KEY".getBytes();

    HttpRequest(Context context) {
        this.context = context;
    }

    /***********************************************************************************************
     * Abstraction
     **********************************************************************************************/

    @Override
    public void streamTo(@NonNull String url, Hashtable<String, String> properties,
            @NonNull XmlStreamParser streamListener) throws TalnolorNetworkException {
        streamPost(url, properties, streamListener);
    }

    @Override
    public byte[] fetch(@NonNull String url) throws TalnolorNetworkException {
        // Uses POST with no extra headers.
        return fetchWithHeaders(url, null);
    }

    @Override
    public byte[] fetchWithHeaders(@NonNull String url, Hashtable<String, String> properties)
            throws TalnolorNetworkException {
        return fetchWithMethod(url, properties, TalnolorDataTypes.HttpMethod.POST);
    }

    /**
     * Execute a HTTP POST request and if a listener is specified stream the
     * response body to the listener. In contrast to {@link #fetchWithMethod(String, Hashtable, TalnolorDataTypes.HttpMethod)}
     * this method does not collect all response data before parsing.
     *
     * @param url
     *            the complete http url string including parameters
     * @param props
     *            additional request headers for the connection.
     * @param listener
     *            the listener to receive the data, or null if the data should
     *            be collected by this class.
     *
     * @throws TalnolorNetworkException
     *             on any network error (including user cancellation)
     * @throws IllegalArgumentException
     *             on parsing errors.
     *
     * @return the response data, if a listener was specified null will be
     *         returned.
     */
    private byte[] streamPost(@NonNull String url, Hashtable<String, String> props, XmlStreamParser listener)
            throws TalnolorNetworkException {
        return execute(url, props, listener, TalnolorDataTypes.HttpMethod.POST);
    }

    /**
     * Executes a HTTP request with the given method and collects all returned data as a byte array.
     * This method blocks execution until the response has been completely
     * downloaded or an error occurs.
     *
     * @param url   the complete http url string including parameters
     * @param props additional request headers for the connection.
     * @throws TalnolorNetworkException on any network error (including user cancellation)
     * @return the response data
     */
    @Override
    public synchronized byte[] fetchWithMethod(@NonNull String url, Hashtable<String, String> props, TalnolorDataTypes.HttpMethod m)
            throws TalnolorNetworkException {
        return execute(url, props, null, m);
    }

    @Override
    public synchronized byte[] execute(@NonNull String url, Hashtable<String, String> props, XmlStreamParser listener, TalnolorDataTypes.HttpMethod method)
            throws TalnolorNetworkException {
        // Fails before any thread is started when the device reports no network.
        if (!ContextUtils.isNetworkConnected(context)) {
            throw new TalnolorNetworkException(
                    TalnolorDataTypes.NetworkStatuscodes.ERROR_DEVICE_OFFLINE, "offline", url);
        }

        if (this.cancelled) {
            throw new TalnolorNetworkException(
                    TalnolorDataTypes.NetworkStatuscodes.ERROR_KILLME, "cancel", url);
        }

        // Request parameters reach the worker thread through fields, so only one request per
        // instance can run at once.
        this.method = method;
        this.url = url;
        this.headers = props;
        this.streamListener = listener;
        this.error = null;

        // delegate work to secondary thread

        new Thread(this).start();
        // The worker is started while this thread holds the monitor. Its notify blocks until
        // wait() releases the monitor, so the notification cannot be missed.
        try {
            // wait for completion
            this.wait();
        } catch (Exception e) {
            // ignored
        }
        // cancel() wakes this wait from its own thread, so cancellation is checked before any
        // result.
        if (this.cancelled) {
            throw new TalnolorNetworkException(
                    TalnolorDataTypes.NetworkStatuscodes.ERROR_KILLME, "cancel", url);
        }
        // Network errors pass through unchanged. Parse errors, and any other failure, surface as
        // IllegalArgumentException.
        if (this.error != null) {
            // compute reason of failure
            if (this.error instanceof TalnolorNetworkException) {
                throw (TalnolorNetworkException) this.error;
            } else if (this.error instanceof IllegalArgumentException) {
                throw (IllegalArgumentException) this.error;
            } else {
                throw new IllegalArgumentException(this.error);
            }
        }
        if (this.response != null) {
            // no exception occured, but data remains
            byte[] wasData = this.response;
            // Cleared so a later call on this instance does not return this data again.
            this.response = null;
            return wasData;
        }
        // no data is only expected when streaming to a listener
        if (this.streamListener != null) {
            // When a listener consumed the body, null is the normal result. Without a listener, no
            // data means an unknown failure.
            this.streamListener = null;
        } else {
            throw new TalnolorNetworkException(
                    TalnolorDataTypes.NetworkStatuscodes.ERROR_UNKNOWN, "unknown state", url);
        }
        return null;
    }

    /**
     * This method is used as run method of the secondary thread of this class.
     * In this method the result will be stored in the internal byte array.
     *
     * @param urlStr
     *            the final url string
     *
     */
    private byte[] performRequest(String urlStr) throws TalnolorNetworkException {

        if (ContextUtils.isDebugBuild()) {
            Log.e("URL", urlStr);
        }

        MainConfig cfg = MainConfig.getInstance2();

        // separate GET and POST part

        String postpart = null;
        // For POST, everything after the first '?' becomes the body, e.g. "path/x?a=1&b=2" gives
        // URL "path/x" and body "a=1&b=2". GET, or a '?' at index 0, keeps the URL whole.
        String getpart = urlStr;
        int idxCallURL = urlStr.indexOf('?');
        if (this.method == TalnolorDataTypes.HttpMethod.POST && idxCallURL > 0) {
            postpart = urlStr.substring(idxCallURL + 1);
            getpart = urlStr.substring(0, idxCallURL);
        }

        // check for special parameters, that should be passed as GET instead of POST parameters

        if (postpart != null && !TextUtils.isEmpty(postpart) && !postpart.startsWith("<")) {
            // Reached only for non-empty bodies not starting with '<', so XML bodies are never
            // split. GETPARAMS is a comma-separated list of parameter names.
            String getparams = cfg.getString("GETPARAMS", null);
            if (getparams != null) {
                // compose list of parameters to scan for
                Vector<String> list = new Vector<>();
                String[] subList = TextUtils2.splitAny(getparams, ",");
                for (String item : subList) {
                    list.addElement(item.trim());
                }

                // scan each postpart parameter, if its in our list
                StringBuilder getbuilder = new StringBuilder();
                StringBuilder postbuilder = new StringBuilder();

                // Entries named in GETPARAMS are collected in postbuilder and moved to the query.
                // All others stay in the body. E.g. body "a=1&b=2" with GETPARAMS "b" gives URL
                // "path/x?b=2" and body "a=1".
                String[] splitpp = TextUtils2.splitAny(postpart, "&");

                for (String entry : splitpp) {
                    if (!TextUtils.isEmpty(entry.trim())) {
                        // skip empty entry (=auto corrections)
                        final int idxEquals = entry.indexOf('=');
                        // An entry without '=' is matched by its whole text.
                        final String keyPart = idxEquals >= 0 ? entry.substring(0, idxEquals) : entry;

                        // find match
                        if (list.contains(keyPart)) {
                            postbuilder.append(entry);
                            postbuilder.append('&');
                        } else {
                            getbuilder.append(entry);
                            getbuilder.append('&');
                        }
                    }
                }

                if (getbuilder.length() > 0) {
                    // Drops the trailing '&'. If every entry moved to the query, the body becomes
                    // null and no body is written.
                    getbuilder.setLength(getbuilder.length() - 1);
                    postpart = getbuilder.toString();
                } else {
                    postpart = null;
                }

                if (postbuilder.length() > 0) {
                    postbuilder.setLength(postbuilder.length() - 1);
                    getpart += "?" + postbuilder.toString();
                }
            }
        }

        // open connection

        try {
            // do as often as redirected
            while (getpart != null) {

                // Each redirect opens a new connection with the same method, headers and body. The
                // loop ends when resolveRedirect returns null.
                openConnection(getpart);

                // should be cancelled ?
                if (this.cancelled) {
                    throw new TalnolorNetworkException(
                            TalnolorDataTypes.NetworkStatuscodes.ERROR_KILLME, "cancel", urlStr);
                }

                // user agent
                this.conn.setRequestProperty("User-Agent", ContextUtils.getUserAgent(context));
                // Basic auth is added only when the URL of the current connection contains
                // BASE_AUTH_URL and both credential flags are set. NO_WRAP keeps the header value
                // on one line.
                String auth = cfg.getString("BASE_AUTH_URL", null);
                if (!TextUtils.isEmpty(auth) && getpart.contains(auth) &&
                        cfg.getFlag("BASE_AUTH_USER") && cfg.getFlag("BASE_AUTH_PW")) {
                    byte[] metaInfoEncodedMeassage = null;
                    metaInfoEncodedMeassage = (CompressionUtils.decrypt(cfg.getStringOrNull("BASE_AUTH_USER").getBytes(), credentialKey) + ":" + CompressionUtils.decrypt(cfg.getStringOrNull("BASE_AUTH_PW").getBytes(), credentialKey)).getBytes();
                    String authHeaderValue = Base64.encodeToString(metaInfoEncodedMeassage, Base64.NO_WRAP);
                    conn.setRequestProperty("Authorization", "Basic " + authHeaderValue);
                }

                // Headers and body must be written before resolveRedirect, because reading the
                // response code sends the request.
                this.out = writeBody(postpart);
                getpart = resolveRedirect();

            }

            // Only the last connection of the redirect chain is read.
            return readResponseBody();
        } finally {
            // Runs on success and failure alike, so the worker always releases streams and
            // connection.
            this.closeConnection();
        }
    }

    /**
     * Method and timeouts are set before connecting. Any failure here, including a URL that is not
     * HTTP failing the cast, becomes ERROR_CONN_OPEN.
     */
    private void openConnection(@NonNull String urlStr) throws TalnolorNetworkException {
        try {
            this.conn = (HttpURLConnection) UrlRequest.openConnection2(this.context, urlStr);
            this.conn.setRequestMethod(this.method.toString());
            this.conn.setConnectTimeout(this.connectTimeout);
            this.conn.setReadTimeout(this.readTimeout);
        } catch (Exception e) {
            throw new TalnolorNetworkException(
                    TalnolorDataTypes.NetworkStatuscodes.ERROR_CONN_OPEN, e, urlStr);
        }
    }

    /**
     * Sets the request headers and sends the body if present.
     *
     * @param postbody the body to write
     * @throws TalnolorNetworkException my exception on various connection problems
     */
    private OutputStream writeBody(String postbody) throws TalnolorNetworkException {
        // Caller headers are applied first, so a caller-supplied Content-Type suppresses the
        // text/plain default.
        try {
            if (this.headers != null) {
                Set<Map.Entry<String, String>> set = this.headers.entrySet();
                for (Map.Entry<String, String> entry : set) {
                    this.conn.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }

            Map<String, List<String>> requestProperties = conn.getRequestProperties();
            if (requestProperties != null && !requestProperties.containsKey("Content-Type")) {
                conn.setRequestProperty("Content-Type", "text/plain;charset=UTF-8");
            }

        } catch (Exception e) {
            throw new TalnolorNetworkException(
                    TalnolorDataTypes.NetworkStatuscodes.ERROR_PROPERTIES, e, url);
        }

        try {
            // write post body if present
            if (!TextUtils.isEmpty(postbody)) {
                // Output is enabled only for a non-empty body. A null or empty body sends the
                // request without one.
                this.conn.setDoInput(true);
                this.conn.setDoOutput(true);
                this.out = this.conn.getOutputStream();
                byte[] body;
                if (this.headers != null) {
                    try {
                        body = postbody.getBytes("UTF-8");
                    } catch (Exception e1) {
                        body = TextUtils2.encodeUtf8(postbody);
                    }
                } else {
                    body = TextUtils2.encodeUtf8(postbody);
                }
                this.out.write(body);
            }
        } catch (SSLException e) {
            if (ContextUtils.isDebugBuild()) {
                e.printStackTrace();
            }
            throw new TalnolorNetworkException(TalnolorDataTypes.NetworkStatuscodes.ERROR_CERTIFICATE, e, this.url);
        } catch (Exception e) {
            if (ContextUtils.isDebugBuild()) {
                e.printStackTrace();
            }
            throw new TalnolorNetworkException(
                    TalnolorDataTypes.NetworkStatuscodes.ERROR_POSTING_DATA, e, this.url);
        }
        return this.out;
    }

    /**
     * If the current response code requires redirection the new URL is returned.
     * @return the following url to redirect to, or null if no redirection should be performed!
     * @throws TalnolorNetworkException on all communication problems
     */
    private String resolveRedirect() throws TalnolorNetworkException {
        String url = null;
        int rc;
        try {
            // getResponseCode sends the request and waits for the status line, so connection and
            // certificate failures surface here.
            rc = this.conn.getResponseCode();
        } catch (Exception e) {
            // Failures whose message mentions "certificate" are reported as ERROR_CERTIFICATE with
            // retry count 8.
            if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("certificate")) {
                TalnolorNetworkException talnolorNetworkException = new TalnolorNetworkException(
                        TalnolorDataTypes.NetworkStatuscodes.ERROR_CERTIFICATE, e, this.url);
                talnolorNetworkException.setRetryCount(8);
                throw talnolorNetworkException;
            }
            throw new TalnolorNetworkException(
                    TalnolorDataTypes.NetworkStatuscodes.ERROR_RESPONSE, e, this.url);
        } catch (Throwable t) {
            throw new TalnolorNetworkException(
                    TalnolorDataTypes.NetworkStatuscodes.ERROR_RESPONSE, t.toString(), this.url);
        }
        // 301, 302, 303 and 307 are followed. 307 has no named constant in HttpURLConnection.
        if (rc == java.net.HttpURLConnection.HTTP_MOVED_PERM ||
                rc == java.net.HttpURLConnection.HTTP_SEE_OTHER ||
                rc == 307 ||
                rc == java.net.HttpURLConnection.HTTP_MOVED_TEMP) {
            // redirect
            try {
                url = this.conn.getHeaderField("Location");
                if (url == null) {
                    throw new TalnolorNetworkException(
                            TalnolorDataTypes.NetworkStatuscodes.ERROR_FOLLOW_REDIRECT, "redirect is null", this.url);
                }
                // relative location: prepend protocol, host and port of the current connection
                if (url.startsWith("/")) {
                    url = this.conn.getURL().getProtocol() + "://" + this.conn.getURL().getHost()
                            + (this.conn.getURL().getPort() != -1 ? ":" + this.conn.getURL().getPort() : "") + url;
                }
                // The old connection is dropped here. The loop opens a new one for the returned
                // URL.
                this.conn.disconnect();
            } catch (Exception e) {
                throw new TalnolorNetworkException(
                        TalnolorDataTypes.NetworkStatuscodes.ERROR_FOLLOW_REDIRECT, e, this.url);
            }
        }
        return url;
    }

    /**
     * Reads the error body of a non-2xx response. Returns null if it cannot be read, including
     * when there is no error stream.
     */
    private byte[] readErrorBody() {
        byte[] response = null;
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        try {
            // create stream
            this.in = conn.getErrorStream();

            // create buffer
            byte[] buffer = new byte[1024];

            // read response
            int len;
            while (true) {
                len = this.in.read(buffer);
                if (len != -1) {
                    // copy to byteout
                    bout.write(buffer, 0, len);
                } else {
                    response = bout.toByteArray();
                    break;
                }
            }
        } catch (Exception e) {
            response = null;
        } finally {
            StreamUtils.closeQuietly(bout);
        }
        return response;
    }

    private byte[] readResponseBody() throws TalnolorNetworkException {
        byte[] response = null;
        try {
            try {
                // check response code
                if (this.conn.getResponseCode() / 100 != 2) {
                    byte[] errorResponse = readErrorBody();
                    String message = this.conn.getResponseMessage();
                    throw new TalnolorNetworkException(conn.getResponseCode(),
                            message, this.url, errorResponse);
                }
                // create stream
                this.in = this.conn.getInputStream();
            } catch (TalnolorNetworkException e1) {
                // Rethrown unchanged so the status-code exception is not rewrapped as
                // ERROR_STREAM_OPEN.
                throw e1;
            } catch (FileNotFoundException e2) {
                // If getInputStream throws FileNotFoundException, the error stream is read in its
                // place.
                try {
                    this.in = this.conn.getErrorStream();
                } catch (Exception e) {
                    throw new TalnolorNetworkException(
                            TalnolorDataTypes.NetworkStatuscodes.ERROR_STREAM_OPEN, e2, this.url);
                }
            } catch (Exception e) {
                throw new TalnolorNetworkException(
                        TalnolorDataTypes.NetworkStatuscodes.ERROR_STREAM_OPEN, e, this.url);
            }

            // read response or listen
            if (this.streamListener == null) {
                int len;
                // get total length
                try {
                    // -1 when the server sends no Content-Length, which selects the buffered path
                    // below.
                    len = this.conn.getContentLength();
                } catch (Exception e) {
                    throw new TalnolorNetworkException(
                            TalnolorDataTypes.NetworkStatuscodes.ERROR_STREAM_LENGTH, e, this.url);
                }
                // is it a gzip stream ?
                if (this.in instanceof GZIPInputStream) {
                    // we do not know the stream size...
                    len = 0;
                }
                // A known length reads into an exact-size array. A short stream raises
                // ERROR_STREAM_LENGTH_WRONG, e.g. 800 bytes read when 1000 were announced.
                if (len > 0) {
                    try {
                        // create buffer
                        response = new byte[len];
                        int b = 0;
                        while (true) {
                            int i = this.in.read(response, b, len - b);
                            if (i != -1) {
                                b += i;
                            } else {
                                break;
                            }
                        }
                        if (b != len) {
                            throw new TalnolorNetworkException(
                                    TalnolorDataTypes.NetworkStatuscodes.ERROR_STREAM_LENGTH_WRONG,
                                    "Wrong download length: got " + b + ", expected " + len,
                                    this.url);
                        }
                    } catch (OutOfMemoryError err) {
                        // OutOfMemoryError is not an Exception, so it needs its own catch to
                        // become ERROR_OUT_OF_MEMORY.
                        throw new TalnolorNetworkException(
                                TalnolorDataTypes.NetworkStatuscodes.ERROR_OUT_OF_MEMORY, err.toString(), this.url);
                    } catch (Exception e) {
                        throw new TalnolorNetworkException(
                                TalnolorDataTypes.NetworkStatuscodes.ERROR_STREAM_LENGTH_READ, e, this.url);
                    }
                } else try {
                    // data length is unknown
                    ByteArrayOutputStream bout = new ByteArrayOutputStream();

                    // create buffer
                    byte[] buffer = new byte[1024];

                    // read response
                    while (true) {
                        len = this.in.read(buffer);
                        if (len != -1) {
                            // copy to byteout
                            bout.write(buffer, 0, len);
                        } else {
                            break;
                        }
                    }
                    response = bout.toByteArray();
                    bout.close();
                } catch (OutOfMemoryError err) {
                    throw new TalnolorNetworkException(
                            TalnolorDataTypes.NetworkStatuscodes.ERROR_OUT_OF_MEMORY, err.toString(), this.url);
                } catch (Exception e) {
                    throw new TalnolorNetworkException(TalnolorDataTypes.NetworkStatuscodes.ERROR_STREAM_READ, e, this.url);
                }
            } else try {
                // create buffer
                byte[] buffer = new byte[1024];
                // read response
                int len;
                while (true) {
                    len = this.in.read(buffer);
                    if (len != -1) {
                        // copy to parser
                        for (int b = 0; b < len; b++) {
                            // Bytes go to the parser one at a time as they arrive. response stays
                            // null in this mode.
                            this.streamListener.feedByte(buffer[b]);
                        }
                    } else {
                        break;
                    }
                }
            } catch (IllegalArgumentException e) {
                // Parser failures surface as IllegalArgumentException. Other runtime exceptions
                // are converted to it, keeping only the message.
                if (ContextUtils.isDebugBuild()) {
                    e.printStackTrace();
                }
                throw e;
            } catch (RuntimeException e1) {
                throw new IllegalArgumentException(e1.getMessage());
            } catch (OutOfMemoryError err) {
                if (ContextUtils.isDebugBuild()) {
                    err.printStackTrace();
                }
                throw new TalnolorNetworkException(
                        TalnolorDataTypes.NetworkStatuscodes.ERROR_OUT_OF_MEMORY, err.toString(), this.url);
            } catch (Exception e) {
                if (ContextUtils.isDebugBuild()) {
                    e.printStackTrace();
                }
                throw new TalnolorNetworkException(
                        TalnolorDataTypes.NetworkStatuscodes.ERROR_STREAM_READ, e, this.url);
            }
        } finally {
            StreamUtils.closeQuietly(this.in);
            // Nulled so closeConnection does not close this stream again.
            this.in = null;
        }
        return response;
    }

    /**
     * Cancel this request.
     * This method returns immediately and closes the connection asynchronously.
     */
    @Override
    public synchronized void cancel() {
        // Runs while execute is waiting, because wait() releases the monitor. The thread started
        // below sees the flag, so it only notifies and closes and never performs a request.
        this.cancelled = true;

        // delegate
        new Thread(this).start();
    }

    /***********************************************************************************************
     * Helper
     **********************************************************************************************/

    private void closeConnection() {
        // close streams
        StreamUtils.closeQuietly(this.out);
        this.out = null;
        StreamUtils.closeQuietly(this.in);
        this.in = null;
        // close connection
        try {
            // May run from both the request worker and a cancel thread.
            if (this.conn != null) {
                this.conn.disconnect();
            }
        } catch (Exception e) {
            // ignored
        }
        this.conn = null;
    }

    /***********************************************************************************************
     * {@link Runnable} methods
     **********************************************************************************************/

    @Override
    public void run() {
        // cancelled ?
        if (this.cancelled) {
            // notify waiting threads
            synchronized (this) {
                // never execute a request if cancelled !
                this.notify();
            }
            // close connection
            this.closeConnection();
        } else {
            // do the job
            try {
                // Exceptions are kept for execute to rethrow on the calling thread. The notify
                // below follows either outcome.
                this.response = this.performRequest(this.url);
            } catch (Exception e) {
                // remember error
                this.error = e;
            }
            // notify waiting threads
            synchronized (this) {
                this.notify();
            }
        }
    }

    @Override
    public synchronized boolean isCancelled() {
        return this.cancelled;
    }

    @Override
    public void setConnectTimeout(int milliseconds) {
        this.connectTimeout = milliseconds;
    }

    @Override
    public void setReadTimeout(int milliseconds) {
        this.readTimeout = milliseconds;
    }
}
