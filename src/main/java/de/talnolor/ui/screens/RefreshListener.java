/*
 * Expand state callback for journey details. On both expand and collapse the presenter is given
 * the current journey again, and a collapse also makes the image visible.
 */
package de.talnolor.ui.screens;

import de.talnolor.ui.view.ExpandStateCallback;

class RefreshListener implements ExpandStateCallback {
    final JourneyDetailsFragment fragment;

    RefreshListener(JourneyDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public void onExpanded() {
        fragment.presenter.onConnectionLoaded(fragment.journey);
    }

    public void onCollapsed() {
        fragment.presenter.onConnectionLoaded(fragment.journey);
        fragment.setImageVisible(true);
    }
}
