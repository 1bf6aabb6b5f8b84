package de.talnolor.widget.services;

import de.talnolor.android.TalnolorWidgetProvider;

/**
 * Provider of the home-screen widget that shows the departures of a station. It behaves like the app's widget
 * provider; its own class lets the system list these widgets apart.
 */
public class TalnolorStationWidgetProvider extends TalnolorWidgetProvider {
}
