/*
 * Ends a successful request: it closes the progress dialog, then shows the subscribe screen's
 * parent screen, passing it as both fragment arguments.
 */
package de.talnolor.ui.notification.push;

class FinishRunnable implements Runnable {
    final SaveProgressCallback parent;

    FinishRunnable(SaveProgressCallback saveProgressCallback) {
        parent = saveProgressCallback;
    }

    @Override
    public void run() {
        parent.dialog.dismiss();
        parent.parent.talnolorContext.getFragmentStackManager().pushFragmentAt(parent.parent.parentScreen, parent.parent.parentScreen, 9);

    }
}
