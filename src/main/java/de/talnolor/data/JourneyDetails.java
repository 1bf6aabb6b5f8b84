/*
 * Declares a titled set of RouteSource sections with a single-section accessor.
 */
package de.talnolor.data;

import java.util.List;

public interface JourneyDetails {
    RouteSource getSection();

    List<RouteSource> getSections();

    String getTitle();
}
