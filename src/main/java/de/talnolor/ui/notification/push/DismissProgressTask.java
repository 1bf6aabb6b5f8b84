/*
 * Runs on the main thread when an IntervalSaveCallback finishes; in PushIntervalScreen that is the
 * delete path. It closes the progress dialog, then calls pushFragmentAt with the parent screen as
 * both fragment arguments and 9.
 */
package de.talnolor.ui.notification.push;

class DismissProgressTask implements Runnable {
    final IntervalSaveCallback callback;

    DismissProgressTask(IntervalSaveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.screen.progressDialog.dismiss();

        callback.screen.talnolorContext.getFragmentStackManager()
                .pushFragmentAt(callback.screen.parentScreen, callback.screen.parentScreen,
                        9);
    }
}
