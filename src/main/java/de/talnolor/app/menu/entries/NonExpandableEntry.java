/*
 * Marks entries that cannot hold children. ExpandableEntry accepts only these as children, so
 * nesting stays one level deep.
 */
package de.talnolor.app.menu.entries;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

public abstract class NonExpandableEntry extends NavigationMenuEntry {

    protected NonExpandableEntry(@NonNull String tag, int priority, @DrawableRes int drawableRes) {
        super(tag, priority, drawableRes);
    }
}
