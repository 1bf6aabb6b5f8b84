/*
 * Action menu for the initials editor. On confirm, it passes the model's initials to the screen's
 * listener.
 */
package de.talnolor.ui.takemethere.edit;

import android.content.Context;

import de.talnolor.app.AppHost;
import de.talnolor.app.FragmentStackManager;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.utils.ActionMenu;

class InitialsActionHandler extends ActionMenu {

    final InitialsEditScreen screen;

    InitialsActionHandler(
            InitialsEditScreen screen,
            Context context,
            FragmentStackManager fragmentStack,
            AppHost appContext,
            TalnolorFragment self,
            TalnolorFragment parentScreen) {

        super(context, fragmentStack, appContext, self, parentScreen);

        this.screen = screen;
    }

    @Override
    protected void onConfirm() {
        // Only a non-empty value is reported. A null or empty entry produces no callback, so the
        // listener never receives "".
        if (screen.listener != null && screen.model.getInitials() != null && screen.model.getInitials().length() > 0)
            screen.listener.onInitialsChanged(screen.model.getInitials());
    }
}
