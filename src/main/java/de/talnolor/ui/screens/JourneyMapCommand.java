/*
 * Decides whether the journey details map command is hidden or enabled, using the settings and the
 * owning content fragment.
 */
package de.talnolor.ui.screens;

import de.talnolor.app.AppConfig2;
import de.talnolor.app.FilterScope;
import de.talnolor.ui.view.QuickActionConfig;
import de.talnolor.utils.ContextUtils;

class JourneyMapCommand extends QuickActionConfig {
    final JourneyDetailsContentFragment outer;
    AppConfig2 settings = AppConfig2.getInstance3();

    public JourneyMapCommand(JourneyDetailsContentFragment outer) {
        this.outer = outer;
    }

    @Override
    public boolean isMapCommandHidden() {
        // Hidden only when maps are in use, the tracking flag is off and the config key is false;
        // the key's default of true keeps the command shown.
        return settings.isUseMaps() &&
                !ContextUtils.trackingFlag &&
                !settings.getBoolean("JOURNEY_DETAILS_MAP_COMMAND", true);
    }

    @Override
    public boolean isMapCommandEnabled() {
        // Enabled only when all four checks pass, including that the fragment is ready and its
        // connection is complete.
        return settings.isPushEnabledForFlags(4)
                && (settings.isJourneyPushEnabledFor(FilterScope.ALL) || settings.isJourneyPushEnabledFor(FilterScope.NORMAL))
                && outer.isReady()
                && outer.connection.isComplete();
    }
}
