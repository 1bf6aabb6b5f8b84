/*
 * Tariff list display modes, chosen by name from configuration strings.
 */
package de.talnolor.app;

import android.support.annotation.Keep;

@Keep
public enum MainConfig$TariffListMode {
    OFF,
    UNGROUPED,
    GROUPED,
    EXPANDABLE,
    AUTO_EXPAND_FIRST
}
