/*
 * Pair returned by the planner factory: the controller that receives request start and finish
 * events, and the fragment to display, which may be the same object.
 */
package de.talnolor.ui.planner.details;

import de.talnolor.fragments.TalnolorFragment;

public class PlannerHolder {
    private final ConnectionListener controller;
    private final TalnolorFragment screen;

    public PlannerHolder(ConnectionListener controller, TalnolorFragment screen) {
        this.controller = controller;
        this.screen = screen;
    }

    public ConnectionListener getController() {
        return controller;
    }

    public TalnolorFragment getScreen() {
        return screen;
    }
}
