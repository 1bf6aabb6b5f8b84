package de.talnolor.maps.location;

import de.talnolor.maps.target.LifecycleTarget;

/**
 Callback for selected map elements
 */

public interface MapSelectionListener {

    /**
     * Called with the target of the map element the user selected.
     */
    void onSelected(LifecycleTarget target);

}
