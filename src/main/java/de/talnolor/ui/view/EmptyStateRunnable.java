/*
 * Switches the empty view between loading and empty text. When visible is true, the progress bar
 * shows and the text is gone; when false, the reverse.
 */
package de.talnolor.ui.view;

import android.view.View;

/**
 * Schaltet zwischen Ladeanzeige und Leertext um
 */
class EmptyStateRunnable implements Runnable {
    final EmptyAdapterView view;
    final boolean visible;

    EmptyStateRunnable(EmptyAdapterView view, boolean visible) {
        this.view = view;
        this.visible = visible;
    }

    @Override
    public void run() {
        // Both visibilities are set together, so exactly one of the two is shown.
        view.progressBar.setVisibility(this.visible ? View.VISIBLE : View.GONE);
        view.emptyText.setVisibility(this.visible ? View.GONE : View.VISIBLE);
    }
}
