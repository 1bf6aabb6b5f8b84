package de.talnolor.data.impl;

import android.support.annotation.Nullable;

import de.talnolor.data.StopPoint;

import java.io.Serializable;

/**
 * Current status of a line at a location: the share shown as a percentage badge and the number
 * of messages shown as a count badge. Each badge's colours are a StopPoint whose getX() is the
 * background and getId() the text colour.
 */
public class LineStatus implements Serializable {

    @Nullable
    private final StopPoint himColors;
    @Nullable
    private final String himCountText;
    @Nullable
    private final StopPoint percentageColors;
    @Nullable
    private final String percentageText;

    public LineStatus(@Nullable StopPoint himColors, @Nullable String himCountText,
                      @Nullable StopPoint percentageColors, @Nullable String percentageText) {
        this.himColors = himColors;
        this.himCountText = himCountText;
        this.percentageColors = percentageColors;
        this.percentageText = percentageText;
    }

    @Nullable
    public StopPoint getHimColors() {
        return himColors;
    }

    @Nullable
    public String getHimCountText() {
        return himCountText;
    }

    @Nullable
    public StopPoint getPercentageColors() {
        return percentageColors;
    }

    @Nullable
    public String getPercentageText() {
        return percentageText;
    }
}
