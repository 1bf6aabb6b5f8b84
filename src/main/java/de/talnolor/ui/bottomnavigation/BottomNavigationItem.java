/*
 * Holds a tab's icon and label; each getter returns the resource-backed value when its resource id
 * is nonzero, otherwise the value given to the constructor.
 */
package de.talnolor.ui.bottomnavigation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

public class BottomNavigationItem {

    private Drawable icon;
    private String label;

    private int iconResId;
    private int labelResId;

    public BottomNavigationItem(Drawable icon, @NonNull String label) {
        this.icon = icon;
        this.label = label;
    }

    protected Drawable getIcon(Context context) {
        if (iconResId != 0) {
            return ContextCompat.getDrawable(context, this.iconResId);
        }
        return icon;
    }

    protected String getLabel(Context context) {
        if (labelResId != 0) {
            return context.getString(labelResId);
        }
        return label;
    }
}
