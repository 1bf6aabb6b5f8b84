package de.talnolor.maps.overlay.items;

import com.google.android.gms.maps.model.Dash;
import com.google.android.gms.maps.model.Dot;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.PatternItem;

import de.talnolor.maps.overlay.LineStyle;
import de.talnolor.maps.overlay.Overlay;

import java.util.ArrayList;
import java.util.List;

/**
 * A map polyline overlay.
 */
public abstract class StyledPolyline implements Overlay {
    /**
     * Removes this polyline from the map.
     */
    public abstract void remove();

    /**
     * Converts a LineStyle to a stroke pattern for the map.
     *
     * @param lineStyle the style to convert or null for default
     * @return a list of stroke pattern elements or null for a solid line
     */
    public static List<PatternItem> toPattern(LineStyle lineStyle) {
        // null and SOLID both give null, which the map draws as a solid line.
        if (lineStyle == null)
            return null;

        List<PatternItem> pattern = new ArrayList<>();
        switch (lineStyle) {
            case DASHED:
                // Pattern lengths are in pixels: 20 px dashes with 20 px gaps, and dots with 10 px
                // gaps.
                pattern.add(new Dash(20));
                pattern.add(new Gap(20));
                break;
            case DOTTED:
                pattern.add(new Dot());
                pattern.add(new Gap(10));
                break;
            default:
                return null;
        }

        return pattern;
    }

    /**
     * Reads a LineStyle from a stroke pattern
     *
     * @param pattern the pattern to read or null for default
     * @return a line style enum value
     */
    public static LineStyle fromPattern(List<PatternItem> pattern) {
        // Only a two-element pattern shaped like toPattern's output is recognised. Lengths are not
        // checked, so any Dash followed by Gap reads as DASHED. Anything else, including an empty
        // list, reads as SOLID.
        if (pattern == null)
            return LineStyle.SOLID;
        else if (pattern.size() == 2 &&
                pattern.get(0) instanceof Dot &&
                pattern.get(1) instanceof Gap)
            return LineStyle.DOTTED;
        else if (pattern.size() == 2 &&
                pattern.get(0) instanceof Dash &&
                pattern.get(1) instanceof Gap)
            return LineStyle.DASHED;
        else
            return LineStyle.SOLID;
    }
}
