/*
 * Holds a standard drawer row, with title, title color, optional icon, background and click
 * settings kept as resource ids that are resolved against a Context only when a getter runs. A
 * resource id of 0 means unset: the title color falls back to the shared drawer text color and the
 * icon to none. All fields are final, so a row is set up once in the constructor.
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

public class DefaultEntry extends NonExpandableEntry implements ClickableMenuEntry, IconizedMenuEntry, TextualMenuEntry {

    @StringRes
    protected final int titleRes;
    @ColorRes
    protected final int titleColorRes;
    @DrawableRes
    protected final int iconRes;
    protected final PendingIntent clickIntent;
    /**
     * Independent of clickIntent: DrawerConfigParser builds clickable entries whose intent is
     * null.
     */
    protected final boolean clickable;

    public DefaultEntry(@NonNull String tag, int priority, @DrawableRes int backgroundRes,
                        @StringRes int titleRes, @ColorRes int titleColorRes,
                        @DrawableRes int iconRes, @Nullable PendingIntent clickIntent,
                        boolean clickable) {
        super(tag, priority, backgroundRes);
        this.titleRes = titleRes;
        this.titleColorRes = titleColorRes;
        this.iconRes = iconRes;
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
        // A titleColorRes of 0 selects the shared drawer text color, so callers pass 0 to get the
        // default look.
        return ContextCompat.getColorStateList(context, titleColorRes == 0 ? R.color.haf_drawer_text : titleColorRes);
    }

    @Override
    public Drawable getIcon(@NonNull Context context) {
        // Returns null instead of resolving id 0, so views must cope with a row that has no icon.
        return iconRes == 0 ? null : ContextCompat.getDrawable(context, iconRes);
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
}
