package de.talnolor.notification.registration;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import de.talnolor.data.ClientChannel;
import de.talnolor.data.ConnectionOptions;
import de.talnolor.data.FeedbackForm;
import de.talnolor.net.PushApi;
import de.talnolor.notification.push3.PushChannelStorage;
import de.talnolor.notification.push3.PushSubscriptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * PushRegistrationHandler which allows using push on multiple phones for one account.
 */
class MultiDevicePushRegistrationHandler extends PushRegistrationHandler {

    @Override
    protected String resolveUserId(Context context) {
        // Never generates an ID. An empty value means no user exists yet, and register creates
        // one.
        return RegistrationPreferences.getUserId(context);
    }

    @Override
    protected boolean registerOnServer(Context context, String userId, String registrationId, boolean show_error) {
        try {
            return register(context, userId, registrationId, show_error);
        } catch (Exception e) {
            return false;
        }
    }

    private boolean register(Context context, String userId, String registrationId, boolean show_error) throws Exception {
        // First registration creates the user and its first channel. The user ID is persisted
        // before the channel is created, so if that step throws, the next attempt takes the update
        // path.
        if (TextUtils.isEmpty(userId)) {
            // create a new user with the current registration id
            userId = PushApi.createUser(context, registrationId, show_error);
            RegistrationPreferences.setUserId(context, userId);

            // add the current device to this new user as channel
            FeedbackForm channel = PushApi.createChannel(context, userId, registrationId, show_error);

            List<FeedbackForm> channels = new ArrayList<>();
            channels.add(channel);
            // This device's channel is both the current channel and the only entry of the stored
            // list.
            storeChannels(context, userId, channel, channels);
            return true;
        }

        // If updating the user fails, false is returned and neither stored channels nor
        // subscriptions are touched.
        boolean success = PushApi.updateUser(context, userId, registrationId, show_error);
        if (success) {
            List<FeedbackForm> channels = PushApi.listChannels(context, userId);

            // find the channel for this installation
            FeedbackForm storedChannel = PushChannelStorage.getChannel(userId);
            // Matched against the server list, with the locally stored channel used only as
            // reference.
            FeedbackForm channel = findMatchingChannel(storedChannel, channels);

            if (channel == null) {
                // create a new channel if we did not find a matching one
                channel = PushApi.createChannel(context, userId, registrationId, show_error);
                channels.add(channel);
            } else {
                // Removed and re-added so the list holds the form the server returned, not the
                // object as it was before the update.
                channels.remove(channel);
                channel.setMessage(registrationId);
                if (storedChannel != null) {
                    // The enabled state comes from the local copy's isSent value and overrides the
                    // server's value.
                    channel.setEnabled(storedChannel.isSent());
                }
                channel = PushApi.updateChannel(context, userId, channel, show_error);
                channels.add(channel);
            }
            // Runs on both branches, so every stored subscription ends up pointing at this
            // device's channel title.
            addChannelToSubscriptions(context, channel.getTitle());
            storeChannels(context, userId, channel, channels);
            return true;
        }

        return false;
    }

    /**
     * Sets the given channel as the only product ID of all stored subscriptions.
     */
    private void addChannelToSubscriptions(@NonNull Context context, @NonNull String channelId) {
        // Each subscription receives the same one-element list, so exactly one product ID is set.
        // Subscriptions that fail to load are skipped.
        Vector<String> subscriptionIds = PushSubscriptions.getIds(context);
        List<String> productIds = new ArrayList<>();
        productIds.add(channelId);
        for (String id : subscriptionIds) {
            ConnectionOptions options = PushSubscriptions.loadSubscription(context, id);
            if (options != null) {
                options.setProductIds(productIds);
                // Saved under the options' own request ID, not the ID used to load it.
                PushSubscriptions.saveSubscription(context, options.getRequestId(), options);
            }
        }
    }

    private void storeChannels(@NonNull Context context, @NonNull String userId, @NonNull FeedbackForm channel, @NonNull List<FeedbackForm> channels) {
        // The current device's channel is keyed by user ID, and the full list is saved separately.
        PushChannelStorage.putChannel(userId, channel);
        PushChannelStorage.saveChannels(context, channels);
    }

    /**
     * Attempts to find the channel/installation matching the current device in the given channels list.
     *
     * @param currentChannel Channel representing the current device. Is only used for reference.
     * @param channels       List of channels to search in.
     * @return The matching channel from the given list or null if nothing was found.
     */
    @Nullable
    private FeedbackForm findMatchingChannel(@Nullable FeedbackForm currentChannel, @NonNull List<FeedbackForm> channels) {
        // The order of checks matters: title first, then the single Android channel, then an
        // Android channel with the same contact. With two Android channels and no title match,
        // only the contact can decide.
        FeedbackForm match = null;

        // First of all: try to find it by its title
        if (currentChannel != null && currentChannel.getTitle() != null) {
            for (FeedbackForm channel : channels) {
                if (currentChannel.getTitle().equals(channel.getTitle())) {
                    match = channel;
                    break;
                }
            }
        }

        if (match == null) {
            // Then: use the Android channel if there is exactly one
            int matchCount = 0;
            for (FeedbackForm channel : channels) {
                if (channel.getChannel() == ClientChannel.ANDROID) {
                    match = channel;
                    matchCount += 1;
                }
            }
            // Zero Android channels or several of them are ambiguous, so this step gives no match.
            if (matchCount != 1) {
                match = null;
            }
        }

        // Reached only when neither the title nor the single-channel rule matched. The first
        // Android channel with an equal contact wins.
        if (match == null && currentChannel != null && currentChannel.getContact() != null) {
            // After that: try to find the Android channel with the same contact
            for (FeedbackForm channel : channels) {
                if (channel.getChannel() == ClientChannel.ANDROID) {
                    if (currentChannel.getContact().equals(channel.getContact())) {
                        return channel;
                    }
                }
            }
        }

        return match;
    }

}
