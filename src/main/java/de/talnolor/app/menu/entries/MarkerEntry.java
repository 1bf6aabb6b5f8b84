/*
 * Extends the default drawer row with a badge state and a highlight flag. Both change only through
 * copies built by setBadgeState and activateHighlighting, which keep the tag. The copy therefore
 * equals the old entry and must replace it wherever entries are held. DrawerConfigParser creates
 * one for the push row with BADGE_OFF and highlighting off.
 */
package de.talnolor.app.menu.entries;

import android.app.PendingIntent;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

public class MarkerEntry extends DefaultEntry {

    /**
     * Badge state codes. The constructor and setBadgeState store any int without checking it
     * against these.
     */
    public static final int BADGE_UNREAD = 1;
    public static final int BADGE_READ = 2;
    public static final int BADGE_OFF = 3;

    private final int badgeState;
    private final boolean highlighted;

    public MarkerEntry(@NonNull String tag, int priority, @DrawableRes int backgroundRes,
                       @StringRes int titleRes, @ColorRes int titleColorRes,
                       @DrawableRes int iconRes, @Nullable PendingIntent clickIntent,
                       boolean clickable, int badgeState, boolean highlighted) {
        super(tag, priority, backgroundRes, titleRes, titleColorRes, iconRes, clickIntent, clickable);
        this.badgeState = badgeState;
        this.highlighted = highlighted;
    }

    /**
     * Despite the setter name, returns a new entry and leaves this one unchanged; all other fields
     * are copied.
     */
    public MarkerEntry setBadgeState(int badgeState) {
        return new MarkerEntry(tag, priority, backgroundRes, titleRes, titleColorRes, iconRes, clickIntent, clickable, badgeState, highlighted);
    }

    /**
     * Returns a copy with highlighted set to enable and the badge state kept.
     */
    public MarkerEntry activateHighlighting(boolean enable) {
        return new MarkerEntry(tag, priority, backgroundRes, titleRes, titleColorRes, iconRes, clickIntent, clickable, badgeState, enable);
    }

    public int getBadgeState() {
        return badgeState;
    }

    public boolean isHighlighted() {
        return highlighted;
    }
}
