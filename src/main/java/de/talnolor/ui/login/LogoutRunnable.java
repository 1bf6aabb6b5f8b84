package de.talnolor.ui.login;

import de.talnolor.cloud.CloudService;

/**
 * Logs out on the thread started by the dialog, telling the server too, and closes the dialog
 * when done.
 */
class LogoutRunnable implements Runnable {

    final LogoutProgressDialog dialog;

    LogoutRunnable(LogoutProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        try {
            CloudService.logout(true);
        } finally {
            dialog.dismiss();
        }
    }
}
