/*
 * Validates the channel name typed on the push channels screen. Once PushApi.runIfUserHasAgreed
 * runs SaveChannelTask, saveChannel looks up the user's own channel by user id, sets the new
 * title, sends it through PushApi.updateChannel, and stores the returned channel with putChannel
 * and saveChannel. It then hides the keyboard and pushes the parent screen.
 */
package de.talnolor.ui.notification.push;

import android.view.View;
import android.widget.Toast;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.FeedbackForm;
import de.talnolor.net.PushApi;
import de.talnolor.notification.push3.PushChannelStorage;
import de.talnolor.notification.registration.PushRegistrationHandler;
import de.talnolor.utils.ContextUtils;

/**
 * OnClickListener for the save button. When the button is clicked, the channel
 * name that was entered is set.
 * Afterwards the parent screen is shown again.
 */
class SaveChannelClickListener implements View.OnClickListener {
    final PushChannelsScreen screen;

    SaveChannelClickListener(PushChannelsScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens when the layout had no name field.
        if (screen.ownChannelEdit != null) {
            String channelName = screen.ownChannelEdit.getText().toString();
            // Only a zero-length name is rejected with a toast. A name made only of spaces passes
            // and is sent as typed.
            if (!channelName.isEmpty()) {
                PushApi.runIfUserHasAgreed(screen.getContext(), new SaveChannelTask(this, channelName));
            } else {
                Toast.makeText(screen.getContext(),
                        screen.getString(R.string.haf_error_push_channel_name),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * The user id is fetched again for the lookup, the update and putChannel.
     */
    final void saveChannel(final String channelName){
        FeedbackForm channel = PushChannelStorage
                .getChannel(PushRegistrationHandler.getInstance().getUserId(screen.getContext()));

        // With no own channel stored, nothing is sent or stored, yet the screen still hides the
        // keyboard and pushes the parent.
        if (channel != null) {
            try {
                channel.setTitle(channelName);
                // The object returned by updateChannel replaces the edited one, so that returned
                // object is what gets stored.
                channel = PushApi.updateChannel(screen.getContext(),
                        PushRegistrationHandler.getInstance().getUserId(screen.getContext()),
                        channel, true);
                PushChannelStorage.putChannel(PushRegistrationHandler.getInstance()
                        .getUserId(screen.getContext()), channel);
                PushChannelStorage.saveChannel(screen.getContext(), channel);
            } catch (Exception e) {
                // Any exception shows its message in a short toast and returns early. The user
                // stays on this screen, and the storage calls after the failing step are skipped.
                Toast.makeText(screen.getContext(), e.getMessage(),
                        Toast.LENGTH_SHORT).show();
                return;
            }
        }

        ContextUtils.hideKeyboard(screen.getContext(), screen.rootView);
        screen.talnolorContext.getFragmentStackManager().pushFragmentAt(screen.parentScreen,
                null, 9);
    }
}
