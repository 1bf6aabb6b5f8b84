/*
 * Dialog button handler that closes the dialog and then deletes the stored channel view model
 * through the actions' channel store. The handler ignores which button was pressed.
 */
package de.talnolor.ui.notification.viewmodel;

import android.content.DialogInterface;

class ChannelDeleteClickListener implements DialogInterface.OnClickListener
{
   final PushChannelActions actions;
   final PushChannelViewModel model;
   
   ChannelDeleteClickListener(PushChannelActions actions, PushChannelViewModel model)
   {
      this.actions = actions;
      this.model = model;
   }

   @Override
   public void onClick(DialogInterface dialog, int which)
   {
      dialog.dismiss();
      actions.channelStore.deleteChannel(model);
   }
}
