/*
 * Handles deleting a push channel. deleteChannel hands a ChannelSaveTask for the channel to
 * PushApi.runIfUserHasAgreed. confirmDeleteChannel shows a yes/no dialog in which yes runs a
 * ChannelDeleteClickListener for the same channel and no only closes the dialog. Both steps share
 * the context and the channel adapter held here.
 */
package de.talnolor.ui.notification.viewmodel;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.net.PushApi;
import de.talnolor.proguard.KeepViewModel;
import de.talnolor.ui.notification.adapter.PushChannelAdapter;

@KeepViewModel
public class PushChannelActions {

    private final Context context;
    final PushChannelAdapter channelStore;

    public PushChannelActions(Context context, PushChannelAdapter channelStore) {
        this.context = context;
        this.channelStore = channelStore;
    }

    public void deleteChannel(PushChannelViewModel channel) {
        PushApi.runIfUserHasAgreed(context, new ChannelSaveTask(this, channel));
    }

    final void confirmDeleteChannel(PushChannelViewModel channel) {
        new AlertDialog.Builder(context).setMessage(context.getString(R.string.haf_push_confirm_channel_delete))
                .setPositiveButton(R.string.haf_yes, new ChannelDeleteClickListener(this, channel))
                .setNegativeButton(R.string.haf_no, null)
                .show();
    }
}
