/*
 * Turns a selection on the flyout layer toggle, which reports mode ids, back into the matching
 * MapMode and hands it to MapModeChooser.selectMode.
 */
package de.talnolor.maps.livemap;

import de.talnolor.maps.pojo.MapMode;
import de.talnolor.ui.view.SelectionListener;

/**
 Set a new mode when a flyout layer is selected
 */

class ChooserSelectionListener implements SelectionListener {

    final MapModeChooser owner;

    ChooserSelectionListener(MapModeChooser owner) {
        this.owner = owner;
    }

    @Override
    public void onItemsSelected(String... args) {
        // Only a single selected id is handled; null, empty or multi-item selections are ignored,
        // and so is an id that matches no mode.
        if (args != null && args.length == 1) {
            for (MapMode mode : owner.modeList.modes) {
                if (mode.getId().equals(args[0])) {
                    owner.selectMode(mode);
                    break;
                }
            }
        }
    }
}
