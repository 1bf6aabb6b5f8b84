package de.talnolor.data;

import android.support.annotation.Nullable;

import java.io.Serializable;

/**
 * Area Bounds contains a set of bounding box coordinates. It may optionally contain point objects for the corners.
 */
public interface AreaBounds extends Serializable {
    int getLeft();

    int getTop();

    int getRight();

    int getBottom();

    /**
     * The corner places and names may be null even when the four bounding values are set.
     */
    @Nullable
    StopPoint getUpperLeftPlace();

    @Nullable
    String getUpperLeftName();

    @Nullable
    StopPoint getLowerRightPlace();

    @Nullable
    String getLowerRightName();
}
