/*
 * Lets an entry give its title text and a non-null title color list, both resolved from a Context
 * when called.
 */
package de.talnolor.app.menu.entries;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface TextualMenuEntry {
    @Nullable
    CharSequence getTitle(@NonNull Context context);

    @NonNull
    ColorStateList getTitleTextColor(@NonNull Context context);
}
