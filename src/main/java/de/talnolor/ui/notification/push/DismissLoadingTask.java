package de.talnolor.ui.notification.push;

class DismissLoadingTask implements Runnable {
    final IntervalSaveCallback callback;

    DismissLoadingTask(IntervalSaveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Only dismisses. The screen stays where it is.
        callback.screen.progressDialog.dismiss();
    }
}
