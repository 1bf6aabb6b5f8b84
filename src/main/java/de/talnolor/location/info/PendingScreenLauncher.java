/*
 * Menu handler for the info screen that adds one extra entry to the owner's menu, created once per
 * launcher and registered in the constructor. Every selection is first passed to the base
 * ActionMenu. Only when the selected entry is that same instance, compared by identity, is the
 * owner's secondary target pushed at its primary target with code 9.
 */
package de.talnolor.location.info;

import android.content.Context;

import de.talnolor.app.FragmentStackManager;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.fragments.MenuEntry;
import de.talnolor.utils.ActionMenu;

class PendingScreenLauncher extends ActionMenu {
    final LocationInfoFragment owner;

    private final MenuEntry placeholderTarget = new MenuEntry("", MenuEntry.ACTION_TYPE_2, 1);


    PendingScreenLauncher(
            LocationInfoFragment owner,
            Context context,
            FragmentStackManager manager
    ) {
        super(context, manager, owner.talnolorContext, owner);
        this.owner = owner;
        owner.addMenuEntry(placeholderTarget);
    }

    @Override
    public void onMenuEntrySelected(MenuEntry menuEntry, TalnolorFragment source) {
        super.onMenuEntrySelected(menuEntry, source);
        if (menuEntry == placeholderTarget) {
            stackManager.pushFragmentAt(owner.secondaryTarget, owner.primaryTarget, 9);
        }
    }
}
