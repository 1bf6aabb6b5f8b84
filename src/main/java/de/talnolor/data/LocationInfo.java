/*
 * Declares read-only descriptive data: origin, destination and via names and ids, track count,
 * operator, product name, AreaBounds, title, subtitle, platform and a note.
 */
package de.talnolor.data;

public interface LocationInfo extends JourneyCollection {
    String getOriginName();

    String getOriginId();

    String getDestinationName();

    String getDestinationId();

    String getViaName();

    String getViaId();

    int getTrackCount();

    String getOperator();

    String getProductName();

    AreaBounds getBounds();

    String getTitle();

    String getSubtitle();

    StopPoint getPlatform();

    String getNote();
}
