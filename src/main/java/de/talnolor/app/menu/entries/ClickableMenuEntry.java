/*
 * Exposes whether an entry accepts taps and the optional pending intent a tap should send.
 */
package de.talnolor.app.menu.entries;

import android.app.PendingIntent;
import android.support.annotation.Nullable;

public interface ClickableMenuEntry {

    @Nullable
    PendingIntent getOnClickIntent();

    boolean isClickable();
}
