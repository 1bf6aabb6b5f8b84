/*
 * Action menu for the kids-app item editor. It sends cancel to the screen's KidsItemEditActions
 * and leaves every other entry to ActionMenu.
 */
package de.talnolor.ui.takemethere.edit;

import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.fragments.MenuEntry;
import de.talnolor.utils.ActionMenu;

class KidsAppItemEditHandler extends ActionMenu {

    final KidsAppItemEditScreen editScreen;

    public KidsAppItemEditHandler(KidsAppItemEditScreen fragment, TalnolorFragment parentScreen) {
        super(
                fragment.talnolorContext.getContext(),
                fragment.talnolorContext.getFragmentStackManager(),
                fragment.talnolorContext,
                fragment,
                parentScreen
        );
        editScreen = fragment;
    }

    @Override
    public void onMenuEntrySelected(MenuEntry menuItem, TalnolorFragment currentScreen) {
        // cancelAction is compared by reference, so only the menu's own cancel entry is caught
        // here. cancelEditing then runs in place of the default handling.
        if (menuItem == cancelAction) {
            editScreen.actions.cancelEditing();
        } else {
            super.onMenuEntrySelected(menuItem, currentScreen);
        }
    }
}
