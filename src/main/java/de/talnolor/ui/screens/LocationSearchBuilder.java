/*
 * Collects search settings into SearchParams and adapter options into a LocationAdapterBuilder,
 * then hands both to a new fragment. The fragment keeps the params and builds its result adapter
 * from the options. Each setter returns the builder so calls can be chained.
 */
package de.talnolor.ui.screens;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import de.talnolor.android.LocationAdapterBuilder;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.ui.request.ResultListener;

public class LocationSearchBuilder {

    final SearchParams params;
    final LocationAdapterBuilder options;

    public LocationSearchBuilder(@NonNull Context context, @Nullable TalnolorFragment fragment, @NonNull ResultListener listener) {
        params = new SearchParams(fragment, listener);
        options = new LocationAdapterBuilder(context);
    }

    /**
     * Text is put into the input field and fully selected; unlike setInitialQuery, it is not
     * passed to the search model.
     */
    public LocationSearchBuilder setInitialText(String initialInput) {
        params.text = initialInput;
        return this;
    }
    public LocationSearchBuilder setHint(String hint) {
        params.hint = hint;
        return this;
    }

    /**
     * The code is passed back with every result so the caller can tell requests apart.
     */
    public LocationSearchBuilder setRequestCode(int requestCode) {
        params.requestCode = requestCode;
        return this;
    }

    /**
     * Read by FragmentResultListener: when true, leaving through its menu entry reports a null
     * result instead of pushing the host.
     */
    public LocationSearchBuilder setAutoSelect(boolean autoSelect) {
        params.autoSelect = autoSelect;
        return this;
    }

    public LocationSearchBuilder setCompactMode(boolean compactMode) {
        params.compact = compactMode;
        return this;
    }

    /**
     * Given to the SearchAggregator when the view is created.
     */
    public LocationSearchBuilder setInitialQuery(String initialQuery) {
        params.query = initialQuery;
        return this;
    }

    /**
     * Switches the keyboard action from IME_ACTION_SEARCH to IME_ACTION_GO.
     */
    public LocationSearchBuilder setImeDone() {
        params.imeDone = true;
        return this;
    }

    public LocationSearchBuilder setCloseEnabled(boolean enabled) {
        options.setShowCurrentPosition(enabled);
        return this;
    }

    public LocationSearchBuilder setMapEnabled(boolean enabled) {
        options.setShowMap(enabled);
        return this;
    }

    public LocationSearchBuilder setStationsNearbyEnabled(boolean enabled) {
        options.setShowMap(enabled);
        return this;
    }

    public LocationSearchBuilder setHistoryEnabled(boolean enabled) {
        options.setShowNearbyJourney(enabled);
        return this;
    }

    public LocationSearchFragment build() {
        // Compact mode turns current position and POI off after all setters have run, so it wins
        // even over a later setCloseEnabled(true).
        if (params.compact) {
            options.setShowCurrentPosition(false);
            options.setShowPoi(false);
        }
        return new LocationSearchFragment(this);
    }

}
