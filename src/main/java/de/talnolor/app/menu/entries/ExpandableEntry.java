/*
 * Describes a drawer row that can show or hide a list of non-expandable child entries, along with
 * title, icon, click settings and two indicator drawables. State is never changed in place:
 * toggleExpand and updateChildren return a new entry that copies every other field. Because
 * equality rests on the tag alone, the copy equals the original and can replace it in lists or
 * sets. The expanded flag picks which indicator getExpandIndicator resolves.
 */
package de.talnolor.app.menu.entries;

import android.app.PendingIntent;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;

import de.talnolor.style.R;

import java.util.ArrayList;
import java.util.List;

public class ExpandableEntry extends NavigationMenuEntry implements ClickableMenuEntry, IconizedMenuEntry, TextualMenuEntry {

    @StringRes
    protected final int titleRes;
    @ColorRes
    protected final int titleColorRes;
    protected final boolean expanded;
    @DrawableRes
    protected final int iconRes;
    @DrawableRes
    protected final int collapseIndicatorRes;
    @DrawableRes
    protected final int expandIndicatorRes;
    /**
     * The list reference is stored as passed. getChildren hands out copies, so changes to the
     * children go through updateChildren.
     */
    protected final List<NonExpandableEntry> children;
    protected final PendingIntent clickIntent;
    protected final boolean clickable;

    public ExpandableEntry(@NonNull String tag, int priority, @DrawableRes int backgroundRes,
                           @StringRes int titleRes, @ColorRes int titleColorRes, boolean expanded,
                           @DrawableRes int iconRes,
                           @DrawableRes int collapseIndicatorRes, @DrawableRes int expandIndicatorRes,
                           @NonNull List<NonExpandableEntry> children, @Nullable PendingIntent clickIntent,
                           boolean clickable) {
        super(tag, priority, backgroundRes);
        this.titleRes = titleRes;
        this.titleColorRes = titleColorRes;
        this.expanded = expanded;
        this.iconRes = iconRes;
        this.collapseIndicatorRes = collapseIndicatorRes;
        this.expandIndicatorRes = expandIndicatorRes;
        this.children = children;
        this.clickIntent = clickIntent;
        this.clickable = clickable;
    }

    @Override
    public CharSequence getTitle(@NonNull Context context) {
        return context.getText(titleRes);
    }

    @NonNull
    @Override
    public ColorStateList getTitleTextColor(@NonNull Context context) {
        // Same fallback as DefaultEntry: color id 0 means the shared drawer text color.
        return ContextCompat.getColorStateList(context, titleColorRes == 0 ? R.color.haf_drawer_text : titleColorRes);
    }

    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public Drawable getIcon(@NonNull Context context) {
        // Id 0 yields no icon rather than a resource lookup.
        return iconRes == 0 ? null : ContextCompat.getDrawable(context, iconRes);
    }

    @NonNull
    public Drawable getExpandIndicator(@NonNull Context context) {
        // There is no zero check here, unlike getIcon, so both indicator ids must name real
        // drawables. An expanded entry shows expandIndicatorRes and a collapsed one shows
        // collapseIndicatorRes.
        return ContextCompat.getDrawable(context, expanded ? expandIndicatorRes : collapseIndicatorRes);
    }

    @NonNull
    public List<NonExpandableEntry> getChildren() {
        // Returns a fresh ArrayList on each call, so adding to or removing from the result leaves
        // this entry's list unchanged. The child entries themselves are shared.
        return new ArrayList<>(children);
    }

    @Nullable
    @Override
    public PendingIntent getOnClickIntent() {
        return this.clickIntent;
    }

    @Override
    public boolean isClickable() {
        return clickable;
    }

    /**
     * Flips expanded in a copy. For example, a collapsed entry yields an expanded one with the
     * same tag; it equals the old entry, so the caller must swap it in to see the change.
     */
    public ExpandableEntry toggleExpand() {
        return new ExpandableEntry(tag, priority, backgroundRes, titleRes, titleColorRes, !expanded, iconRes,
                collapseIndicatorRes, expandIndicatorRes, children, clickIntent, clickable);
    }

    /**
     * Copy with newChildren that keeps the current expanded state; the passed list is stored
     * without copying.
     */
    public ExpandableEntry updateChildren(List<NonExpandableEntry> newChildren) {
        return new ExpandableEntry(tag, priority, backgroundRes, titleRes, titleColorRes, expanded, iconRes,
                collapseIndicatorRes, expandIndicatorRes, newChildren, clickIntent, clickable);
    }
}
