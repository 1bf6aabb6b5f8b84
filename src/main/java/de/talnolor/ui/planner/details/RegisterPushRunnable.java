/*
 * Opens the push center in two fragment stack steps in order: first the owner page is passed as
 * both fragment arguments, then a new push center screen is placed with the name "push".
 */
package de.talnolor.ui.planner.details;

import de.talnolor.ui.notification.push.PushCenterFragment;

class RegisterPushRunnable implements Runnable
{
    final ConnectionPage owner;

    RegisterPushRunnable(ConnectionPage owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        owner.talnolorContext.getFragmentStackManager().replaceFragment(owner, owner, null, 9);
        owner.talnolorContext.getFragmentStackManager().replaceFragment(new PushCenterFragment(owner.talnolorContext, null), null, "push", 12);
    }
}
