/*
 * Builds and handles the planner screen's action menu: an entry with a blank label, refresh,
 * matrix toggle, homescreen shortcut and penalty editor toggle. The constructor adds entries to
 * the planner according to its flags and the app config. Refresh is added or removed through
 * setRefreshVisible, and updateMatrixItem switches the matrix entry's icon and title and
 * recomputes refresh visibility. onMenuEntrySelected runs the base ActionMenu handling, then
 * dispatches by entry identity.
 */
package de.talnolor.ui.planner.details;

import android.view.View;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.fragments.MenuEntry;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.tracking.TrackingParam;
import de.talnolor.ui.screens.ShortcutEditorFragment;
import de.talnolor.utils.ActionMenu;

/**
 * Menu for planner page.
 */
class PlannerMenu extends ActionMenu {
    final ConnectionOverviewScreen planner;
    MenuEntry refreshItem;
    MenuEntry matrixItem;
    MenuEntry shortcutItem;
    MenuEntry penaltyItem;
    /**
     * Label picked once at construction from the matrix visibility; later switches change the
     * entry's title through updateMatrixItem, not this field.
     */
    String matrixLabel;

    /**
     * Menu entry with an empty label.
     */
    private MenuEntry blankItem = new MenuEntry("", MenuEntry.ACTION_TYPE_2, 1);


    public PlannerMenu(ConnectionOverviewScreen planner) {
        super(planner.talnolorContext.getContext(), planner.talnolorContext.getFragmentStackManager(), planner.talnolorContext, planner);
        // The penalty entry's label is a fixed string, not a string resource.
        this.penaltyItem = new MenuEntry("Signet-Penalty-Editor-Toggle", MenuEntry.ACTION_TYPE_9, 7);
        this.planner = planner;
        // create menu options
        refreshItem = new MenuEntry(planner.getContext().getString(
                R.string.haf_refresh), MenuEntry.ACTION_TYPE_9,
                4);
        matrixLabel = planner.getContext().getString(
                planner.isMatrixVisible() ? R.string.haf_descr_matrix_off
                        : R.string.haf_descr_matrix_on);
        matrixItem = new MenuEntry(matrixLabel, MenuEntry.ACTION_TYPE_9,
                5);
        shortcutItem = new MenuEntry(planner.getContext().getString(
                R.string.haf_shortcut_menu_item), MenuEntry.ACTION_TYPE_1,
                6);
        // The blank-label entry is added first and unconditionally.
        planner.addMenuEntry(blankItem);
        refreshItem.setIconRes(R.drawable.haf_action_refresh);
        // First refresh visibility: online and refresh button enabled in config. When the matrix
        // is enabled, updateMatrixItem recomputes it and also allows refresh while the matrix is
        // visible.
        setRefreshVisible(planner.isOnline()
                && AppConfig2.getInstance3().isButtonRefreshEnabled());
        if (planner.matrixEnabled) {
            // Sets the icon, title and refresh visibility for the current matrix state.
            updateMatrixItem(planner.isMatrixVisible());
            planner.addMenuEntry(matrixItem);
        }
        if (AppConfig2.getInstance3().isHomescreenShortcutSupported(planner
                .getContext())) {
            planner.addMenuEntry(shortcutItem);
        }
        // The penalty entry gets its icon and is added only when the editor is enabled.
        if (planner.penaltyEditorEnabled) {
            penaltyItem.setIconRes(R.drawable.haf_ic_edit_push);
            planner.addMenuEntry(penaltyItem);
        }
    }

    @Override
    public void onMenuEntrySelected(MenuEntry o, TalnolorFragment source) {
        // The base handling runs for every entry before this dispatch.
        super.onMenuEntrySelected(o, source);
        // The blank entry cancels any running request, then pushes the planner's parent screen.
        if (o == blankItem) {
            dismissPanels();
            planner.talnolorContext
                    .getFragmentStackManager()
                    .pushFragmentAt(planner.parentScreen,
                            planner.parentScreen,
                            9);
        } else if (o == refreshItem) {
            planner.refreshConnections();
        } else if (o == matrixItem) {
            // Toggle comes first so the saved visibility and the tracked type read the new state:
            // a VISIBLE matrix view is tracked as "vertical", anything else as "horizontal".
            planner.toggleMatrix();
            planner.saveMatrixVisibility();
            // Internal Tracking
            TrackingManager.trackEvent("tripplanner-overview-mode-changed", new TrackingParam("type", planner.matrixView.getVisibility() == View.VISIBLE ? "vertical" : "horizontal"));
        } else if (o == shortcutItem) {
            // Without a stored request, selecting the shortcut entry does nothing.
            if (planner.connection != null) {
                dismissPanels();
                ShortcutEditorFragment addShortcut = new ShortcutEditorFragment(planner.talnolorContext, planner,
                        planner.connection);
                planner.talnolorContext
                        .getFragmentStackManager()
                        .pushFragmentAt(addShortcut, planner,
                                7);
            }
        } else if (o == penaltyItem && planner.penaltyEditorEnabled) {
            planner.penaltyEditor.toggleVisibility();
        }
    }

    /**
     * Cancels the group request if there is one, otherwise the plain connection request; at most
     * one of them is cancelled.
     */
    private void dismissPanels() {
        if (planner.groupRequest != null) {
            planner.groupRequest.cancel();
        } else if (planner.connectionRequest != null) {
            planner.connectionRequest.cancel();
        }
    }

    /**
     * Enabled state is the inverse of refreshing; the activity is told to rebuild its options menu
     * so the change shows.
     */
    final void updateRefreshItem(boolean refreshing) {
        refreshItem.setEnabled(!refreshing);
        planner.talnolorContext
                .getActivity().supportInvalidateOptionsMenu();
    }

    void updateMatrixItem(boolean matrixVisible) {
        if (matrixVisible) {
            matrixItem.setIconRes(R.drawable.haf_action_matrix_off);
            matrixItem
                    .setTitle(planner.getContext()
                            .getString(R.string.haf_descr_matrix_off));
        } else {
            matrixItem.setIconRes(R.drawable.haf_action_matrix_on);
            matrixItem.setTitle(planner.getContext()
                    .getString(R.string.haf_descr_matrix_on));
        }
        // Refresh shows when online and either the matrix is visible or the config enables the
        // refresh button. Example: online, matrix visible, button disabled: shown; same with
        // matrix hidden: removed.
        setRefreshVisible(planner.isOnline()
                && (matrixVisible || AppConfig2.getInstance3()
                .isButtonRefreshEnabled()));
    }

    private void setRefreshVisible(boolean showRefresh) {
        if (showRefresh) {
            planner.addMenuEntry(refreshItem);
        } else {
            planner.removeMenuEntry(refreshItem);
        }
    }
}
