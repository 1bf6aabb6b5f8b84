package de.talnolor.widget;

import de.talnolor.data.request.RequestParams;

/**
 * Provides the interface to the {@link WidgetSettingsScreen} settings
 */

public interface WidgetActionListener {

    /**
     * Called when the settings menu action is chosen.
     */
    void onSettingsChanged();

    /**
     * Called with the request picked for the widget.
     */
    void onRequestSelected(RequestParams requestData);

}
