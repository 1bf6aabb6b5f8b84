/*
 * Action menu for the shortcut editor. It behaves like ActionMenu but hides the soft keyboard
 * before handling the entry that matches the current action.
 */
package de.talnolor.ui.screens;

import de.talnolor.app.AppHost;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.fragments.MenuEntry;
import de.talnolor.utils.ActionMenu;
import de.talnolor.utils.ContextUtils;

class ShortcutEditorCallbacks extends ActionMenu{

    final ShortcutEditorFragment owner;

    public ShortcutEditorCallbacks(
            ShortcutEditorFragment owner, AppHost talnolorContext, TalnolorFragment menuProvider, TalnolorFragment parentScreen) {
        super(talnolorContext.getContext(), talnolorContext.getFragmentStackManager(), talnolorContext, menuProvider, parentScreen);
        this.owner = owner;
    }

    @Override
    public void onMenuEntrySelected(MenuEntry menuEntry, TalnolorFragment sender) {
        // Only the entry that is the same object as the inherited currentAction triggers hiding.
        // The keyboard is closed through the editor's rootView, so the view must already exist.
        if (menuEntry == currentAction) {
            ContextUtils.hideKeyboard(owner.getContext(), owner.rootView);
        }
        super.onMenuEntrySelected(menuEntry, sender);
    }
}
