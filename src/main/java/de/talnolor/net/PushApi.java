/*
 * Gathers push-notification operations in static methods that guard server calls in a shared
 * order: push (or line push) must be enabled in MainConfig, the user agreement must not be
 * pending, and for most calls registration must be allowed or already done. Past these checks, the
 * HCI path builds a request with a SubscriptionRequestBuilder, sends it through an HciClient and
 * lets that builder's converter extract the result. The other path hands the call to
 * PushSubscriptionApi. Channel calls also split on HciConfig.getHciVersion() at 1.18. State lives
 * outside the class, in MainConfig, RegistrationPreferences, PushRegistrationHandler,
 * PushSubscriptions and PushChannelStorage.
 */
package de.talnolor.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import de.talnolor.app.CodedException;
import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.app.MainConfig;
import de.talnolor.data.ClientChannel;
import de.talnolor.data.ConnectionOptions;
import de.talnolor.data.ConnectionResult2;
import de.talnolor.data.DetailsType;
import de.talnolor.data.FeedbackForm;
import de.talnolor.data.JsonConfig;
import de.talnolor.data.NullLookup;
import de.talnolor.data.NullNameLookup;
import de.talnolor.data.SubscriptionChannel;
import de.talnolor.data.PushSubscription;
import de.talnolor.data.TextLookup;
import de.talnolor.data.TypedValue3;
import de.talnolor.data.UrlMessageType;
import de.talnolor.hci.client.HciConfig;
import de.talnolor.data.rss.RssStore;
import de.talnolor.data.subscription.BasicSubscription;
import de.talnolor.data.subscription.JsonSubscriptionSource;
import de.talnolor.hci.converter.SubscriptionParser;
import de.talnolor.hci.model.HCIRequest;
import de.talnolor.hci.model.HCIResult;
import de.talnolor.hci.request.SubscriptionRequestBuilder;
import de.talnolor.push.PushSubscriptionApi;
import de.talnolor.hci.client.HciClient;
import de.talnolor.hci.client.HciServiceFactory;
import de.talnolor.notification.push3.PushChannelStorage;
import de.talnolor.notification.push3.PushSubscriptions;
import de.talnolor.notification.registration.PushRegistrationHandler;
import de.talnolor.notification.registration.RegistrationPreferences;
import de.talnolor.utils.userdata.UserDataHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.json.JSONException;

/**
 * Main API class for managing push subscriptions.
 */
public class PushApi {

    /**
     * When no agreement is needed, the callback runs at once on the calling thread. Otherwise this
     * only shows a yes/no dialog and returns. The callback is handed to RegistrationClickListener
     * on the yes button, and the no button stores the refusal through DeclineAgreementListener.
     * The -7 messages in subscribe, addRssFeed and addLineAbo point callers here.
     */
    public static void runIfUserHasAgreed(@NonNull final Context context, @NonNull final Runnable callback) {
        if (needsUserAgreement(context)) {
            new AlertDialog.Builder(context)
                    .setMessage(context.getString(de.talnolor.common.R.string.haf_push_user_agreement))
                    .setPositiveButton(de.talnolor.common.R.string.haf_yes, new RegistrationClickListener(context, callback))
                    .setNegativeButton(de.talnolor.common.R.string.haf_no, new DeclineAgreementListener(context)).show();
        } else {
            callback.run();
        }
    }

    /**
     * Subscribes to push info service.
     *
     * @param context    The current context.
     * @param connection the connection to subscribe to.
     * @return The id given by the server for this subscription.
     * @throws CodedException
     * @throws TalnolorNetworkException
     * @throws JSONException
     */
    public static String subscribe(Context context, HttpClient httpClient, ConnectionOptions connection)
            throws CodedException, TalnolorNetworkException, JSONException {
        // Integer.MAX_VALUE is a mask with bits 1, 2, 4, 8 and 16 all set, the same flags
        // getEnabledChannelTypes tests one at a time. The same check opens most methods below.
        if (!MainConfig.getInstance2().isPushEnabledForFlags(Integer.MAX_VALUE)) {
            throw new CodedException(-4, context.getResources().getString(de.talnolor.common.R.string.haf_error_push_not_set_up));
        }
        // Checked before ensureRegistered, so a missing agreement fails with -7 before any
        // registration sync or request is started.
        if (needsUserAgreement(context)) {
            throw new CodedException(-7, "subscribe called without user agreement. Please use runIfUserHasAgreed instead.");
        }
        // ensureRegistered returns nothing, so registration is checked again on the next line. If
        // the device is still not registered after the sync, the call ends with -3.
        ensureRegistered(context, true);
        if (!PushRegistrationHandler.getInstance().isRegisteredOnServer(context)) {
            throw new CodedException(-3, context.getString(de.talnolor.common.R.string.haf_error_push_reg_title));
        }

        // Duplicates are rejected locally through PushSubscriptions with code -8, before the user
        // id is read or any request is built.
        if (PushSubscriptions.isDuplicate(context, connection)) {
            throw new CodedException(-8, context.getString(de.talnolor.common.R.string.haf_error_push_duplicate));
        }

        String userId = PushRegistrationHandler.getInstance().getUserId(context);

        if (MainConfig.getInstance2().isPushEnableHci()) {
            // With neither a request id nor product ids, the subscription is tied to the channel
            // stored under the user id, whose title becomes the only product id. If no channel is
            // stored, the product id list is set to an empty list. The connection object passed in
            // is changed, so the caller sees the new product ids.
            if (connection.getRequestId() == null && connection.getProductIds().size() == 0) {
                List<String> pushChannels = new ArrayList<>();
                FeedbackForm ch = PushChannelStorage.getChannel(userId);
                if (ch != null) {
                    pushChannels.add(ch.getTitle());
                }
                connection.setProductIds(pushChannels);
            }

            // The product ids are resolved to stored channel objects, which the save request
            // carries along with the user id and the language key string.
            List<FeedbackForm> chs = PushChannelStorage.loadChannelsByIds(context, connection.getProductIds());

            SubscriptionRequestBuilder builder = HciServiceFactory.createTicketDetailService(context);

            // The cast means that on the HCI path the connection must be a PushSubscription, or a
            // ClassCastException is thrown.
            HCIRequest request = builder.saveSubscription(userId, (PushSubscription) connection, chs, context.getString(de.talnolor.common.R.string.haf_config_language_key2));

            HciClient client = new HciClient(context);
            // The response is parsed by the converter of the same builder that created the
            // request, and the subscription id it extracts is the method's result.
            return builder.getConverter().extractSubscrId(client.execute(httpClient, request, null));
        } else {
            // The non-HCI save calls need a registration id; an empty or null one fails with -3
            // before any request.
            String registrationId = PushRegistrationHandler.getInstance().getRegistrationId(context);
            if (TextUtils.isEmpty(registrationId)) {
                throw new CodedException(-3, context.getString(de.talnolor.common.R.string.haf_error_push_reg_title));
            }

            // getMinChangeMinutes selects the save call: 3 goes to saveCbundle, 2 to
            // saveSubscription, and any other value ends in IllegalArgumentException. Both casts
            // need the connection to be a BasicSubscription.
            if (connection.getMinChangeMinutes() == 3) {
                return PushSubscriptionApi.saveCbundle(context, httpClient, userId, registrationId, (BasicSubscription) connection);
            } else if (connection.getMinChangeMinutes() == 2) {
                return PushSubscriptionApi.saveSubscription(context, httpClient, userId, registrationId, (BasicSubscription) connection);
            }
            throw new IllegalArgumentException("Push Type not supported");
        }
    }

    /**
     * Agreement is needed only when all three hold: PUSH_USER_AGREEMENT_REQUIRED is on (true when
     * unset), the user has not agreed, and nothing counts as subscribed. For example, a user who
     * never answered the dialog but already has one stored subscription id needs no agreement,
     * because hasActiveSubscriptions returns true.
     */
    private static boolean needsUserAgreement(Context context) {
        return MainConfig.getInstance2().getBoolean("PUSH_USER_AGREEMENT_REQUIRED", true)
                && !RegistrationPreferences.hasUserAgreed(context)
                && !hasActiveSubscriptions(context);
    }

    /**
     * Tests if registration is allowed on server.
     *
     * @param context Application context
     * @return true if registration is allowed, false if it has to be postponed.
     */
    private static boolean isRegistrationAllowed(Context context) {
        // Any one condition allows registration: the forced-update flag (false when unset), an
        // active subscription, or stored agreement. With default config and no subscriptions, the
        // result equals hasUserAgreed.
        return MainConfig.getInstance2().getBoolean("PUSH_FORCE_REGISTRATION_UPDATE_ON_START", false)
                || hasActiveSubscriptions(context)
                || RegistrationPreferences.hasUserAgreed(context);
    }

    /**
     * Counts as active when line push is enabled in config, when PushSubscriptions holds any id,
     * or when an RSS push channel is subscribed. The first test is met by configuration alone,
     * with nothing stored.
     */
    private static boolean hasActiveSubscriptions(Context context) {
        return MainConfig.getInstance2().isLinePushEnabled()
                || !PushSubscriptions.getIds(context).isEmpty()
                || RssStore.hasSubscribedPushChannel(context);
    }

    /**
     * Syncs only when PushRegistrationHandler reports no server registration, and passes
     * allowUnregistered on unchanged. Callers that need the registration check
     * isRegisteredOnServer again afterwards.
     */
    private static void ensureRegistered(Context context, boolean allowUnregistered) {
        // ensure to be registered on the server
        PushRegistrationHandler internalPush = PushRegistrationHandler.getInstance();
        if (!internalPush.isRegisteredOnServer(context)) {
            internalPush.syncRegistration(context, allowUnregistered);
        }
    }

    /**
     * Unsubscribes from push info service.
     *
     * @param context   The current context.
     * @param id        The id of the subscription
     * @param pushType  old push system type
     * @return The id given by the server for this subscription.
     * @throws CodedException
     * @throws TalnolorNetworkException
     * @throws JSONException
     */
    public static String unsubscribe(Context context, HttpClient httpClient, String userId, String id, int pushType)
            throws CodedException, TalnolorNetworkException, JSONException {
        if (!MainConfig.getInstance2().isPushEnabledForFlags(Integer.MAX_VALUE)) {
            throw new CodedException(-4, context.getResources().getString(de.talnolor.common.R.string.haf_error_push_not_set_up));
        }
        if (needsUserAgreement(context)) {
            throw new CodedException(-7, context.getResources().getString(de.talnolor.common.R.string.haf_error_push_not_set_up));
        }
        // Unlike subscribe, no registration sync is attempted. If registration is not allowed, the
        // call fails with -3 straight away.
        if (!isRegistrationAllowed(context)) {
            throw new CodedException(-3, "unsubscribe called when registration on server is not allowed.");
        }

        // userId and id are sent as given; nothing is looked up or checked locally before the
        // delete request.
        if (MainConfig.getInstance2().isPushEnableHci()) {
            SubscriptionRequestBuilder builder = HciServiceFactory.createTicketDetailService(context);
            HCIRequest request = builder.deleteSubscription(userId, id);
            HciClient client = new HciClient(context);
            return builder.getConverter().extractDeletedSubscrId(client.execute(httpClient, request, null));
        } else {
            // pushType selects the delete call: 3 goes to deleteCbundle, 2 to deleteSubscription,
            // and anything else ends in IllegalArgumentException.
            if (pushType == 3) {
                return PushSubscriptionApi.deleteCbundle(context, httpClient, userId, id);
            } else if (pushType == 2) {
                return PushSubscriptionApi.deleteSubscription(context, httpClient, userId, id);
            }
            throw new IllegalArgumentException("Push Type not supported with CMI");
        }
    }

    /**
     * Queries for data about a connection subscribed for push info.
     *
     * @param context   The current context.
     * @param ids       The subscription ids to query.
     * @param pushType  old push system type
     * @return The data.
     * @throws CodedException
     * @throws TalnolorNetworkException
     * @throws JSONException
     */
    public static JsonConfig getChannelData(Context context, HttpClient httpClient, String userId,
                                            Vector<String> ids, int pushType)
            throws CodedException, TalnolorNetworkException, JSONException {
        if (!MainConfig.getInstance2().isPushEnabledForFlags(Integer.MAX_VALUE)) {
            throw new CodedException(-4, context.getResources().getString(de.talnolor.common.R.string.haf_error_push_not_set_up));
        }
        if (needsUserAgreement(context)) {
            throw new CodedException(-7, context.getResources().getString(de.talnolor.common.R.string.haf_error_push_not_set_up));
        }
        // When registration is not allowed, a NullLookup is returned instead of throwing, so
        // callers receive an object rather than an error.
        if (!isRegistrationAllowed(context)) {
            return new NullLookup();
        }

        if (MainConfig.getInstance2().isPushEnableHci()) {
            // The channel stored under userId must exist. Its title is sent with the requested ids
            // as the channel identifier, and the whole service result is wrapped as the return
            // value.
            FeedbackForm ch = PushChannelStorage.getChannel(userId);
            if (ch == null) {
                throw new CodedException(-4, context.getResources().getString(de.talnolor.common.R.string.haf_error_push_not_set_up));
            }
            SubscriptionRequestBuilder builder = HciServiceFactory.createTicketDetailService(context);
            HCIRequest request = builder.getSubscriptionDetails(userId, ids, ch.getTitle());
            HciClient client = new HciClient(context);
            return builder.getConverter().wrapServiceResult(client.execute(httpClient, request, null));
        } else {
            // pushType -1 ignores ids and passes an empty string as the id to showSubscription.
            // When fallback is enabled, the showCbundle result for the same empty id is attached
            // to that source as its fallback.
            if (pushType == -1) {
                JsonSubscriptionSource src = PushSubscriptionApi.showSubscription(context, httpClient, userId, "");

                if (MainConfig.getInstance2().isPushFallbackEnabled()) {
                    src.setFallback(PushSubscriptionApi.showCbundle(context, httpClient, userId, ""));
                }

                return src;
            } else if (pushType == 2) {
                return PushSubscriptionApi.showSubscription(context, httpClient, userId, ids.get(0));
            } else if (pushType == 3) {
                return PushSubscriptionApi.showCbundle(context, httpClient, userId, ids.get(0));
            }
            throw new IllegalArgumentException("Type not supported");
        }
    }

    /**
     * Works only on the non-HCI path, and an HCI config throws before the agreement check. The ids
     * table and the new id go unchanged to saveChannels, whose boolean result is returned.
     */
    public static boolean changeRegistrationId(Context context, HttpClient httpClient,
                                               String userId, String newId, Hashtable<String, String> ids, boolean allowUnregistered)
            throws Exception {
        if (!MainConfig.getInstance2().isPushEnabledForFlags(Integer.MAX_VALUE)) {
            throw new CodedException(-4, context.getResources().getString(de.talnolor.common.R.string.haf_error_push_not_set_up));
        }
        if (MainConfig.getInstance2().isPushEnableHci()) {
            throw new Exception("Only supported with CMI push");
        }
        if (needsUserAgreement(context)) {
            throw new CodedException(-7,
                    "changeRegistrationId called without user agreement.");
        }
        // allowUnregistered skips only the registration-allowed check; the enabled, path and
        // agreement checks above still apply.
        if (!isRegistrationAllowed(context) && !allowUnregistered) {
            throw new CodedException(-3,
                    context.getString(de.talnolor.common.R.string.haf_error_push_reg_postponed));

        }
        return PushSubscriptionApi.saveChannels(context, httpClient, userId, newId, ids);
    }

    /**
     * Creates a new push user.
     *
     * @param context Application context
     * @param regId   the registration id
     * @return the created user id
     * @throws Exception on failure
     */
    public static String createUser(Context context, String regId, boolean allowUnregistered) throws Exception {
        if (!MainConfig.getInstance2().isPushEnabledForFlags(Integer.MAX_VALUE)) {
            throw new CodedException(-4, context.getResources().getString(de.talnolor.common.R.string.haf_error_push_not_set_up));
        }
        if (!MainConfig.getInstance2().isPushEnableHci()) {
            throw new Exception("Only supported with HCI push");
        }
        if (needsUserAgreement(context)) {
            throw new CodedException(-7,
                    "createUser called without user agreement.");
        }
        // The same bypass as in changeRegistrationId: allowUnregistered lifts only the
        // registration-allowed check.
        if (!isRegistrationAllowed(context) && !allowUnregistered) {
            throw new CodedException(-3,
                    context.getString(de.talnolor.common.R.string.haf_error_push_reg_postponed));

        }

        SubscriptionRequestBuilder builder = HciServiceFactory.createTicketDetailService(context);
        HCIRequest request = builder.createUserRequest(regId);
        HciClient client = new HciClient(context);
        // Builds its own HTTP client with HttpClientFactory instead of taking one as a parameter.
        // The new user id is whatever the converter extracts from the response.
        return builder.getConverter().extractUserId(client.execute(HttpClientFactory.create(context), request, null));
    }

    /**
     * Update the registration id of a given push user.
     *
     * @param context Application context
     * @param userId  the user to update
     * @param regId   the new regId
     * @return true in case of success
     * @throws Exception on failure
     */
    public static boolean updateUser(Context context, String userId, String regId, boolean allowUnregistered) throws Exception {
        if (!MainConfig.getInstance2().isPushEnabledForFlags(Integer.MAX_VALUE)) {
            throw new CodedException(-4, context.getResources().getString(de.talnolor.common.R.string.haf_error_push_not_set_up));
        }
        if (!MainConfig.getInstance2().isPushEnableHci()) {
            throw new Exception("Only supported with HCI push");
        }
        if (needsUserAgreement(context)) {
            throw new CodedException(-7,
                    "updateUser called without user agreement.");
        }
        // allowUnregistered again lifts only this check, so a caller syncing a fresh registration
        // id can update the user before agreement-based registration is allowed.
        if (!isRegistrationAllowed(context) && !allowUnregistered) {
            throw new CodedException(-3,
                    context.getString(de.talnolor.common.R.string.haf_error_push_reg_postponed));

        }

        SubscriptionRequestBuilder builder = HciServiceFactory.createTicketDetailService(context);
        HCIRequest request = builder.updateUserRequest(userId, regId);
        HciClient client = new HciClient(context);
        // Success means the server returned the same user id. The extracted id is compared with
        // userId by equals, so a different id yields false rather than an exception.
        return builder.getConverter().extractUserId(client.execute(HttpClientFactory.create(context), request, null)).equals(userId);
    }

    /**
     * Creates a new push channel for the given user.
     *
     * @param context Application context
     * @param userId  user id to create channel for
     * @param name    channel name
     * @return the new channel that was created
     * @throws Exception on failure
     */
    @NonNull
    public static FeedbackForm createChannel(Context context, String userId, String name, boolean allowUnregistered) throws Exception {
        if (!MainConfig.getInstance2().isPushEnabledForFlags(Integer.MAX_VALUE)) {
            throw new CodedException(-4, context.getResources().getString(de.talnolor.common.R.string.haf_error_push_not_set_up));
        }
        if (!MainConfig.getInstance2().isPushEnableHci()) {
            throw new Exception("Push channels only supported with HCI push");
        }
        if (needsUserAgreement(context)) {
            throw new CodedException(-7,
                    "createChannel called without user agreement.");
        }
        if (!isRegistrationAllowed(context) && !allowUnregistered) {
            throw new CodedException(-3,
                    context.getString(de.talnolor.common.R.string.haf_error_push_reg_postponed));

        }

        // The attachment list starts empty and receives the configured customer attachment only
        // when getPushCustomer returns one.
        List<TypedValue3> attachments = new ArrayList<>();
        TypedValue3 customAttachment = MainConfig.getInstance2().getPushCustomer();
        if (customAttachment != null) {
            attachments.add(customAttachment);
        }

        // Below HCI 1.18 no request is sent. The channel is built locally from the device id, the
        // fixed label Android, the name, the literal true, the Android client channel, the enabled
        // types, the language key string and the attachments. userId is not used in this branch.
        if (HciConfig.getHciVersion() < 1.18) {
            return new SubscriptionChannel(UserDataHelper.getDeviceId(context, false),
                    "Android", name, true, ClientChannel.ANDROID,
                    getEnabledChannelTypes(),
                    context.getString(de.talnolor.common.R.string.haf_config_language_key2),
                    attachments);
        } else {
            // From 1.18 on, the server creates the channel. Any failure, including a
            // CodedException from the request, is rethrown as a plain Exception with the original
            // as cause, so callers must inspect getCause() to see a code.
            try {
                SubscriptionRequestBuilder builder = HciServiceFactory.createTicketDetailService(context);
                HCIRequest request = builder.createChannel(userId, name,
                        getEnabledChannelTypes(),
                        context.getString(de.talnolor.common.R.string.haf_config_language_key2));

                HciClient client = new HciClient(context);
                return builder.getConverter().extractChannel(client.execute(HttpClientFactory.create(context), request, null));
            } catch (Exception e) {
                throw new Exception("Push channel creation failed", e);
            }
        }
    }

    /**
     * Maps single flag bits to channel types in a fixed order: 1 connection, 2 interval, 4
     * journey, 8 region statistics, 16 RSS feed. For example, with only flags 1 and 16 enabled the
     * list is [DETAILS_CONNECTION, FEED_RSS]. With none enabled it is an empty list, never null.
     */
    @NonNull
    private static List<DetailsType> getEnabledChannelTypes() {
        MainConfig mainConfig = MainConfig.getInstance2();
        List<DetailsType> enabledTypes = new ArrayList<>();
        if (mainConfig.isPushEnabledForFlags(1)) {
            enabledTypes.add(DetailsType.DETAILS_CONNECTION);
        }
        if (mainConfig.isPushEnabledForFlags(2)) {
            enabledTypes.add(DetailsType.DETAILS_INTERVAL);
        }
        if (mainConfig.isPushEnabledForFlags(4)) {
            enabledTypes.add(DetailsType.DETAILS_JOURNEY);
        }
        if (mainConfig.isPushEnabledForFlags(8)) {
            enabledTypes.add(DetailsType.STATISTICS_REGION);
        }
        if (mainConfig.isPushEnabledForFlags(16)) {
            enabledTypes.add(DetailsType.FEED_RSS);
        }

        return enabledTypes;
    }

    /**
     * Updates a push channel.
     *
     * @param context Application context
     * @param userId  user to update channel for
     * @param channel channel to update
     * @return the updated channel
     * @throws Exception on failure
     */
    @NonNull
    public static FeedbackForm updateChannel(Context context, String userId,
                                             FeedbackForm channel, boolean allowUnregistered) throws Exception {
        if (!MainConfig.getInstance2().isPushEnabledForFlags(Integer.MAX_VALUE)) {
            throw new CodedException(-4, context.getResources().getString(de.talnolor.common.R.string.haf_error_push_not_set_up));
        }
        if (!MainConfig.getInstance2().isPushEnableHci()) {
            throw new Exception("Push channels only supported with HCI push");
        }
        if (needsUserAgreement(context)) {
            throw new CodedException(-7,
                    "updateChannel called without user agreement.");
        }
        // As in the other channel calls, allowUnregistered lifts only this check.
        if (!isRegistrationAllowed(context) && !allowUnregistered) {
            throw new CodedException(-3,
                    context.getString(de.talnolor.common.R.string.haf_error_push_reg_postponed));

        }
        // The channel passed in is changed before the version check: its types are reset from the
        // current config, its customer attachment is replaced, and setContact receives the
        // language key string.
        channel.setTypes(getEnabledChannelTypes());
        replaceCustomerType(channel);
        channel.setContact(context.getString(de.talnolor.common.R.string.haf_config_language_key2));

        // Below 1.18 that changed object is returned as is, without any request.
        if (HciConfig.getHciVersion() < 1.18) {
            return channel;
        } else {
            // From 1.18 the update is sent to the server and the channel it returns is the result.
            // Every failure is wrapped in a plain Exception carrying the cause.
            try {
                SubscriptionRequestBuilder builder = HciServiceFactory.createTicketDetailService(context);
                HCIRequest request = builder.updateChannel(userId, channel);

                HciClient client = new HciClient(context);
                return builder.getConverter().extractChannel(client.execute(HttpClientFactory.create(context), request, null));
            } catch (Exception e) {
                throw new Exception("Push channel update failed", e);
            }
        }
    }

    /**
     * Replace the CUSTOMER_TYPE in the list of attachments of a channel with the current customer attachment.
     *
     * @param channel channel to be updated.
     */
    private static void replaceCustomerType(FeedbackForm channel) {
        // Removes only the first CUSTOMER_TYPE attachment, then appends the current customer
        // attachment if one is configured. Example: [customer X, other Y] with customer Z
        // configured becomes [Y, Z]; with none configured it becomes [Y]. Later CUSTOMER_TYPE
        // entries stay in place. The list from getAttachments is edited and then set back on the
        // channel.
        List<TypedValue3> attachments = channel.getAttachments();
        TypedValue3 oldAttachment = null;
        for (TypedValue3 attachment : attachments) {
            if (attachment.type == UrlMessageType.CUSTOMER_TYPE) {
                oldAttachment = attachment;
                break;
            }
        }
        if (oldAttachment != null) {
            attachments.remove(oldAttachment);
        }

        TypedValue3 customAttachment = MainConfig.getInstance2().getPushCustomer();
        if (customAttachment != null) {
            attachments.add(customAttachment);
        }
        channel.setAttachments(attachments);
    }

    /**
     * Deletes a channel given its id.
     *
     * @param context Application context
     * @param userId  user to delete channel from
     * @param id      id of channel to delete
     * @return true in case of success
     * @throws Exception on failure
     */
    public static boolean deleteChannel(Context context, String userId, String id) throws Exception {
        if (!MainConfig.getInstance2().isPushEnabledForFlags(Integer.MAX_VALUE)) {
            throw new CodedException(-4, context.getResources().getString(de.talnolor.common.R.string.haf_error_push_not_set_up));
        }
        if (!MainConfig.getInstance2().isPushEnableHci()) {
            throw new Exception("Push channels only supported with HCI push");
        }
        if (needsUserAgreement(context)) {
            throw new CodedException(-7,
                    "deleteChannel called without user agreement.");
        }

        // Unlike the other channel calls there is no registration-allowed check and no version
        // split. Once the first three checks pass, the delete request goes to the server and any
        // failure inside is wrapped.
        try {
            SubscriptionRequestBuilder builder = HciServiceFactory.createTicketDetailService(context);
            HCIRequest request = builder.deleteChannel(userId, id);
            HciClient client = new HciClient(context);
            return builder.getConverter().isChannelDeleted(client.execute(HttpClientFactory.create(context), request, null));
        } catch (Exception e) {
            throw new Exception("Push channel deletion failed", e);
        }
    }

    /**
     * Retrieves a list of channels for the given user.
     *
     * @param context Application context
     * @param userId  user to retrieve channel list for
     * @return a list of the user's channels
     * @throws Exception on failure
     */
    @NonNull
    public static List<FeedbackForm> listChannels(Context context, String userId) throws Exception {
        if (!MainConfig.getInstance2().isPushEnabledForFlags(Integer.MAX_VALUE)) {
            throw new CodedException(-4, context.getResources().getString(de.talnolor.common.R.string.haf_error_push_not_set_up));
        }
        if (!MainConfig.getInstance2().isPushEnableHci()) {
            throw new Exception("Push channels only supported with HCI push");
        }
        if (needsUserAgreement(context)) {
            throw new CodedException(-7, context.getResources().getString(de.talnolor.common.R.string.haf_error_push_not_set_up));
        }
        if (!isRegistrationAllowed(context)) {
            // cannot retrieve channel list without active registration
            return Collections.emptyList();
        }

        // Below 1.18 channels exist only in PushChannelStorage, so the stored list is returned.
        // From 1.18 the user's details are fetched and the available channels are extracted from
        // them.
        if (HciConfig.getHciVersion() < 1.18) {
            return PushChannelStorage.loadAll(context);
        } else {
            try {
                SubscriptionRequestBuilder builder = HciServiceFactory.createTicketDetailService(context);
                HCIRequest request = builder.getUserDetails(userId);
                HciClient client = new HciClient(context);
                return builder.getConverter().extractAvailableChannels(client.execute(HttpClientFactory.create(context), request, null));
            } catch (Exception e) {
                throw new Exception("Push channel list request failed", e);
            }
        }
    }

    /**
     * Retrieves a list of active subscription ids (tickets) for the given user.
     *
     * @param context Application context
     * @param userId  user to retrieve subscriptions for
     * @return a list of active subscription ids for the given user
     * @throws Exception on failure
     */
    @NonNull
    public static List<String> listSubscriptionIds(Context context, String userId) throws Exception {
        if (!MainConfig.getInstance2().isPushEnabledForFlags(Integer.MAX_VALUE)) {
            throw new CodedException(-4, context.getResources().getString(de.talnolor.common.R.string.haf_error_push_not_set_up));
        }
        if (!MainConfig.getInstance2().isPushEnableHci()) {
            throw new Exception("Only supported with HCI push");
        }
        if (needsUserAgreement(context)) {
            throw new CodedException(-7, context.getResources().getString(de.talnolor.common.R.string.haf_error_push_not_set_up));
        }
        if (!isRegistrationAllowed(context)) {
            // cannot be registered, so no list can be retrieved.
            return Collections.emptyList();
        }

        // The search request's result is reduced to subscription ids by the converter. Failures
        // are wrapped in a plain Exception that keeps the cause.
        try {
            SubscriptionRequestBuilder builder = HciServiceFactory.createTicketDetailService(context);
            HCIRequest request = builder.searchSubscriptions(userId);
            HciClient client = new HciClient(context);
            return builder.getConverter().extractSearchSubscrIds(client.execute(HttpClientFactory.create(context), request, null));
        } catch (Exception e) {
            throw new Exception("Push subscription ID list request failed", e);
        }
    }

    /**
     * Retrieves details about the active subscriptions requested by subscriptionIds.
     *
     * @param context         Application context
     * @param channelId       channel id to load subscriptions for
     * @param subscriptionIds Collection of subscription ids to load.
     * @return the connections requested by subscriptionIds
     * @throws Exception on failure
     */
    public static ConnectionResult2 getSubscriptionList(@NonNull Context context, @NonNull String channelId,
                                                        @Nullable List<String> subscriptionIds) throws Exception {
        if (!MainConfig.getInstance2().isPushEnabledForFlags(Integer.MAX_VALUE)) {
            throw new CodedException(-4, context.getResources().getString(de.talnolor.common.R.string.haf_error_push_not_set_up));
        }
        if (!MainConfig.getInstance2().isPushEnableHci()) {
            throw new Exception("Only supported with HCI push");
        }
        if (needsUserAgreement(context)) {
            throw new CodedException(-7, context.getResources().getString(de.talnolor.common.R.string.haf_error_push_not_set_up));
        }
        if (!isRegistrationAllowed(context)) {
            // cannot be registered, so no list can be retrieved.
            return ConnectionResult2.empty();
        }
        // A null or empty id list returns an empty result without any lookup or request.
        if (subscriptionIds == null || subscriptionIds.size() == 0) {
            return ConnectionResult2.empty();
        }

        try {
            HCIRequest request;
            HciClient client;

            // The stored channel is looked up by channelId and its title is sent with the ids.
            // This -4 is thrown inside the try block, so the caller receives it wrapped in the
            // plain Exception below, not as a CodedException.
            FeedbackForm ch = PushChannelStorage.getChannel(channelId);
            if (ch == null) {
                throw new CodedException(-4,
                        context.getResources().getString(de.talnolor.common.R.string.haf_error_push_not_set_up));
            }
            SubscriptionRequestBuilder builder = HciServiceFactory.createTicketDetailService(context);
            request = builder.getSubscriptionDetails(channelId, subscriptionIds, ch.getTitle());

            client = new HciClient(context);
            HCIResult result = client.execute(HttpClientFactory.create(context), request, null);
            SubscriptionParser parser = builder.getConverter();

            List<ConnectionOptions> subscrList = new ArrayList<>(parser.extractSubscrDetails(result));
            // Below 1.18 the product ids of every parsed subscription are replaced with a
            // one-element list holding the stored channel's title. The same list object is passed
            // to all of them.
            if (HciConfig.getHciVersion() < 1.18) {
                FeedbackForm channel = PushChannelStorage.getChannel(channelId);
                if (channel != null) {
                    List<String> pushChannels = new ArrayList<>();
                    pushChannels.add(channel.getTitle());
                    for (ConnectionOptions connection : subscrList) {
                        connection.setProductIds(pushChannels);
                    }
                }
            }
            // RSS subscriptions and a wrapped form of the whole result come from the same response
            // and are bundled with the connections into one ConnectionResult2.
            List rssList = new ArrayList<>(parser.extractRssSubscrs(result));
            JsonConfig extras = parser.wrapServiceResult(result);

            return new ConnectionResult2(subscrList, rssList, extras);
        } catch (Exception e) {
            throw new Exception("Push subscription ID list request failed", e);
        }
    }

    /**
     * Subscribes to an RSS feed by its title / feed url.
     *
     * @param context        Application context
     * @param httpClient     HTTP client
     * @param title          title of feed (identifier on server)
     * @param url            feed url (parameter for server)
     * @param allowLoginWait passed on to the registration sync
     * @return The id given by the server for this subscription.
     * @throws CodedException
     * @throws TalnolorNetworkException
     * @throws JSONException
     */
    public static String addRssFeed(Context context, HttpClient httpClient, String title, String url, boolean allowLoginWait)
            throws CodedException, TalnolorNetworkException, JSONException {
        // Checks flag 16, the bit getEnabledChannelTypes maps to FEED_RSS, rather than the full
        // mask.
        if (!MainConfig.getInstance2().isPushEnabledForFlags(16)) {
            throw new CodedException(-4, context.getResources().getString(de.talnolor.common.R.string.haf_error_push_not_set_up));
        }
        if (needsUserAgreement(context)) {
            throw new CodedException(-7, "addRSSFeed called without user agreement. Please use runIfUserHasAgreed instead.");
        }
        // An empty title fails with -3 before any registration work starts.
        if (TextUtils.isEmpty(title)) {
            throw new CodedException(-3, context.getResources().getString(de.talnolor.common.R.string.haf_error_push_reg_title));
        }

        // allowLoginWait becomes the allowUnregistered argument of syncRegistration.
        ensureRegistered(context, allowLoginWait);
        if (!PushRegistrationHandler.getInstance().isRegisteredOnServer(context)) {
            throw new CodedException(-3, context.getString(de.talnolor.common.R.string.haf_error_push_reg_title));
        }

        String userId = PushRegistrationHandler.getInstance().getUserId(context);
        if (MainConfig.getInstance2().isPushEnableHci()) {
            // from HCI version 1.18 on, the channel id is sent instead of the feed title
            String channelId = null;
            // From 1.18 the channel stored for this user must exist, and its title replaces the
            // feed title as the request identifier. Below 1.18 channelId stays null and the feed
            // title is sent.
            if (!(HciConfig.getHciVersion() < 1.18)) {
                FeedbackForm ch = PushChannelStorage.getChannel(userId);
                if (ch == null) {
                    throw new CodedException(-4, context.getResources().getString(de.talnolor.common.R.string.haf_error_push_not_set_up));
                }
                channelId = ch.getTitle();
            }
            SubscriptionRequestBuilder builder = HciServiceFactory.createTicketDetailService(context);
            HCIRequest request = builder.createRssSubscription(userId, !(HciConfig.getHciVersion() < 1.18) ? channelId : title, url);
            HciClient client = new HciClient(context);
            return builder.getConverter().extractSubscrId(client.execute(httpClient, request, null));
        } else {
            // The non-HCI path sends the feed url with the user and registration ids. The title is
            // not passed here.
            return PushSubscriptionApi.saveFeed(context, httpClient, userId, PushRegistrationHandler.getInstance().getRegistrationId(context), url);
        }
    }

    /**
     * Subscribes to a line push notification.
     *
     * @param context     Application context
     * @param httpClient  HTTP client
     * @param title       title of feed (identifier on server)
     * @return The id given by the server for this subscription.
     * @throws CodedException
     * @throws TalnolorNetworkException
     * @throws JSONException
     */
    public static String addLineAbo(Context context, HttpClient httpClient, String title, String window, String lineId, String lineName)
            throws CodedException, TalnolorNetworkException, JSONException {
        // Gated by the line push setting instead of the push flag mask; the rest follows the same
        // order as addRssFeed.
        if (!MainConfig.getInstance2().isLinePushEnabled()) {
            throw new CodedException(-4, context.getResources().getString(de.talnolor.common.R.string.haf_error_push_not_set_up));
        }
        if (needsUserAgreement(context)) {
            throw new CodedException(-7, "addLineAbo called without user agreement. Please use runIfUserHasAgreed instead.");
        }
        if (TextUtils.isEmpty(title)) {
            throw new CodedException(-3, context.getResources().getString(de.talnolor.common.R.string.haf_error_push_reg_title));
        }

        ensureRegistered(context, true);
        if (!PushRegistrationHandler.getInstance().isRegisteredOnServer(context)) {
            throw new CodedException(-3, context.getString(de.talnolor.common.R.string.haf_error_push_reg_title));
        }

        String userId = PushRegistrationHandler.getInstance().getUserId(context);
        // Line subscriptions are saved only on the non-HCI path. With HCI enabled the call throws
        // after registration has already been ensured.
        if (MainConfig.getInstance2().isPushEnableHci()) {
            throw new IllegalArgumentException("Line push not possible with this hci version");
        } else {
            return PushSubscriptionApi.saveLineFeed(context, httpClient, userId, title, window, lineId, lineName);
        }
    }

    /**
     * Removes an RSS subscription.
     *
     * @param context Application context
     * @param userId  user whose subscription to remove
     * @param id      id of subscription to remove
     * @return id of removed subscription
     * @throws CodedException
     * @throws TalnolorNetworkException
     * @throws JSONException
     */
    public static String removeRssFeed(Context context, HttpClient httpClient, String userId, String id)
            throws CodedException, TalnolorNetworkException, JSONException {
        if (!MainConfig.getInstance2().isPushEnabledForFlags(16)) {
            throw new CodedException(-4, context.getResources().getString(de.talnolor.common.R.string.haf_error_push_not_set_up));
        }
        if (needsUserAgreement(context)) {
            throw new CodedException(-7, context.getResources().getString(de.talnolor.common.R.string.haf_error_push_not_set_up));
        }
        // Fails with -3 and the missing-registration message when registration is not allowed; no
        // sync is attempted.
        if (!isRegistrationAllowed(context)) {
            throw new CodedException(-3, context.getResources().getString(de.talnolor.common.R.string.haf_error_push_reg_missing));
        }

        // On HCI, regular, RSS and line subscriptions are all deleted by id through the same
        // deleteSubscription request, so only the non-HCI path differs between the remove methods.
        if (MainConfig.getInstance2().isPushEnableHci()) {
            SubscriptionRequestBuilder builder = HciServiceFactory.createTicketDetailService(context);
            HCIRequest request = builder.deleteSubscription(userId, id);
            HciClient client = new HciClient(context);
            return builder.getConverter().extractDeletedSubscrId(client.execute(httpClient, request, null));
        } else {
            return PushSubscriptionApi.deleteFeed(context, httpClient, userId, id);
        }
    }

    /**
     * Removes a line push subscription.
     *
     * @param context Application context
     * @param userId  user whose subscription to remove
     * @param id      id of subscription to remove
     * @return id of removed subscription
     * @throws CodedException
     * @throws TalnolorNetworkException
     * @throws JSONException
     */
    public static String removeLineAbo(Context context, HttpClient httpClient, String userId, String id)
            throws CodedException, TalnolorNetworkException, JSONException {
        if (!MainConfig.getInstance2().isLinePushEnabled()) {
            throw new CodedException(-4, context.getResources().getString(de.talnolor.common.R.string.haf_error_push_not_set_up));
        }
        if (needsUserAgreement(context)) {
            throw new CodedException(-7, "removeLineAbo called without user agreement.");
        }
        if (!isRegistrationAllowed(context)) {
            throw new CodedException(-3, context.getResources().getString(de.talnolor.common.R.string.haf_error_push_reg_missing));
        }

        // The HCI delete matches removeRssFeed; only the non-HCI call, deleteLineFeed, is specific
        // to line subscriptions.
        if (MainConfig.getInstance2().isPushEnableHci()) {
            SubscriptionRequestBuilder builder = HciServiceFactory.createTicketDetailService(context);
            HCIRequest request = builder.deleteSubscription(userId, id);
            HciClient client = new HciClient(context);
            return builder.getConverter().extractDeletedSubscrId(client.execute(httpClient, request, null));
        } else {
            return PushSubscriptionApi.deleteLineFeed(context, httpClient, userId, id);
        }
    }

    /**
     * Pauses or resumes push notifications either for the entire channel or for the subscription
     * defined by the given subscriptionId.
     *
     * @param context Application context
     * @param httpClient HTTP client
     * @param channelId channel id to change whose notification should be paused
     * @param subscriptionId subscription whose notifications to pause (only if isSnooze is true)
     * @param isPause         true if set to paused, false if resumed.
     * @param isSnooze        true if snoozed for one day, false if paused / resumed every time.
     * @throws CodedException
     * @throws TalnolorNetworkException
     * @throws JSONException
     */
    public static void pauseNotifications(Context context, HttpClient httpClient, String channelId,
                                          String subscriptionId, boolean isPause, boolean isSnooze)
            throws CodedException, TalnolorNetworkException, JSONException {
        if (!MainConfig.getInstance2().isPushEnabledForFlags(Integer.MAX_VALUE)) {
            throw new CodedException(-4,
                    context.getResources().getString(de.talnolor.common.R.string.haf_error_push_not_set_up));
        }
        if (needsUserAgreement(context)) {
            throw new CodedException(-7, context.getResources().getString(de.talnolor.common.R.string.haf_error_push_not_set_up));
        }
        if (!isRegistrationAllowed(context)) {
            throw new CodedException(-3, context.getResources().getString(de.talnolor.common.R.string.haf_error_push_not_set_up));
        }

        if (MainConfig.getInstance2().isPushEnableHci()) {

            // Snooze acts on one subscription, which must be stored locally under subscriptionId;
            // the cast requires a PushSubscription. Its product ids are resolved to stored
            // channels and sent with the pause flag. A missing subscription gives -4, and a false
            // update result gives -6.
            if (isSnooze) {
                PushSubscription sub = (PushSubscription) PushSubscriptions.loadSubscription(context, subscriptionId);
                if (sub == null) {
                    throw new CodedException(-4,
                            context.getString(de.talnolor.common.R.string.haf_error_push_snooze_today_failed));
                }

                List<FeedbackForm> chs = PushChannelStorage.loadChannelsByIds(context, sub.getProductIds());

                SubscriptionRequestBuilder builder = HciServiceFactory.createTicketDetailService(context);

                HCIRequest request = builder.snoozeSubscription(channelId, isPause, sub, chs,
                        context.getString(de.talnolor.common.R.string.haf_config_language_key2));

                HciClient client = new HciClient(context);
                if (!builder.getConverter().isSubscrUpdated(client.execute(httpClient, request, null))) {
                    throw new CodedException(-6,
                            context.getString(de.talnolor.common.R.string.haf_error_push_snooze_today_failed));
                }
            } else {
                // Without snooze, the whole channel is paused or resumed. The stored channel is
                // looked up by channelId, its enabled state is set, and it is sent in an update
                // request; -4 if nothing is stored, -6 if the server reports no update.
                FeedbackForm ch = PushChannelStorage.getChannel(channelId);
                if (ch == null) {
                    throw new CodedException(-4,
                            context.getString(de.talnolor.common.R.string.haf_error_push_global_pause_failed));
                }

                // channel stores enabled state, while isPause refers to disabled state.
                ch.setEnabled(!isPause);

                SubscriptionRequestBuilder builder = HciServiceFactory.createTicketDetailService(context);
                HCIRequest request = builder.updateChannel(channelId, ch);

                HciClient client = new HciClient(context);
                if (!builder.getConverter().isChannelUpdated(client.execute(httpClient, request, null))) {
                    throw new CodedException(-6,
                            context.getString(de.talnolor.common.R.string.haf_error_push_global_pause_failed));
                }
            }
        } else {
            // The non-HCI path passes the ids and both flags straight to changeStatus, with no
            // local lookup and no context.
            PushSubscriptionApi.changeStatus(httpClient, channelId, subscriptionId, isPause, isSnooze);
        }
    }

    /**
     * Returns a NullNameLookup when registration is not allowed. On the HCI path the result is
     * null, so callers must handle both. Otherwise showLineFeed is asked for the given line's
     * subscriptions.
     */
    public static TextLookup getLineAboList(Context context, HttpClient httpClient, String userId, String lineId)
            throws CodedException, TalnolorNetworkException, JSONException {
        if (!MainConfig.getInstance2().isLinePushEnabled()) {
            throw new CodedException(-4, context.getResources().getString(de.talnolor.common.R.string.haf_error_push_not_set_up));
        }
        if (needsUserAgreement(context)) {
            throw new CodedException(-7, "getLineAboList called without user agreement.");
        }
        if (!isRegistrationAllowed(context)) {
            return new NullNameLookup();
        }

        if (MainConfig.getInstance2().isPushEnableHci()) {
            return null;
        } else {
            return PushSubscriptionApi.showLineFeed(httpClient, userId, lineId);
        }
    }


}
