/*
 * Holds a string resource id with optional format arguments. Passing only the id stores null
 * arguments, which StringResTextObserver treats as unformatted.
 */
package de.talnolor.utils.livedata;

import android.support.annotation.StringRes;

public class StringResourceValue {
    @StringRes
    public final int resId;
    public final Object[] formatArgs;

    public StringResourceValue(@StringRes int resId, Object... args) {
        this.resId = resId;
        this.formatArgs = args;
    }

    public StringResourceValue(@StringRes int resId) {
        this(resId, (Object[]) null);
    }
}
