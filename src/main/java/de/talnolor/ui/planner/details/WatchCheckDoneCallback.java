package de.talnolor.ui.planner.details;

import de.talnolor.wear.WearCheckCallback;

/**
 * Updates the button bar after the watch check is done.
 */
class WatchCheckDoneCallback implements WearCheckCallback {

    /**
     * The config that requested the wear check.
     */
    final DetailsQuickActionConfig owner;

    WatchCheckDoneCallback(DetailsQuickActionConfig owner) {
        this.owner = owner;
    }

    @Override
    public void onDone() {
        // Skipped when the page has no button bar. Reapplying lets isPinToWatchVisible read the
        // new wear availability.
        if (owner.page.buttonBar != null) {
            owner.page.buttonBar.applyConfig(owner);
        }
    }
}
