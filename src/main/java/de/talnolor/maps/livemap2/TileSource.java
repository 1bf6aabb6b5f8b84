/*
 * Describes a downloadable tile archive: its availability, local file names, source URL and
 * expected size.
 */
package de.talnolor.maps.livemap2;

import android.support.annotation.NonNull;

public interface TileSource {
    boolean isAvailable();

    @NonNull
    String getFileName();

    String getFallbackFileName();

    String getUrl();

    int getLength();
}
