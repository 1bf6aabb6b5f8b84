/*
 * Registers this device for push through the cloud framework: the user ID comes from the cloud
 * configuration, falling back to the stored one. Registration saves the device's push channel on
 * the server (create on first use, update afterwards) and caches it in PushChannelStorage. It then
 * starts a server sync whose listener refreshes the UI when it finishes. The base class calls
 * resolveUserId before registerOnServer, so the cloud ID is persisted before it is used.
 */
package de.talnolor.notification.registration;

import android.content.Context;
import android.text.TextUtils;

import de.talnolor.cloud.CloudConfig;
import de.talnolor.data.FeedbackForm;
import de.talnolor.net.HttpClientFactory;
import de.talnolor.net.PushApi;
import de.talnolor.notification.push3.PushChannelStorage;
import de.talnolor.notification.d.SyncTaskFactory;

/**
 * PushRegistrationHandler that uses the Cloud Framework for registration.
 * Supports push channels.
 */
class CloudPushRegistrationHandler extends PushRegistrationHandler {

    @Override
    protected String resolveUserId(Context context) {
        // A non-empty cloud ID that differs from the stored one replaces it. For example, with
        // stored "A" and cloud "B", "B" is saved and returned.
        String cloudId = CloudConfig.getInstance().getId();
        if (!TextUtils.isEmpty(cloudId) && !cloudId.equals(RegistrationPreferences.getUserId(context))) {
            RegistrationPreferences.setUserId(context, cloudId);
            return cloudId;
        }
        // Covers an empty cloud ID and a cloud ID equal to the stored one. If nothing was ever
        // stored, this returns "", which registerOnServer rejects.
        return RegistrationPreferences.getUserId(context);
    }

    @Override
    protected boolean registerOnServer(Context context, String userId, String registrationId, boolean show_error) {
        // With no user ID there is no account to attach a channel to, so no server call is made
        // and registration counts as failed.
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        return register(context, userId, registrationId, show_error);
    }

    private boolean register(Context context, String userId, String registrationId, boolean show_error) {
        try {
            // The channel is saved before syncing. If saveChannel throws, the sync is skipped and
            // false is returned.
            saveChannel(context, userId, registrationId, show_error);
            syncWithServer(context);
            return true;
        } catch (Exception e) {
            e.getMessage();
            return false;
        }
    }

    /**
     * Creates or updates the push channel on the server and stores it locally.
     *
     * @throws Exception if the server calls fail.
     */
    private void saveChannel(Context context, String userId, String registrationId, boolean show_error) throws Exception {
        // A cached channel means the server already knows this device, so it is updated with the
        // current registration ID instead of creating a duplicate.
        FeedbackForm formData = PushChannelStorage.getChannel(userId);
        if (formData == null) {
            formData = PushApi.createChannel(context, userId, registrationId, show_error);
        } else {
            formData.setMessage(registrationId);
            formData = PushApi.updateChannel(context, userId, formData, show_error);
        }
        // The server's reply replaces the cached channel, so the next update starts from the
        // server's copy.
        PushChannelStorage.putChannel(userId, formData);
    }

    /**
     * Starts the synchronization with the server.
     */
    private void syncWithServer(Context context) {
        // The listener is handed this handler and the context; its onFinish broadcasts a UI
        // refresh.
        SyncTaskFactory.create(
                context, HttpClientFactory.create(context)
        ).startSync(new RegistrationSyncListener(this, context), true);
    }

}
