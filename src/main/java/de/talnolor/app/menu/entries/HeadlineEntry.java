/*
 * Represents a section heading row that has only a title and its color, with no icon or click
 * handling. DrawerConfigParser creates one for each row whose layout is the title layout.
 */
package de.talnolor.app.menu.entries;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;

import de.talnolor.style.R;

public class HeadlineEntry extends NonExpandableEntry implements TextualMenuEntry {

    @StringRes
    protected final int titleRes;

    @ColorRes
    protected final int titleColorRes;

    public HeadlineEntry(@NonNull String tag, int priority, @DrawableRes int backgroundRes,
                         @StringRes int titleRes, @ColorRes int titleColorRes) {
        super(tag, priority, backgroundRes);
        this.titleRes = titleRes;
        this.titleColorRes = titleColorRes;
    }

    @Override
    public CharSequence getTitle(@NonNull Context context) {
        return context.getText(titleRes);
    }

    @NonNull
    @Override
    public ColorStateList getTitleTextColor(@NonNull Context context) {
        // Title color id 0 falls back to haf_draweritem_title, not the drawer text color that
        // DefaultEntry and ExpandableEntry use, so headings keep their own default color.
        return ContextCompat.getColorStateList(context, titleColorRes == 0 ? R.color.haf_draweritem_title : titleColorRes);
    }
}
