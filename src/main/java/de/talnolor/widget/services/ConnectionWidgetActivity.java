package de.talnolor.widget.services;

import android.os.Bundle;

import de.talnolor.app.AppConfig2;
import de.talnolor.main.TalnolorApp;

/**
 * This class only serves as wrapper to launch TalnolorApp with the right tabs.
 */
public class ConnectionWidgetActivity extends TalnolorApp {
    @Override
    public void onCreate(Bundle arg) {
        super.onCreate(arg);
    }

    @Override
    protected String[] getWidgetTabs() {
        // Reads the widget's tab list from configuration, falling back to the single "CONNECTION"
        // tab when the key is not set.
        return AppConfig2.getInstance3().getStringArray("WIDGET_TAB_CONNECTION",
                "CONNECTION");
    }
}
