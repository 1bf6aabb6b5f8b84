/*
 * Creates the SectionHandler that drives navigation along a connection. Each of the four methods
 * ends up constructing an AlarmScheduler for the given context and connection. The default,
 * fallback and alternate variants therefore behave identically, and callers differ only in which
 * name they call.
 */
package de.talnolor.navigation;

import android.content.Context;

import de.talnolor.data.Connection2;
import de.talnolor.navigation.alarm.AlarmScheduler;
import de.talnolor.navigation.events.SectionHandler;

public class NavigationFactory {

    public static SectionHandler createNavigation(Context context, Connection2 connection) {
        return new AlarmScheduler(context, connection);
    }

    public static SectionHandler createDefaultNavigation(Context context, Connection2 connection) {
        return new AlarmScheduler(context, connection);
    }

    public static SectionHandler createFallbackNavigation(Context context, Connection2 connection) {
        return createDefaultNavigation(context, connection);
    }

    public static SectionHandler createAlternateNavigation(Context context, Connection2 connection) {
        return createDefaultNavigation(context, connection);
    }

}
