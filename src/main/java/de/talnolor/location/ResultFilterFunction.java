/*
 * Decides whether the result filter applies to a tab. Only departures and arrivals can have it,
 * controlled by a config flag that defaults to true; null, info and other tabs give false.
 */
package de.talnolor.location;

import android.arch.core.util.Function;

import de.talnolor.app.AppConfig2;

class ResultFilterFunction implements Function<TabType, Boolean> {

    final LocationViewModel owner;

    ResultFilterFunction(LocationViewModel owner) {
        this.owner = owner;
    }

    @Override
    public Boolean apply(TabType input) {
        if (input == null) {
            return false;
        }
        switch (input) {
            case INFO:
                return false;
            case DEPARTURE:
            case ARRIVAL:
                AppConfig2 cfg = AppConfig2.getInstance();
                return cfg.getBoolean("ENABLE_STATION_TABLE_RESULT_FILTER", true);
            default:
                return false;
        }
    }

}
