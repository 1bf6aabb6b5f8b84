/*
 * On click, saves the checked boxes into the owner's subscription through
 * PushSubscribeViews.saveChannels. It then shows the owner's parent screen again through
 * pushFragmentAt with flag 9.
 */
package de.talnolor.ui.notification.push;

import android.view.View;

class AcceptClickListener implements View.OnClickListener {
    final ChannelSelectionFragment owner;

    AcceptClickListener(ChannelSelectionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        PushSubscribeViews.saveChannels(this.owner.getContext()
                , this.owner.channelSubscription, this.owner.checkBoxes);
        this.owner.talnolorContext.getFragmentStackManager()
                .pushFragmentAt(this.owner.parentScreen, this.owner.parentScreen, 9);
    }
}
