/*
 * Base for every drawer row, holding the tag, priority and background resource. Identity is the
 * tag: equals and hashCode use only the tag and require the same runtime class. Ordering sorts by
 * priority, then by tag ignoring case.
 */
package de.talnolor.app.menu.entries;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import de.talnolor.style.R;

public abstract class NavigationMenuEntry implements Comparable<NavigationMenuEntry> {

    protected final String tag;
    protected final int priority;
    @DrawableRes
    protected final int backgroundRes;

    protected NavigationMenuEntry(@NonNull String tag, int priority, @DrawableRes int backgroundRes) {
        this.tag = tag;
        this.priority = priority;
        this.backgroundRes = backgroundRes;
    }

    @NonNull
    public String getTag() {
        return tag;
    }

    public int getPriority() {
        return priority;
    }

    @Nullable
    public Drawable getBackground(@NonNull Context context) {
        // Background id 0 falls back to the shared drawer item background.
        return ContextCompat.getDrawable(context, backgroundRes == 0 ? R.drawable.haf_draweritem_background : backgroundRes);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NavigationMenuEntry that = (NavigationMenuEntry) o;
        // Entries of the same class with equal tags are equal, even when their title, badge or
        // expanded state differ.
        return this.tag.equals(that.tag);
    }

    @Override
    public int hashCode() {
        return this.tag.hashCode();
    }

    @Override
    public int compareTo(@NonNull NavigationMenuEntry o) {
        // The subtraction gives the order: priority 2 against 5 yields -3, so the first entry
        // sorts earlier. Equal priorities fall back to the tags, so "Home" and "home" compare as
        // 0.
        int diff = priority - o.getPriority();
        return diff == 0 ? tag.compareToIgnoreCase(o.getTag()) : diff;
    }
}
