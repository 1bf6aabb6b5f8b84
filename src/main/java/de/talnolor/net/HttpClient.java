package de.talnolor.net;

import android.support.annotation.NonNull;

import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.main.XmlStreamParser;

import java.util.Hashtable;

/**
 * This interface should cover all functionality for all implemented
 * communication classes.
 *
 */
public interface HttpClient {

    /***********************************************************************************************
     * Abstract HTTP methods
     **********************************************************************************************/

    /**
     * Stream the arriving data to the given XmlStreamParser.
     *
     * @param url            the URL to be opened
     * @param headers        optional header properties
     * @param streamListener the {@link XmlStreamParser} to feed incoming data
     * @throws TalnolorNetworkException Network issues
     */
    void streamTo(@NonNull String url, Hashtable<String, String> headers,
            @NonNull XmlStreamParser streamListener) throws TalnolorNetworkException;

    /**
     * Fetch given URL without any extra header fields
     *
     * @param url the URL to fetch with {@link TalnolorDataTypes.HttpMethod#POST}.
     * @return server response
     */
    byte[] fetch(@NonNull String url) throws TalnolorNetworkException;

    /**
     * Fetch the given URL with additional header fields.
     *
     * @param url            the URL to fetch with {@link TalnolorDataTypes.HttpMethod#POST}.
     * @param headerMap additional header fields
     * @return server response
     */
    byte[] fetchWithHeaders(@NonNull String url, Hashtable<String, String> headerMap) throws TalnolorNetworkException;

    /**
     * This method blocks execution until the response has been completely downloaded or an error occurs.
     *
     * @param url    the complete http url string including parameters
     * @param props  additional request headers for the connection.
     * @param method the method (GET, POST)
     * @return the response data
     */
    byte[] fetchWithMethod(@NonNull String url, Hashtable<String, String> props, TalnolorDataTypes.HttpMethod method)
            throws TalnolorNetworkException;

    /**
     * Execute a HTTP request and if a listener is specified stream the
     * response body to the listener. This method blocks until the request has finished.
     *
     * @param url            the complete http url string including parameters
     * @param props          additional request headers for the connection.
     * @param streamListener the listener to receive the data, or null if the data should
     *                       be collected by this class.
     * @param method the method (GET, POST)
     * @return the response data, if a listener was specified null will be returned.
     * @throws TalnolorNetworkException on any network error (including user cancellation)
     * @throws IllegalArgumentException on parsing errors.
     */
    byte[] execute(@NonNull String url, Hashtable<String, String> props, XmlStreamParser streamListener, TalnolorDataTypes.HttpMethod method)
            throws TalnolorNetworkException;

    /**
     * Cancel this request.
     */
    void cancel();

    /**
     * @return <code>true</code> iff {@link #cancel()} has been called.
     */
    boolean isCancelled();

    /**
     * Set the connection timeout for this request
     *
     * @param milliseconds the timeout in ms.
     */
    void setConnectTimeout(int milliseconds);

    /**
     * Set the reading timeout for this request
     *
     * @param milliseconds the timeout in ms.
     */
    void setReadTimeout(int milliseconds);
}
