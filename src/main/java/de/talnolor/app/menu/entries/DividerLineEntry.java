/*
 * Represents a separator row that carries only a line color. It passes background 0 to the base
 * class, so getBackground returns the default item background.
 */
package de.talnolor.app.menu.entries;

import android.content.res.ColorStateList;
import android.support.annotation.NonNull;

public class DividerLineEntry extends NonExpandableEntry {

    protected final ColorStateList lineColor;

    public DividerLineEntry(@NonNull String tag, int priority, @NonNull ColorStateList lineColor) {
        super(tag, priority, 0);
        this.lineColor = lineColor;
    }

    @NonNull
    public ColorStateList getLineColor() {
        return lineColor;
    }
}
