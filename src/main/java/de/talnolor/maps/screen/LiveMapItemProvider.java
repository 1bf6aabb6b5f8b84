/*
 * Supplies the live map settings tab to the map's settings screen. getHints returns either an
 * empty list or a list holding one newly built LiveMapSettingsScreen, depending on the live map
 * controller and two switches in the map config.
 */
package de.talnolor.maps.screen;

import java.util.LinkedList;
import java.util.List;

import de.talnolor.app.AppHost;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.maps.hint.HintSource;
import de.talnolor.maps.hint.LiveMapSettings;
import de.talnolor.maps.hint.MapConfig;
import de.talnolor.maps.livemap.LiveMapController;

public class LiveMapItemProvider implements HintSource {

    private final AppHost context;

    private final TalnolorFragment screen;

    private final LiveMapSettings liveMapConfig;

    private LiveMapController settings;

    private MapConfig liveMapData;

    public LiveMapItemProvider(AppHost context, TalnolorFragment screen,
                               LiveMapSettings config, LiveMapController settings,
                               MapConfig liveMapData) {
        this.context = context;
        this.screen = screen;
        this.liveMapConfig = config;
        this.settings = settings;
        this.liveMapData = liveMapData;
    }

    @Override
    public List<MapSettingsTab> getHints() {
        List<MapSettingsTab> result = new LinkedList<>();
        // The tab is offered only while the controller is enabled and the config enables the
        // settings screen, the button bar shortcut, or both.
        if (!hasHints() || (!liveMapData.isSettingsScreenEnabled()
                && !liveMapData.isSettingsButtonBarShortcut())) {
            return result;
        }
        LiveMapSettingsScreen settingsTab = new LiveMapSettingsScreen(screen, liveMapData,
                liveMapConfig, context);
        result.add(settingsTab);
        return result;
    }

    @Override
    public boolean hasHints() {
        // Depends only on the controller, not on the config switches that getHints also checks.
        return settings.isEnabled();
    }

}
