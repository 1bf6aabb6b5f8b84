/*
 * Closes the prefetch task's progress dialog if one has been created; with no dialog it does
 * nothing.
 */
package de.talnolor.app.startup2;

class DismissDialogRunnable implements Runnable {
    final LocationPrefetchTask owner;

    DismissDialogRunnable(LocationPrefetchTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.progressDialog != null) {
            owner.progressDialog.dismiss();
        }
    }
}
