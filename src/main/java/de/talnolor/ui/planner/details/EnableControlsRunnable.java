/*
 * Re-enables the planner's P2W download view and button, then refreshes the P2W buttons;
 * RequestStateListener posts it when a download request ends.
 */
package de.talnolor.ui.planner.details;

/**
 * Enables the P2W controls.
 */
class EnableControlsRunnable implements Runnable {
    final RequestStateListener owner;

    EnableControlsRunnable(RequestStateListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.planner.downloadP2wView.setEnabled(true);
        owner.planner.downloadP2wButton.setEnabled(true);
        owner.planner.updateP2wButtons();
    }
}
