package de.talnolor.ui.view;

/**
 * Zeigt den Inhalt der ExpandView an
 */
class ExpandViewRunnable implements Runnable {
    /**
     * Runnable that shows the ExpandView content when it is run.
     */
    final ExpandView view;

    ExpandViewRunnable(ExpandView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.showContent();
    }
}
