/*
 * Contract for sources that report whether hints exist and hand them out as MapSettingsTab
 * entries.
 */
package de.talnolor.maps.hint;

import de.talnolor.maps.screen.MapSettingsTab;

import java.util.List;

public interface HintSource {

    boolean hasHints();

    List<MapSettingsTab> getHints();

}
