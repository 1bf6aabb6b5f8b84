/*
 * Opens a PushMessagesScreen for the given request id, replacing the current fragment under the
 * push tag. It is posted from openRequest with the id that method received.
 */
package de.talnolor.ui.notification.push;

class ShowPushAboDetailsTask implements Runnable
{
    final SubscriptionsFragment fragment;
    final String requestId;

    ShowPushAboDetailsTask(SubscriptionsFragment subscriptionsFragment, String id)
    {
        super();
        this.fragment = subscriptionsFragment;
        this.requestId = id;
    }

    @Override
    public void run()
    {
        PushMessagesScreen screen = new PushMessagesScreen(fragment.talnolorContext, fragment.parentScreen, requestId);
        fragment.talnolorContext.getFragmentStackManager().replaceFragment(screen, fragment.parentScreen, "push", 7);
    }
}
