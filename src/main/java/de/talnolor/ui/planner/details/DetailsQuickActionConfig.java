/*
 * Answers which quick action buttons the details page shows, using AppConfig2 settings and page
 * state. Export and map appear here only when their DETAILS_*_COMMAND keys are false, so each
 * shows either in DetailsActionMenu or as a quick action. The navigate button also waits for
 * setEnabledFlag(true). For pin-to-watch, the first query starts one asynchronous wear check.
 * WatchCheckDoneCallback later asks the button bar to update, and the bar then queries this config
 * again.
 */
package de.talnolor.ui.planner.details;

import de.talnolor.app.AppConfig2;
import de.talnolor.app.BackgroundMode;
import de.talnolor.ui.view.QuickActionConfig;
import de.talnolor.utils.ContextUtils;
import de.talnolor.wear.WearUtils;

class DetailsQuickActionConfig extends QuickActionConfig {

    final ConnectionPage page;

    /**
     * Fetched once at construction, and every later query reuses this instance.
     */
    private AppConfig2 settings;

    private boolean watchRequested = false;
    /**
     * Starts false, so navigate stays hidden until setEnabledFlag(true) is called.
     */
    private boolean enabledFlag = false;

    public DetailsQuickActionConfig(ConnectionPage page) {
        super();
        this.page = page;
        settings = AppConfig2.getInstance3();
    }

    @Override
    public boolean isNavigateVisible() {
        return settings.getNavigationMode() != BackgroundMode.OFF && enabledFlag;
    }

    public void setEnabledFlag(boolean enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    @Override
    public boolean isMapVisible() {
        return settings.isUseMaps() && !ContextUtils.trackingFlag && !settings.getBoolean("DETAILS_MAP_COMMAND", false);
    }

    @Override
    public boolean isExportVisible() {
        return !settings.getBoolean("DETAILS_EXPORT_COMMAND", false);
    }

    @Override
    public boolean isCalendarVisible() {
        return settings.getBoolean("DETAILS_SAVE_CALENDAR", false);
    }

    @Override
    public boolean isSaveVisible() {
        return settings.getBoolean("ENABLE_STORED_CONNECTIONS", false);
    }

    @Override
    public boolean isPushVisible() {
        // Push needs push type 1 or 2, or reminders with direct push setup. It is never shown for
        // a page without a connection request, since a subscription needs one.
        return (settings.isPushEnabledForFlags(1) || settings.isPushEnabledForFlags(2) || (settings.isDetailsRemindersEnabled() && settings.isDetailsNewPushActivation())) && page.connectionRequest != null;
    }

    @Override
    public boolean isTariffVisible() {
        // Reads page.tariffResult directly, so that field must be non-null when this is queried.
        return page.tariffResult.hasTariffs() && settings.getBoolean("DETAILS_TARIFF_QUICK_ACTION_SHOW", false);
    }

    @Override
    public boolean isPinToWatchVisible() {
        if (settings.getBoolean("DETAILS_PIN_TO_WATCH_AVAILABLE", false) && !page.isWatchLinked()) {
            // request the wear check only once
            if (!watchRequested && ContextUtils.isWearCheckPossible()) {
                // Set before the check starts, so this instance never repeats the request, even if
                // no answer comes back.
                watchRequested = true;
                WearUtils.checkWearAvailable(page.getContext(), new WatchCheckDoneCallback(this));
            }
            // Until the check finishes, this returns whatever WearUtils.wearAvailable holds at
            // that moment.
            return WearUtils.wearAvailable;
        }
        return false;
    }

}
