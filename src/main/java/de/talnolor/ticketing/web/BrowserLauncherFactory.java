/*
 * Builds a BrowserLauncher by loading a class by name through reflection. If that class cannot be
 * loaded, instantiated or cast, it prints the stack trace and returns DefaultBrowserLauncher.
 */
package de.talnolor.ticketing.web;

import android.support.annotation.NonNull;

public class BrowserLauncherFactory
{

    @NonNull
    public static BrowserLauncher create()
    {
        try
        {
            return (BrowserLauncher) Class.forName("de.talnolor.ticketing.web.ChromeCustomTabsExternalBrowserManager").newInstance();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return new DefaultBrowserLauncher();
        }
    }

}
