package de.talnolor.ui.planner.details;

import de.talnolor.wear.WearDoneCallback;

/**
 * Updates the button bar after the watch check is done.
 */
class WatchCheckDoneCallback implements WearDoneCallback {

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
        if (owner.page.quickActions != null) {
            owner.page.quickActions.updateButtons(owner);
        }
    }
}
