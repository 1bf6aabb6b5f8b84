/*
 * Shows an error message as a toast in the group's context; posted by showError when a connection
 * set is already displayed.
 */
package de.talnolor.ui.groupplanner;

import de.talnolor.utils.ViewUtils;

class ShowMessageTask implements Runnable {
    final ConnectionRequestListener owner;

    final String msg;

    ShowMessageTask(ConnectionRequestListener owner, String msg) {
        this.owner = owner;
        this.msg = msg;
    }

    @Override
    public void run() {
        ViewUtils.showToast(this.owner.controller.expandView.getContext(), this.msg, false);
    }
}
