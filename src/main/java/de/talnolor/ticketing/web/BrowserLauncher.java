/*
 * Single-method contract for opening a possibly null URL from a context.
 */
package de.talnolor.ticketing.web;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface BrowserLauncher
{
    void launch(@NonNull Context ctx, @Nullable String url);
}
