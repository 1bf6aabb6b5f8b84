/*
 * Performs two fragment stack replacements in this order: first the owner screen is replaced with
 * itself, then a new push center fragment is placed under the tag "push".
 */
package de.talnolor.ui.planner.details;

import de.talnolor.ui.notification.push.PushCenterFragment;

class PushSubscribeRunnable implements Runnable {
    final ConnectionOverviewScreen owner;

    PushSubscribeRunnable(ConnectionOverviewScreen owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.talnolorContext.getFragmentStackManager().replaceFragment(owner, owner, null, 9);
        owner.talnolorContext.getFragmentStackManager().replaceFragment(new PushCenterFragment(owner.talnolorContext, null), null, "push", 12);
    }
}
