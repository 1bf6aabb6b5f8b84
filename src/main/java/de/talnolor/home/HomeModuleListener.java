/*
 * Callback that HomeModuleConfig runs after a user edit changes the saved modules.
 */
package de.talnolor.home;

public interface HomeModuleListener {

    void onModulesChanged();
}
