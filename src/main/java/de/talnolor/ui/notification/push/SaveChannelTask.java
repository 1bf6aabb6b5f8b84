/*
 * Carries the typed channel name to SaveChannelClickListener.saveChannel, so that
 * PushApi.runIfUserHasAgreed can decide when, or whether, the save runs.
 */
package de.talnolor.ui.notification.push;

class SaveChannelTask implements Runnable {
    final SaveChannelClickListener listener;
    final String channelName;

    SaveChannelTask(SaveChannelClickListener listener, String channelName) {
        this.listener = listener;
        this.channelName = channelName;
    }
    @Override
    public void run() {
        listener.saveChannel(channelName);
    }
}
