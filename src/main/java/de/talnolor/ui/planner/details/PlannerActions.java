/*
 * Builds the request screen's action menu and reacts to its entries. The constructor creates the
 * entries and registers them with the planner according to app config flags. onMenuEntrySelected
 * lets the base menu handle the selection first and then matches the entry by identity to decide
 * what to do. setActionsVisible switches the take-home, reset and options entries and asks the
 * activity to rebuild its options menu.
 */
package de.talnolor.ui.planner.details;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.HomeConnectionHelper;
import de.talnolor.data.Location2;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.fragments.MenuEntry;
import de.talnolor.cache.RequestProfile;
import de.talnolor.cache.RequestProfileManager;
import de.talnolor.utils.ActionMenu;

class PlannerActions extends ActionMenu {

    final ConnectionRequestScreen planner;
    /**
     * Untitled entry that is always registered; selecting it collapses an expanded map, else
     * cancels a running search, else pushes the planner.
     */
    private MenuEntry blankAction = new MenuEntry("", MenuEntry.ACTION_TYPE_2, 1);
    private MenuEntry takeHomeAction;
    private MenuEntry resetInputAction;
    private MenuEntry clearInputAction;
    private MenuEntry optionsAction;

    public PlannerActions(final ConnectionRequestScreen planner) {
        super(planner.talnolorContext.getContext(), planner.talnolorContext.getFragmentStackManager(), planner.talnolorContext, planner);

        this.planner = planner;

        // these entries need the planner's context, so they are created once it is set
        takeHomeAction = new MenuEntry(planner.getContext().getString(R.string.haf_action_take_me_home),
                                       MenuEntry.ACTION_TYPE_1, 2);
        // Same title, type and number as clearInputAction; RESET_INPUT_COMPLETE picks which of the
        // two is registered, and they differ only in what selecting them does.
        resetInputAction = new MenuEntry(planner.getContext().getString(R.string.haf_action_clear_input),
                                         MenuEntry.ACTION_TYPE_1, 9);
        clearInputAction = new MenuEntry(planner.getContext().getString(R.string.haf_action_clear_input),
                                         MenuEntry.ACTION_TYPE_1, 9);
        optionsAction = new MenuEntry(planner.getContext().getString(R.string.haf_options), MenuEntry.ACTION_TYPE_9,
                                      1);

        planner.addMenuEntry(blankAction);

        if (AppConfig2.getInstance3().isBringMeHomeAvailable()) {
            planner.addMenuEntry(takeHomeAction);
        }

        // Both flags default to true, so with no config the full reset entry is added; with
        // RESET_INPUT_COMPLETE false the clear entry is added instead.
        if (AppConfig2.getInstance3().getBoolean("CONN_REQUEST_RESET_INPUT", true)) {
            if (AppConfig2.getInstance3().getBoolean("RESET_INPUT_COMPLETE", true)) {
                planner.addMenuEntry(resetInputAction);
            } else {
                planner.addMenuEntry(clearInputAction);
            }
        }

        // Add the options entry unless the options are shown in the request screen
        if (!AppConfig2.getInstance3().getBoolean("REQUEST_OPTIONS_IN_SCREEN", false)) {
            // The settings icon is set only on this path, just before the entry is registered.
            optionsAction.setIconRes(R.drawable.haf_action_settings);
            planner.addMenuEntry(optionsAction);
        }
    }

    @Override
    public void onMenuEntrySelected(MenuEntry action, TalnolorFragment origin) {
        super.onMenuEntrySelected(action, origin);

        // Entries are matched by reference, so only the instances created in the constructor
        // trigger these branches.
        if (action == blankAction) {
            // The order sets priority: an expanded map is collapsed first, a running search is
            // cancelled only when no map is expanded, and the planner is pushed only when neither
            // applies.
            if (planner.mapFragment != null && planner.mapFragment.isInExpandedMode()) {
                planner.mapFragment.setExpanded(false);
            } else if (planner.searchTask != null) {
                planner.cancelRequest();
            } else {
                planner.talnolorContext.getFragmentStackManager().pushFragmentAt(null, planner, 9);
            }
        } else if (action == takeHomeAction) {
            HomeConnectionHelper h = new HomeConnectionHelper(planner.talnolorContext, planner);
            h.applyHomeConnection();
        } else if (action == resetInputAction) {
            // When request profiles are enabled, the active profile is cleared before the request
            // is replaced.
            if (RequestProfileManager.isEnabled()) {
                RequestProfileManager profileManager = new RequestProfileManager();
                profileManager.setActive(null);
            }

            // The full reset swaps in a new request built with all three arguments null, then
            // redraws everything.
            ConnectionRequest req = new ConnectionRequest(null, null, null);
            planner.setConnection(req, 100);
            planner.refreshAll();
        } else if (action == clearInputAction) {
            // Unlike the full reset, the existing request object is kept; only start and target
            // are cleared, the handler gets null results for 100 and 200, date and time input is
            // enabled again and the date is cleared.
            planner.connection.setStartLocation(null);
            planner.connection.setTarget(null);
            planner.tripRequestHandler.onResult(null, 100);
            planner.tripRequestHandler.onResult(null, 200);
            planner.optionView.setDateTimeEnabled(true);
            planner.dateTimeSelector.setDate(null);
            planner.refreshAll();
        } else if (action == optionsAction) {
            planner.showOptions();
        }
    }

    /**
     * The flag is inverted: true disables the three entries and false enables them; the menu
     * rebuild makes the change show.
     */
    final void setActionsVisible(boolean visible) {
        takeHomeAction.setEnabled(!visible);
        resetInputAction.setEnabled(!visible);
        optionsAction.setEnabled(!visible);
        planner.talnolorContext.getActivity().supportInvalidateOptionsMenu();
    }

}
