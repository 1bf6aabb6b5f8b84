package de.talnolor.ui.view;

/**
 * Decides which buttons a {@link QuickactionView} shows. Every button is hidden unless a subclass
 * says otherwise. The map button shows when a subclass makes it visible directly, or when the map
 * is not offered as a menu command (isMapCommandHidden) and can be opened (isMapCommandEnabled).
 */
public abstract class QuickActionConfig {

    public boolean isNavigateVisible() {
        return false;
    }

    public boolean isMapVisible() {
        return isMapCommandHidden() && isMapCommandEnabled();
    }

    public boolean isExportVisible() {
        return false;
    }

    public boolean isCalendarVisible() {
        return false;
    }

    public boolean isSaveVisible() {
        return false;
    }

    public boolean isPushVisible() {
        return false;
    }

    public boolean isTariffVisible() {
        return false;
    }

    public boolean isPinToWatchVisible() {
        return false;
    }

    /**
     * True when the map is shown as a quick action rather than as a command of the action menu.
     */
    public boolean isMapCommandHidden() {
        return false;
    }

    public boolean isMapCommandEnabled() {
        return false;
    }

    public final boolean showNavigate() {
        return isNavigateVisible();
    }

    public final boolean showMap() {
        return isMapVisible();
    }

    public final boolean showExport() {
        return isExportVisible();
    }

    public final boolean showCalendar() {
        return isCalendarVisible();
    }

    public final boolean showFavorite() {
        return isSaveVisible();
    }

    public final boolean showPush() {
        return isPushVisible();
    }

    public final boolean showTickets() {
        return isTariffVisible();
    }

    public final boolean showWear() {
        return isPinToWatchVisible();
    }
}
