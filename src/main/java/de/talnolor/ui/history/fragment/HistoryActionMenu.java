/*
 * Adds the history screen's menu entries to the fragment and handles their selection. The
 * navigation entry pushes a fragment through the stack manager, and the optional delete entry asks
 * for confirmation before the history is cleared. Every other entry goes to the ActionMenu base
 * class.
 */
package de.talnolor.ui.history.fragment;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.fragments.MenuEntry;
import de.talnolor.utils.ActionMenu;

class HistoryActionMenu extends ActionMenu {
    private MenuEntry navigationEntry = new MenuEntry("", MenuEntry.ACTION_TYPE_2, 1);
    private MenuEntry deleteEntry;
    final HistoryFragment fragment;

    HistoryActionMenu(HistoryFragment fragment, boolean showDelete) {
        super(fragment.talnolorContext.getContext(), fragment.talnolorContext.getFragmentStackManager(), fragment.talnolorContext, fragment);
        this.fragment = fragment;

        fragment.addMenuEntry(navigationEntry);

        // Built even when it is hidden, so the identity check in onMenuEntrySelected always has an
        // instance to compare against.
        deleteEntry = new MenuEntry(fragment.getContext().getString(R.string.haf_delete_history), MenuEntry.ACTION_TYPE_1, 4);
        if (showDelete) {
            fragment.addMenuEntry(deleteEntry);
        }
    }

    @Override
    public void onMenuEntrySelected(MenuEntry entry, TalnolorFragment target) {
        // Entries are compared by identity, so only the instances created in this menu trigger
        // these actions.
        if (entry == navigationEntry) {
            fragment.talnolorContext.getFragmentStackManager().pushFragmentAt(null, fragment, 9);
        }
        else if (entry == deleteEntry) {
            fragment.confirmClear();
        }
        else {
            super.onMenuEntrySelected(entry, target);
        }
    }
}
