package de.talnolor.ui.notification.push;

/**
 * The Runnable that executes saving the settings
 */
class SaveSettingsRunnable implements Runnable {
    final SaveClickListener parent;

    SaveSettingsRunnable(SaveClickListener saveClickListener) {
        parent = saveClickListener;
    }

    @Override
    public void run() {
        // This runs only via runIfUserHasAgreed from SaveClickListener.onClick.
        parent.saveSettings();
    }
}
