/*
 * Adds entries to the options dialog's menu and maps taps on them to actions: the first entry
 * accepts the options, while the reset entry, added only when the app config enables request
 * option reset, reapplies the options.
 */
package de.talnolor.ui.planner.details;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.fragments.MenuActionListener;
import de.talnolor.fragments.MenuEntry;

class SettingsMenuListener implements MenuActionListener {
    final OptionsEditDialog owner;
    private final MenuEntry emptyItem;
    private MenuEntry resetItem;

    public SettingsMenuListener(OptionsEditDialog owner) {
        this.owner = owner;

        // onMenuAction matches entries by identity with ==, so these exact instances must be the
        // ones added to the menu; an equal but separate entry would match neither branch.
        emptyItem = new MenuEntry("", MenuEntry.ACTION_TYPE_2, 1);
        resetItem = new MenuEntry(owner.getContext().getString(R.string.haf_reset), MenuEntry.ACTION_TYPE_9, 2);
        owner.addMenuEntry(emptyItem);

        if (AppConfig2.getInstance3().isEnableRequestOptionsReset()) {
            owner.addMenuEntry(resetItem);
        }
    }

    @Override
    public void onMenuAction(MenuEntry entry, TalnolorFragment caller) {
        if (entry == emptyItem) {
            owner.onAcceptClicked();

        } else if (entry == resetItem) {
            owner.options.applyOptions();

        }
    }
}
