package de.talnolor.app.menu;

import android.content.Context;

/**
 * Performs the action behind a menu entry.
 */
public interface NavigationHandler {

    /**
     * @param stackName the name of the stack whose entry was selected
     * @return true if the action was performed
     */
    boolean performNavigation(Context context, String stackName);
}
