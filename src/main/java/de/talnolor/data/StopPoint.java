/*
 * Declares a stop with an id, x and y values, and nullable name and platform name.
 */
package de.talnolor.data;

import android.support.annotation.Nullable;

public interface StopPoint {
    @Nullable
    String getName();

    int getId();

    int getX();

    int getY();

    @Nullable
    String getPlatformName();
}
