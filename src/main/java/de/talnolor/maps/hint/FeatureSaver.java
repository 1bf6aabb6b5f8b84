/*
 * Mode listener that, on any change key, saves the manager's whole feature list when its settings
 * ask for persistent saving.
 */
package de.talnolor.maps.hint;

class FeatureSaver implements ModeListener {

    final QuickSelectionManager manager;

    FeatureSaver(QuickSelectionManager manager) {
        this.manager = manager;
    }

    @Override
    public void onMapModeChanged(String key) {
        if (manager.settings.isSaveSettingsPersistent()) {
            manager.saveFeatures();
        }
    }

}
