/*
 * Dismisses the owner's dialog when the field is set and clears it, so a second run does nothing.
 */
package de.talnolor.ui.notification.push;

class DismissDialogRunnable implements Runnable {
    final BaseNotificationFragment owner;

    DismissDialogRunnable(BaseNotificationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.dialog != null) {
            owner.dialog.dismiss();
            owner.dialog = null;
        }
    }
}
