/*
 * Declares a collection that exposes its sections as a list.
 */
package de.talnolor.data;

import java.util.List;

public interface SectionList extends JourneyCollection {
    List<? extends JourneyCollection> getSections();
}
