/*
 * Opens RepeatScreen for the shared subscription when the repeat button is clicked. A new screen
 * is built on each click, stored in repeatDialog and pushed with the interval screen and 7.
 */
package de.talnolor.ui.notification.push;

import android.view.View;

class RepeatClickListener implements View.OnClickListener {
    final PushIntervalScreen screen;

    RepeatClickListener(PushIntervalScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.repeatDialog = new RepeatScreen(screen.talnolorContext,
                screen, screen.subscription);
        screen.talnolorContext.getFragmentStackManager()
                .pushFragmentAt(screen.repeatDialog, screen,
                        7);
    }
}
