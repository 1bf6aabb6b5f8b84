/*
 * Switches the fragment stack to the push center: the page is first passed to replaceFragment with
 * 9, then a new push center fragment is added with "push" and 12.
 */
package de.talnolor.ui.planner.details;

import de.talnolor.ui.notification.push.PushCenterFragment;

class ShowPushAlertRunnable implements Runnable {
    final ConnectionPage owner;

    ShowPushAlertRunnable(ConnectionPage owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.talnolorContext.getFragmentStackManager().replaceFragment(owner, owner, null, 9);
        owner.talnolorContext.getFragmentStackManager().replaceFragment(new PushCenterFragment(owner.talnolorContext, null), null, "push", 12);
    }
}
