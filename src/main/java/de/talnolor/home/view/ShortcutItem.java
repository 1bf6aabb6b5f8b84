package de.talnolor.home.view;

import android.graphics.drawable.Drawable;

/**
 * Contains the icon, title and target of a shortcut.
 */
class ShortcutItem {

    public final Drawable icon;
    public final CharSequence title;
    public final String target;

    /**
     * Arguments come in the order target, title, icon, which differs from the field order.
     */
    ShortcutItem(String target, CharSequence title, Drawable icon) {
        this.target = target;
        this.title = title;
        this.icon = icon;
    }

}
