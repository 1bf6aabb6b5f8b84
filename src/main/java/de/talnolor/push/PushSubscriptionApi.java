/*
 * Static client for a push-notification server that registers devices and saves, shows, deletes
 * and pauses the user's subscriptions, connection bundles, feeds and line feeds. Most public
 * methods build a JSON object, append its text after "?" to an endpoint URL from buildServerUrl,
 * fetch and parse the reply with fetchJson, then read the reply's resultCode themselves or through
 * parseSaveResponse or parseDeleteResponse. An "ERROR" reply goes through checkExternalError,
 * which throws CodedException -6, and an unknown code gives -2. The class holds no state of its
 * own; the server address is read from MainConfig on every call.
 */
package de.talnolor.push;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.app.CodedException;
import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.app.MainConfig;
import de.talnolor.common.R;
import de.talnolor.data.TextLookup;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.subscription.BasicSubscription;
import de.talnolor.data.subscription.JsonLineFeeds;
import de.talnolor.data.subscription.JsonSubscriptionSource;
import de.talnolor.hci.model.HCIRequest;
import de.talnolor.hci.request.TripRequestBuilder;
import de.talnolor.net.HttpClient;
import de.talnolor.net.UrlRequest;
import de.talnolor.hci.client.HciClient;
import de.talnolor.hci.client.HciServiceFactory;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.TextUtils2;

import java.util.Hashtable;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * All members are static; callers pass in the Context, HttpClient and ids on each call.
 */
public class PushSubscriptionApi {

    //region Utils
    private static UrlRequest buildServerUrl(final String endPoint) throws CodedException {
        // Splits the configured address at its first slash into host and path. For example,
        // "h/p/q" with endpoint "subscriptions/save" gives host "h" and path
        // "p/q/subscriptions/save".
        String serverUrl = MainConfig.getInstance2().getPushServerUrl();
        // Without a slash there is no host/path split, so every request fails early with code -5.
        if (!serverUrl.contains("/")) {
            throw new CodedException(-5, null);
        }

        final String host = serverUrl.substring(0, serverUrl.indexOf("/"));
        serverUrl = serverUrl.substring(serverUrl.indexOf("/") + 1);
        // Adds one separator only when the path lacks it. A configured "h/" leaves an empty path,
        // so the result becomes "/" followed by the endpoint.
        if (!serverUrl.endsWith("/")) {
            serverUrl += "/";
        }

        serverUrl += endPoint;

        return new UrlRequest(host, serverUrl);
    }

    /**
     * Fills the subscription JSON stored in basicSubscription with the user id, the optional id of
     * an edited subscription, the language and this device's registration id and package name. It
     * writes that JSON back, sends it to subscriptions/save and returns the id the server reports.
     * The stored JSON must contain subscription.notification.channels.PUSH_ANDROID. A missing key
     * throws JSONException, and a non-object value fails the casts.
     */
    @NonNull
    public static String saveSubscription(@NonNull final Context context, @NonNull final HttpClient httpClient,
                                          @NonNull final String userId, @NonNull final String registrationId,
                                          @NonNull final BasicSubscription basicSubscription) throws CodedException, TalnolorNetworkException, JSONException {
        // nextValue returns the first JSON value in the text, so the stored JSON must start with
        // an object or the cast throws.
        final JSONObject subscriptionJson = (JSONObject) new JSONTokener(basicSubscription.getJson()).nextValue();
        final JSONObject subscriptionObject = (JSONObject) subscriptionJson.get("subscription");
        subscriptionObject.put("userId", userId);
        // An edited subscription names its id, so the server replaces it instead of adding one.
        subscriptionObject.putOpt("subscriptionId", basicSubscription.getRequestId());

        final JSONObject notificationObject = (JSONObject) subscriptionObject.get("notification");
        notificationObject.put("language", context.getString(R.string.haf_config_language_key2));

        final JSONObject channelsObject = (JSONObject) notificationObject.get("channels");
        final JSONObject pushChannels = (JSONObject) channelsObject.get("PUSH_ANDROID");

        pushChannels.put("registrationId", registrationId);
        pushChannels.put("packageName", context.getPackageName());

        // The request body is read back from basicSubscription below, so this write-back is what
        // gets sent. It also leaves the caller's object changed even if the request then fails.
        basicSubscription.setJson(subscriptionJson.toString());

        // build request
        final String json = buildServerUrl("subscriptions/save").getUrl() + "?" + basicSubscription.getJson();
        final JSONObject response = fetchJson(httpClient, json);

        // parse response
        return parseSaveResponse(context, response);
    }

    /**
     * Matches the result code without regard to case. "OK" returns subscriptionId, and any other
     * code throws -2 with the parse error text. For "ERROR", checkExternalError throws in every
     * branch, so the -2 throw is not reached. A reply lacking externalError raises JSONException
     * instead.
     */
    private static String parseSaveResponse(@NonNull Context context, JSONObject response) throws CodedException, JSONException {
        final String resultCode = response.getString("resultCode").toUpperCase();
        switch (resultCode) {
            case "OK":
                // ok
                return response.getString("subscriptionId");
            case "ERROR":
                // check external error
                checkExternalError(context, response.getString("externalError"), response.optString("externalErrorText", null));
                // fallthrough ...
            default:
                throw new CodedException(-2, context.getString(R.string.haf_error_push_parse));
        }
    }
    
    /**
     * The json argument is the full request URL: the endpoint, "?" and the JSON text. It is
     * fetched with an empty header table.
     */
    private static JSONObject fetchJson(HttpClient httpClient, String json) throws TalnolorNetworkException, JSONException {
        byte[] responseData;

        try {
            responseData = httpClient.fetchWithHeaders(json, new Hashtable<String, String>());
        } catch (TalnolorNetworkException e) {
            // a failed request may still carry a response body to parse
            if (e.getPayload() != null) {
                // Error replies from the server arrive through this branch, so their resultCode
                // and externalError can still be read. Only a failure with no body is passed on to
                // the caller.
                responseData = e.getPayload();
            } else {
                throw e;
            }
        }

        // The body is decoded as UTF-8 with any byte order mark removed. A body that is not a JSON
        // object throws JSONException.
        return new JSONObject(TextUtils2.decodeUtf8WithoutBom(responseData));
    }

    /**
     * Always throws CodedException -6. Text sent by the server wins, and a localized fallback is
     * chosen by error kind. For example, "too_many_subscriptions" with no text becomes uppercase,
     * matches the second case and uses haf_error_push_server_too_many.
     */
    private static void checkExternalError(@NonNull Context context,
            @NonNull String externalError,
            @Nullable String externalErrorText) throws CodedException {
        switch (externalError.toUpperCase()) {
            case "NO_SUCH_SUBSCRIPTION":
                if (externalErrorText == null) {
                    externalErrorText = context.getString(R.string.haf_error_push_server_no_such_subscription);
                }
                throw new CodedException(-6, externalErrorText);

            case "TOO_MANY_SUBSCRIPTIONS":
                if (externalErrorText == null) {
                    externalErrorText = context.getString(R.string.haf_error_push_server_too_many);
                }
                throw new CodedException(-6, externalErrorText);

            default:
                if (externalErrorText == null) {
                    externalErrorText = context.getString(R.string.haf_error_push_server);
                }
                throw new CodedException(-6, externalErrorText);
        }
    }
    //endregion

    //region Subscriptions
    @NonNull
    public static String deleteSubscription(@NonNull Context context, @NonNull HttpClient httpClient,
                                            @NonNull String userId, @NonNull String subscriptionId) throws CodedException, TalnolorNetworkException, JSONException {
        // The request names only the subscription and its owner. The reply goes through
        // parseDeleteResponse, so a subscription that is already gone still counts as deleted.
        final JSONObject subscriptionJson = new JSONObject();
        subscriptionJson.put("subscriptionId", subscriptionId + "");
        subscriptionJson.put("userId", userId);

        // build request
        final String json = buildServerUrl("subscriptions/delete").getUrl() + "?" + subscriptionJson.toString();
        final JSONObject response = fetchJson(httpClient, json);

        // parse response
        return parseDeleteResponse(context, response);
    }

    /**
     * Same mapping as parseSaveResponse, except that NO_SUCH_SUBSCRIPTION is treated as success
     * and returns subscriptionId. That error reply must therefore carry subscriptionId, or
     * JSONException is thrown.
     */
    private static String parseDeleteResponse(@NonNull Context context, JSONObject response) throws CodedException, JSONException {
        final String resultCode = response.getString("resultCode").toUpperCase();
        switch (resultCode) {
            case "OK":
                // ok
                return response.getString("subscriptionId");
            case "ERROR":
                // ignore certain error
                if ("NO_SUCH_SUBSCRIPTION".equals(response.getString("externalError").toUpperCase())) {
                    return response.getString("subscriptionId");
                }

                // check external error
                checkExternalError(context, response.getString("externalError"), response.optString("externalErrorText", null));
                // fallthrough ...
            default:
                throw new CodedException(-2, context.getString(R.string.haf_error_push_parse));
        }
    }

    /**
     * Reads back subscriptions and wraps an "OK" reply in a JsonSubscriptionSource. It passes 2
     * here, where showCbundle passes 3.
     */
    @NonNull
    public static JsonSubscriptionSource showSubscription(@NonNull Context context, @NonNull HttpClient httpClient,
                                                          @NonNull String userId, @NonNull String subscriptionId) throws CodedException, TalnolorNetworkException, JSONException {
        final JSONObject subscriptionJson = new JSONObject();
        // An empty id leaves the key out, so the request carries only userId.
        if (subscriptionId.length() != 0) {
            subscriptionJson.put("subscriptionId", subscriptionId);
        }
        subscriptionJson.put("userId", userId);

        // build request
        final String json = buildServerUrl("subscriptions/show").getUrl() + "?" + subscriptionJson.toString();
        final JSONObject jsonObject = fetchJson(httpClient, json);
        final String resultCode = jsonObject.getString("resultCode").toUpperCase();
        switch (resultCode) {
            case "OK":
                // ok
                return new JsonSubscriptionSource(context, jsonObject, 2);
            case "ERROR":
                // check external error
                checkExternalError(context, jsonObject.getString("externalError"), jsonObject.optString("externalErrorText", null));
                // fallthrough ...
            default:
                throw new CodedException(-2, context.getString(R.string.haf_error_push_parse));
        }
    }
	//endregion

    //region Cbundles
    @NonNull
    public static String saveCbundle(@NonNull Context context, @NonNull HttpClient httpClient,
                                     @NonNull String userId, @NonNull String registrationId,
                                     @NonNull BasicSubscription basicSubscription) throws CodedException, TalnolorNetworkException, JSONException {
        // Prepares the same fields as saveSubscription, then also embeds a trip search built from
        // the subscription's ConnectionRequest under subscription.connection. The reply is sent to
        // cbundles/save and parsed by parseSaveResponse.
        final JSONObject subscriptionJson = (JSONObject) new JSONTokener(basicSubscription.getJson()).nextValue();
        final JSONObject subscriptionObject = (JSONObject) subscriptionJson.get("subscription");
        subscriptionObject.put("userId", userId);
        // An edited subscription names its id, so the server replaces it instead of adding one.
        subscriptionObject.putOpt("subscriptionId", basicSubscription.getRequestId());

        final JSONObject notificationObject = (JSONObject) subscriptionObject.get("notification");
        notificationObject.put("language", context.getString(R.string.haf_config_language_key2));

        final JSONObject channelsObject = (JSONObject) notificationObject.get("channels");
        final JSONObject pushChannels = (JSONObject) channelsObject.get("PUSH_ANDROID");

        pushChannels.put("registrationId", registrationId);
        pushChannels.put("packageName", context.getPackageName());

        TripRequestBuilder mHciService = HciServiceFactory.createAltService(context);
        ConnectionRequest request = basicSubscription.getConnectionRequest();
        // Clears path labels on the start, the target and every non-null via and anti-via location
        // before createTripSearch runs. This changes the caller's ConnectionRequest objects as
        // well.
        request.getStartLocation().setPathLabel(null);
        request.getTarget().setPathLabel(null);
        for (int i = 0; i < request.getViaCount(); i++) {
            if (request.getViaLocation(i) != null) {
                request.getViaLocation(i).setPathLabel(null);
            }
        }
        for (int i = 0; i < request.getAntiViaCount(); i++) {
            if (request.getAntiViaLocation(i) != null) {
                request.getAntiViaLocation(i).setPathLabel(null);
            }
        }

        HCIRequest hciRequest = mHciService.createTripSearch(request);
        // The HCI request is serialized and parsed again so its parts can be copied into the
        // subscription JSON.
        String s = new HciClient(context).toJson(hciRequest);
        final JSONObject json = (JSONObject) new JSONTokener(s).nextValue();
        final JSONArray svcReqs = json.getJSONArray("svcReqL");

        // search for trip search request
        JSONObject tripSearchReq = null;
        // Only the first service request whose meth is "TripSearch" is used. Its req object is
        // copied and the rest of svcReqL is dropped.
        for (int i = 0; i < svcReqs.length(); i++) {
            final JSONObject job = svcReqs.getJSONObject(i);
            if ("TripSearch".equals(job.optString("meth"))) {
                tripSearchReq = job.getJSONObject("req");
                break;
            }
        }

        // Without a trip search there is nothing to put in the bundle, so saving stops with code
        // -2 and no message.
        if (tripSearchReq == null) {
            throw new CodedException(-2, null);
        }


        // The template must already hold a connection object, or getJSONObject throws
        // JSONException.
        final JSONObject connection = subscriptionObject.getJSONObject("connection");
        connection.put("tripSearch", tripSearchReq);

        // HCI version and extension of the trip search request
        JSONObject tripSearchHciReq = new JSONObject();
        // ver is required and its absence throws. ext is copied only when present, since optString
        // with a null fallback returns null for a missing key.
        tripSearchHciReq.put("ver", json.getString("ver"));
        if (json.optString("ext", null) != null) {
            tripSearchHciReq.put("ext", json.getString("ext"));
        }
        connection.put("tripSearchHCI", tripSearchHciReq);
        connection.put("tripSearch", tripSearchReq);

        basicSubscription.setJson(subscriptionJson.toString());

        // build request
        final String url = buildServerUrl("cbundles/save").getUrl() + "?" + basicSubscription.getJson();
        final JSONObject responseObj = fetchJson(httpClient, url);

        // parse response
        return parseSaveResponse(context, responseObj);
    }

    @NonNull
    public static String deleteCbundle(@NonNull Context context, @NonNull HttpClient httpClient,
                                       @NonNull String userId, @NonNull String subscriptionId) throws CodedException, TalnolorNetworkException, JSONException {
        // Like deleteSubscription but for the cbundles endpoint. It shares parseDeleteResponse, so
        // a missing bundle also counts as deleted.
        final JSONObject subscriptionJson = new JSONObject();
        subscriptionJson.put("subscriptionId", subscriptionId + "");
        subscriptionJson.put("userId", userId);

        // build request
        final String json = buildServerUrl("cbundles/delete").getUrl() + "?" + subscriptionJson.toString();
        final JSONObject response = fetchJson(httpClient, json);

        // parse response
        return parseDeleteResponse(context, response);
    }

    /**
     * Same request and result handling as showSubscription, on the cbundles endpoint.
     */
    @NonNull
    public static JsonSubscriptionSource showCbundle(@NonNull Context context, @NonNull HttpClient httpClient,
                                                     @NonNull String userId, @NonNull String subscriptionId) throws CodedException, TalnolorNetworkException, JSONException {
        final JSONObject subscriptionJson = new JSONObject();
        if (subscriptionId.length() != 0) {
            subscriptionJson.put("subscriptionId", subscriptionId);
        }
        subscriptionJson.put("userId", userId);

        // build request
        final String json = buildServerUrl("cbundles/show").getUrl() + "?" + subscriptionJson.toString();
        final JSONObject jsonObject = fetchJson(httpClient, json);

        final String resultCode = jsonObject.getString("resultCode").toUpperCase();
        switch (resultCode) {
            case "OK":
                // ok
                return new JsonSubscriptionSource(context, jsonObject, 3);
            case "ERROR":
                // check external error
                checkExternalError(context, jsonObject.getString("externalError"), jsonObject.optString("externalErrorText", null));
                // fallthrough ...
            default:
                throw new CodedException(-2, context.getString(R.string.haf_error_push_parse));
        }
    }
    //endregion

    //region Channels and feeds
    public static boolean saveChannels(@NonNull Context context, @NonNull HttpClient httpClient,
                                       @NonNull String userId, @NonNull String registrationId,
                                       @NonNull Hashtable<String, String> migratedIds) {
        // Registers this device's push channel for the user and returns whether the server
        // answered "OK". Any exception, including network failures and CodedException from a bad
        // server address, gives false instead of being thrown.
        try {
            final JSONObject pushChannel = new JSONObject();
            pushChannel.put("registrationId", registrationId);
            pushChannel.put("packageName", context.getPackageName());

            final JSONObject channelsObject = new JSONObject();
            channelsObject.put("PUSH_ANDROID", pushChannel);

            final JSONObject notificationsObject = new JSONObject();
            notificationsObject.put("channels", channelsObject);

            final JSONObject subscriptionJson = new JSONObject();
            subscriptionJson.put("userId", userId);
            subscriptionJson.put("notifications", notificationsObject);

            // build request
            final String json = buildServerUrl("channels/save").getUrl() + "?" + subscriptionJson.toString();
            final JSONObject response = fetchJson(httpClient, json);
            final String resultCode = response.getString("resultCode").toUpperCase();
            switch (resultCode) {
                case "OK":
                    // ok
                    final JSONArray migrations = response.optJSONArray("migrations");
                    if (migrations != null) {
                        for (int i = 0; i < migrations.length(); i++) {
                            final JSONObject migration = migrations.getJSONObject(i);
                            migratedIds.put(migration.getString("oldId"), migration.getString("newId"));
                        }
                    }
                    return true;
                default:
                    return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Starts from the FEED template in the haf_json raw properties. It fills in the user, this
     * device's push channel and the feed URL, saves to feeds/save and returns the new id.
     */
    @NonNull
    public static String saveFeed(@NonNull Context context, @NonNull HttpClient httpClient,
                             @NonNull String userId, @NonNull String registrationId, @NonNull String url) throws CodedException, TalnolorNetworkException, JSONException {


        // parse feed template
        final Map<?, ?> rawProperties = ContextUtils.loadRawProperties(context, "haf_json");
        final String feedJson = (String) rawProperties.get("FEED");

        // The template must parse as an object holding feed.notification.channels.PUSH_ANDROID, or
        // getJSONObject throws JSONException.
        final JSONObject feedJobj = new JSONObject(feedJson);
        final JSONObject feedObject = feedJobj.getJSONObject("feed");
        feedObject.put("userId", userId);

        final JSONObject notificationsObject = feedObject.getJSONObject("notification");

        final JSONObject notificationObject = notificationsObject.getJSONObject("channels");
        final JSONObject pushChannels = notificationObject.getJSONObject("PUSH_ANDROID");

        pushChannels.put("registrationId", registrationId);
        pushChannels.put("packageName", context.getPackageName());
        feedObject.put("feedUrl", url);

        // build request
        final String json = buildServerUrl("feeds/save").getUrl() + "?" + feedJobj.toString();
        final JSONObject response = fetchJson(httpClient, json);

        // parse response
        return parseSaveResponse(context, response);
    }
    
    /**
     * Builds a line feed from the LINEFEED template. The url argument is stored as nodeId, and the
     * filter and subscriptionId are added only when given. Passing a subscriptionId targets an
     * existing line feed instead of creating a new one.
     */
    @NonNull
    public static String saveLineFeed(@NonNull Context context, @NonNull HttpClient httpClient,
                                      @NonNull String userId, @NonNull String registrationId,
                                      @NonNull String url, @NonNull String filter,
                                      @NonNull String subscriptionId) throws CodedException, TalnolorNetworkException, JSONException {
        // parse line feed template
        final Map<?, ?> rawProperties = ContextUtils.loadRawProperties(context, "haf_json");
        final String feedJson = (String) rawProperties.get("LINEFEED");

        final JSONObject feedJobj = new JSONObject(feedJson);
        final JSONObject feedObject = feedJobj.getJSONObject("lineFeed");
        // The annotations are not enforced at run time, so a null from a caller simply leaves the
        // key out of the template.
        if(subscriptionId != null)
            feedObject.put("subscriptionId", subscriptionId);
        feedObject.put("userId", userId);

        final JSONObject notificationsObject = feedObject.getJSONObject("notification");

        final JSONObject notificationObject = notificationsObject.getJSONObject("channels");
        final JSONObject pushChannels = notificationObject.getJSONObject("PUSH_ANDROID");

        pushChannels.put("registrationId", registrationId);
        pushChannels.put("packageName", context.getPackageName());
        feedObject.put("nodeId", url);
        if(filter != null)
            feedObject.put("filter", filter);
        
        // build request
        final String json = buildServerUrl("linefeeds/save").getUrl() + "?" + feedJobj.toString();
        final JSONObject response = fetchJson(httpClient, json);

        // parse response
        return parseSaveResponse(context, response);
    }

    /**
     * Deletes a feed by id. Like the other deletes, a NO_SUCH_SUBSCRIPTION reply counts as
     * success.
     */
    @NonNull
    public static String deleteFeed(@NonNull Context context, @NonNull HttpClient httpClient,
                               @NonNull String userId, @NonNull String subscriptionId) throws CodedException, TalnolorNetworkException, JSONException {

        final JSONObject subscriptionJson = new JSONObject();
        subscriptionJson.put("subscriptionId", subscriptionId);
        subscriptionJson.put("userId", userId);

        // build request
        final String json = buildServerUrl("feeds/delete").getUrl() + "?" + subscriptionJson.toString();
        final JSONObject response = fetchJson(httpClient, json);

        // parse response
        return parseDeleteResponse(context, response);
    }
    
    /**
     * Same as deleteFeed on the linefeeds endpoint; it also treats a missing entry as deleted.
     */
    @NonNull
    public static String deleteLineFeed(Context context, HttpClient httpClient,
                                    String userId, String subscriptionId) throws CodedException, TalnolorNetworkException, JSONException {
        final JSONObject subscriptionJson = new JSONObject();
        subscriptionJson.put("subscriptionId", subscriptionId);
        subscriptionJson.put("userId", userId);

        // build request
        final String json = buildServerUrl("linefeeds/delete").getUrl() + "?" + subscriptionJson.toString();
        final JSONObject response = fetchJson(httpClient, json);

        // parse response
        return parseDeleteResponse(context, response);
    }

    /**
     * Returns the raw server reply without checking resultCode, so callers must inspect it. With
     * no Context, no localized error text is available here.
     */
    @NonNull
    public static JSONObject changeStatus(@NonNull HttpClient httpClient,@NonNull String userId, @NonNull String subscriptionId, boolean stop, boolean currentPeriod) throws CodedException, TalnolorNetworkException, JSONException {
        final JSONObject subscriptionJson = new JSONObject();
        subscriptionJson.put("userId", userId);
        if (subscriptionId.length() != 0) {
            subscriptionJson.put("subscriptionId", subscriptionId);
        }
        String command;
        // stop with currentPeriod gives SUSPEND_CURRENT_PERIOD, and stop alone gives SUSPEND. When
        // stop is false the command is RESUME whatever currentPeriod is.
        if(stop) {
            if(currentPeriod)
                command = "SUSPEND_CURRENT_PERIOD";
            else
                command = "SUSPEND";
        }
        else
            command = "RESUME";
        subscriptionJson.put("command", command);

        // build request
        final String json = buildServerUrl("subscriptions/status/change").getUrl() + "?" + subscriptionJson.toString();
        return fetchJson(httpClient, json);
    }

    @NonNull
    public static TextLookup showLineFeed(@NonNull HttpClient httpClient,
                                                  @NonNull String userId, @NonNull String subscriptionId) throws CodedException, TalnolorNetworkException, JSONException {
        final JSONObject subscriptionJson = new JSONObject();
        // An empty id sends only userId, like the other show requests.
        if (subscriptionId.length() != 0) {
            subscriptionJson.put("subscriptionId", subscriptionId);
        }
        subscriptionJson.put("userId", userId);

        // build request
        final String json = buildServerUrl("linefeeds/show").getUrl() + "?" + subscriptionJson.toString();
        // The reply is wrapped as is, without checking resultCode, so an error reply still becomes
        // a JsonLineFeeds.
        final JSONObject jsonObject = fetchJson(httpClient, json);

        return new JsonLineFeeds(jsonObject);
    }
    //endregion
}
