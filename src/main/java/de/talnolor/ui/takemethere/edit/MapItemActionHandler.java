/*
 * Action menu for the map item editor. Cancel goes to the screen's TakeMeThereItemEditActions. A
 * contact entry is added only when the TAKEMETHERE_IMPORT_CONTACT_ENABLED config flag is true;
 * selecting it tracks an event and starts a contact import. All other entries fall through to
 * ActionMenu.
 */
package de.talnolor.ui.takemethere.edit;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.AppHost;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.fragments.MenuEntry;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.tracking.TrackingParam;
import de.talnolor.utils.ActionMenu;

class MapItemActionHandler extends ActionMenu {

    final MapItemEditScreen screen;

    private MenuEntry contactAction;

    public MapItemActionHandler(MapItemEditScreen fragment, AppHost appContext, TalnolorFragment parentScreen) {
        super(fragment.talnolorContext.getContext(),
                fragment.talnolorContext.getFragmentStackManager(),
                fragment.talnolorContext,
                fragment,
                parentScreen
        );
        this.screen = fragment;

        // The entry is always built, so the reference check in onMenuEntrySelected has something
        // to compare against even when the entry is never added to the menu.
        contactAction = new MenuEntry(fragment.getContext().getString(R.string.haf_takemethere_tab_choose_contact), MenuEntry.ACTION_TYPE_9, 4);
        contactAction.setIconRes(R.drawable.haf_action_contact);
        if (AppConfig2.getInstance().getBoolean("TAKEMETHERE_IMPORT_CONTACT_ENABLED", false))
            screen.addMenuEntry(contactAction);
    }

    @Override
    public void onMenuEntrySelected(MenuEntry menuItem, TalnolorFragment currentScreen) {
        if (menuItem == cancelAction) {
            screen.actions.cancelEditing();
        } else if (menuItem == contactAction) {
            // Tracked with no parameters, before the import begins.
            TrackingManager.trackEvent("takemethere-contact-pressed", new TrackingParam[0]);
            screen.actions.importContact();
        } else {
            super.onMenuEntrySelected(menuItem, currentScreen);
        }
    }
}
