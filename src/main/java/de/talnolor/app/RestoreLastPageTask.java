/*
 * Tells the previously pending fragment about the app's map screen. It then searches the visible
 * top of the fragment stack, newest first, and records the first fragment that handles the map
 * screen as the new pending one. A null stack does nothing.
 */
package de.talnolor.app;

import java.util.Stack;

import de.talnolor.fragments.TalnolorFragment;

class RestoreLastPageTask implements Runnable {
    final TalnolorBaseApp app;
    final Stack stack;

    RestoreLastPageTask(TalnolorBaseApp app, Stack stack) {
        this.app = app;
        this.stack = stack;
    }

    @Override
    public void run() {
        if (stack == null) return;

        if (app.pendingScreen != null) {
            app.pendingScreen.onMapScreenChanged(app.mapScreen);
        }
        int size = app.tabletManager.getVisibleCount();
        // Only the top getVisibleCount entries are checked: with 5 entries and 2 visible, that is
        // indices 4 and 3. max keeps the bound at 0 when more are visible than stacked.
        int relevant = Math.max(0, stack.size() - size);
        for (int i = stack.size() - 1; i >= relevant; --i) {
            TalnolorFragment f = (TalnolorFragment) stack.get(i);
            if (f.handleMapScreen(app.mapScreen)) {
                app.pendingScreen = f;
                return;
            }
        }
    }
}
