/*
 * Receives the section the user selected.
 */
package de.talnolor.ui.adapter;

import de.talnolor.data.JourneySection;

public interface SectionListener {
    void onSectionSelected(JourneySection connectionSection);
}
