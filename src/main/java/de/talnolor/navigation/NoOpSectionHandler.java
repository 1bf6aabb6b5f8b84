/*
 * Placeholder handler whose every operation does nothing: pause, advance and resume always return
 * false, and reset is empty. Because advance fails, a manager still holding these handlers can
 * neither start a section nor set a next-section alarm.
 */
package de.talnolor.navigation;

import android.support.annotation.Nullable;

import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.JourneySection;
import de.talnolor.navigation.events.NavigationListener;
import de.talnolor.navigation.events.SectionHandler;

class NoOpSectionHandler implements SectionHandler {

    final SimpleNavigationManager manager;

    NoOpSectionHandler(SimpleNavigationManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean pause() {

        return false;
    }

    @Override
    public boolean advance(JourneySection section, NavigationListener callback, @Nullable TalnolorDateTime routeFrom) {

        return false;
    }

    @Override
    public boolean resume() {

        return false;
    }

    @Override
    public void reset() {
    }
}
