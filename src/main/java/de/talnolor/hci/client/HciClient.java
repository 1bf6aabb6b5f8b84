/*
 * Sends one HCI request to the configured server and turns the JSON reply into an HCIResult.
 * execute serializes the request, appends it to the endpoint URL with optional checksum or mic/mac
 * parameters, fetches the bytes, hands them to the listener, parses them and, in record mode,
 * stores the result; in playback mode the recorder answers instead. executeWithMethod fetches a
 * URL supplied by the caller and shares the headers, Gson and parseResult, which also passes
 * client info to ClientInfoHandler.
 */
package de.talnolor.hci.client;

import android.content.Context;
import android.support.annotation.WorkerThread;

import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.hci.HciMessageConverter;
import de.talnolor.data.clientinfo.ClientInfo;
import de.talnolor.data.clientinfo.ClientInfoHandler;
import de.talnolor.data.request.RequestListener;
import de.talnolor.gson.Gson;
import de.talnolor.gson.GsonBuilder;
import de.talnolor.gson.JsonParseException;
import de.talnolor.hci.model.HCIRequest;
import de.talnolor.hci.model.HCIResult;
import de.talnolor.hci.model.HCIServiceResultFrame;
import de.talnolor.net.HttpClient;
import de.talnolor.net.UrlRequest;
import de.talnolor.utils.CompressionUtils;
import de.talnolor.utils.StreamUtils;
import de.talnolor.utils.TextUtils2;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A simple HCI client. Use {@link #execute(de.talnolor.net.HttpClient, de.talnolor.hci.model.HCIRequest, de.talnolor.data.request.RequestListener)}
 * to execute HCI request and return HCI server response.
 */
public class HciClient {

    private Context context;
    private Gson gson;
    /**
     * Target server; its URL is the base of every built request and the URL reported in parse
     * errors.
     */
    private UrlRequest endpoint;
    private Hashtable<String, String> headers;

    /**
     * Lazy group with DOTALL and CASE_INSENSITIVE, so "<TITLE>502 Bad Gateway</TITLE>" yields "502
     * Bad Gateway" even when the title spans several lines.
     */
    private static final Pattern titlePattern = Pattern.compile("<title[^>]*>(.*?)</title>", Pattern.CASE_INSENSITIVE | Pattern.MULTILINE | Pattern.DOTALL);
    // placeholder key
    private static byte keyBytes[] = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * Because this(context) already calls getServerEndpoint, URL_HCI_SERVER and URL_HCI_DOCUMENT
     * must be configured even when the alternative key is used.
     */
    public HciClient(Context context, String endPoint) {
        this(context);
        this.endpoint = HciConfig.getEndpoint(endPoint);
    }

    public HciClient(Context context) {
        // Keeps the application context rather than the caller's, so a client held by a background
        // task does not retain an activity.
        this.context = context.getApplicationContext();

        headers = new Hashtable<>();
        headers.put("Content-Type", "application/json;charset=UTF-8");

        // Same settings as GsonFactory.createGson; throws IllegalArgumentException when
        // HCI_VERSION is missing.
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeHierarchyAdapter(HCIServiceResultFrame.class, new HciResultFrameDeserializer());
        gsonBuilder.registerTypeHierarchyAdapter(Collection.class, new CollectionSerializer());
        gsonBuilder.disableHtmlEscaping();
        gsonBuilder.excludeDefaultValues();
        gsonBuilder.setVersion(HciConfig.getHciVersion());
        if (HciConfig.hasHciExt()) {
            gsonBuilder.setExtension(HciConfig.getHciExt());
        }
        gson = gsonBuilder.create();
        endpoint = HciConfig.getServerEndpoint();
    }

    /**
     * Returns the endpoint URL with language placeholders replaced, followed by the JSON; in
     * CHECKSUM mode, or MICMAC with HCI version 1.14 or later, validation parameters are put on
     * the endpoint and no "?" precedes the JSON. For example MICMAC with version 1.13 adds no
     * parameters and gives url?json.
     */
    private String buildRequestUrl(HCIRequest request) {
        try {
            String requestStr = toJson(request);
            boolean useGetParameter = true;
            if (HciConfig.getValidationMode() == ValidationMode.CHECKSUM) {
                // The checksum hashes the JSON followed by the configured HCI_CHECKSUM after
                // unscrambling with keyBytes, so any change to the serialized request changes it.
                String hmac = CompressionUtils.hash(requestStr + CompressionUtils.unscramble(HciConfig.getChecksum().getBytes(), keyBytes));
                useGetParameter = false;
                endpoint.putParam("checksum", hmac);
            } else if (HciConfig.getValidationMode() == ValidationMode.MICMAC && HciConfig.getHciVersion() >= 1.14) {
                String mic = CompressionUtils.hash(requestStr);
                useGetParameter = false;
                endpoint.putParam("mic", mic);
                // The mac hashes the mic, not the JSON itself, followed by the same unscrambled
                // secret.
                endpoint.putParam("mac", CompressionUtils.hash(mic + CompressionUtils.unscramble(HciConfig.getChecksum().getBytes(), keyBytes)));
            }
            StringBuilder sb = new StringBuilder(UrlRequest.replaceLanguagePlaceholders(context, endpoint.getUrl()));
            sb.append(useGetParameter ? "?" : "");
            sb.append(requestStr);
            return sb.toString();
        } catch (IllegalArgumentException e) {
            // Configuration errors, such as HCI_CHECKSUM missing while validation is on, reach the
            // caller; any other failure makes the method return null.
            throw e;
        } catch (Exception e) {
        }
        return null;
    }

    @WorkerThread
    public HCIResult execute(HttpClient session, HCIRequest request, RequestListener requestHandler) throws TalnolorNetworkException {
        HciRecorder hciRecorder = new HciRecorder(context, gson);
        // Playback returns before the session check, so a null session is accepted in that mode.
        if (HciRecorder.getMode() == RecorderMode.PLAYBACK) {
            return hciRecorder.playbackResult(request, requestHandler);
        }
        if (session == null) {
            throw new IllegalArgumentException("missing NetworkSession");
        }
        String requestStr = buildRequestUrl(request);
        try {
            byte[] content = session.fetchWithHeaders(requestStr, headers);
            if (requestHandler != null) {
                // The listener sees the raw bytes before parsing, even if they later fail to
                // parse.
                requestHandler.onData(content);
            }
            HCIResult result = parseResult(content);
            if (HciRecorder.getMode() == RecorderMode.RECORD) {
                // Recording happens after parsing, so a reply that raised TalnolorNetworkException
                // is never recorded.
                hciRecorder.recordResult(request, result);
            }
            return result;
        } catch (TalnolorNetworkException e) {
            // Network errors, including the 2908 parse error from parseResult, propagate; every
            // other exception ends in a null result.
            throw e;
        } catch (Exception e) {
        }
        return null;
    }

    @WorkerThread
    public HCIResult executeWithMethod(HttpClient session, String url, RequestListener requestHandler, TalnolorDataTypes.HttpMethod method) throws TalnolorNetworkException {
        if (session == null) {
            throw new IllegalArgumentException("missing NetworkSession");
        }

        try {
            byte[] content = session.fetchWithMethod(url, headers, method);
            if (requestHandler != null) {
                requestHandler.onData(content);
            }
            return this.parseResult(content);

        } catch (TalnolorNetworkException e) {
            throw e;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Parses the response as UTF-8 JSON and passes its client info to ClientInfoHandler before
     * returning. A response that is not JSON becomes TalnolorNetworkException 2908, using the HTML
     * page title as the message when one is found. Other failures return null.
     */
    public HCIResult parseResult(byte[] data) throws TalnolorNetworkException {
        InputStreamReader reader = null;
        try {
            reader = new InputStreamReader(new ByteArrayInputStream(data), "UTF-8");
            HCIResult result = gson.fromJson(reader, HCIResult.class);
            ClientInfo info = HciMessageConverter.convertClientInfo(result);
            // Client info is handed on for every parsed reply before the caller sees the result.
            ClientInfoHandler.handle(context, info);
            return result;
        } catch (JsonParseException e) {
            // if the response was an html error page, use its title as message
            String title = extractErrorTitle(data);
            // The URL reported is the endpoint URL, also for replies fetched through
            // executeWithMethod.
            throw new TalnolorNetworkException(2908, title != null ? title : e.getMessage(),
                    UrlRequest.replaceLanguagePlaceholders(context, endpoint.getUrl()));
        } catch (Exception e) {
        } finally {
            StreamUtils.closeQuietly(reader);
        }
        return null;
    }

    /**
     * Decodes the bytes as UTF-8 without BOM and returns the first title's inner text, or null
     * when there is none or decoding fails.
     */
    private String extractErrorTitle(byte[] data) {
        try {
            String string = TextUtils2.decodeUtf8WithoutBom(data);
            Matcher m = titlePattern.matcher(string);
            if (m.find()) {
                return m.group(1);
            }
        } catch (Throwable t) {
        }
        return null;
    }

    public String toJson(HCIRequest request) {
        return gson.toJson(request);
    }

}
