/*
 * Lets an entry supply an optional icon resolved from a Context; the entries here return null when
 * no icon id is set.
 */
package de.talnolor.app.menu.entries;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface IconizedMenuEntry {

    @Nullable
    Drawable getIcon(@NonNull Context context);
}
