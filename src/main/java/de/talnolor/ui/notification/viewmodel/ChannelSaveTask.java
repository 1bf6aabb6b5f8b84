/*
 * Runnable that, when run, passes the stored channel view model to confirmDeleteChannel on the
 * stored actions.
 */
package de.talnolor.ui.notification.viewmodel;

class ChannelSaveTask implements Runnable
{
   final PushChannelActions actions;
   final PushChannelViewModel model;
   
   ChannelSaveTask(PushChannelActions actions, PushChannelViewModel model)
   {
      this.actions = actions;
      this.model = model;
   }

   @Override
   public void run()
   {
      actions.confirmDeleteChannel(model);
   }
}
