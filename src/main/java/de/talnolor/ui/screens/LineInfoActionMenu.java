/*
 * Base action menu bound to the line info screen, built from the host's context and fragment stack
 * manager. It adds no behavior of its own and only keeps a reference to the screen.
 */
package de.talnolor.ui.screens;

import de.talnolor.app.AppHost;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.utils.ActionMenu;

class LineInfoActionMenu extends ActionMenu {
    final LineInfoScreen lineInfoScreen;

    public LineInfoActionMenu(LineInfoScreen screen, AppHost host,
                              TalnolorFragment fragment, TalnolorFragment parentScreen) {
        super(host.getContext(), host.getFragmentStackManager(), host, fragment, parentScreen);
        lineInfoScreen = screen;
    }
}
