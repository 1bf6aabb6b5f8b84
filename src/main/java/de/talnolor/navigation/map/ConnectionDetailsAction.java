/*
 * Adds a details entry to the navigation map's menu and opens the connection behind the map when
 * it is chosen. prepareActions enables the entry and adds it only when the owning screen has no
 * host and shows NavigateMapContent. Selecting it disables the entry and pushes a screen for that
 * connection. If the base screen already shows an equal connection, that screen is reused instead
 * of a new ConnectionPage. Any other entry goes to the ActionMenu handling.
 */
package de.talnolor.navigation.map;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.data.Connection2;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.fragments.MenuEntry;
import de.talnolor.ui.planner.ConnectionSource;
import de.talnolor.ui.planner.details.ConnectionPage;
import de.talnolor.utils.ActionMenu;

class ConnectionDetailsAction extends ActionMenu {

    final NavigateMapScreen owner;
    private final MenuEntry detailsAction;
    /**
     * The screen this menu was built for; it is reused as the target or passed as parent to a new
     * ConnectionPage.
     */
    private TalnolorFragment baseScreen;

    ConnectionDetailsAction(NavigateMapScreen navigateMapScreen, AppHost host, TalnolorFragment parent, TalnolorFragment baseScreen) {
        super(host.getContext(), host.getFragmentStackManager(), host, parent, baseScreen);
        this.owner = navigateMapScreen;
        // created once the owning screen is known, as its context provides the label
        this.detailsAction = new MenuEntry(owner.getContext().getString(R.string.haf_navigation_action_details), MenuEntry.ACTION_TYPE_9, 1);

        this.baseScreen = baseScreen;
    }

    public void prepareActions() {
        // Enabled again on every call, since selecting the entry disables it.
        detailsAction.setEnabled(true);
        if (owner.getHost() == null && owner.mapContent instanceof NavigateMapContent) {
            detailsAction.setIconRes(R.drawable.haf_action_connection);
            owner.addMenuEntry(detailsAction);
        }
    }

    @Override
    public void onMenuEntrySelected(MenuEntry action, TalnolorFragment viewLevel) {
        if (action == detailsAction && owner.mapContent instanceof NavigateMapContent) {
            // Disabled before the push, so a second tap cannot push another screen.
            detailsAction.setEnabled(false);

            Connection2 connection = ((NavigateMapContent) owner.mapContent).getConnection();
            owner.talnolorContext.getFragmentStackManager().pushFragmentAt(createTargetScreen(connection), owner, 9);
        } else {
            super.onMenuEntrySelected(action, viewLevel);
        }
    }

    private TalnolorFragment createTargetScreen(Connection2 connection) {
        // Reusing baseScreen avoids opening a second page for the connection already shown;
        // ConnectionPage gets baseScreen as its parent.
        return isCurrentConnection(connection) ? baseScreen : new ConnectionPage(owner.talnolorContext, baseScreen, connection, null, null, false);
    }

    private boolean isCurrentConnection(Connection2 connection) {
        // Matching uses equals on the connections, so an equal but separate object still counts as
        // the current one.
        return baseScreen instanceof ConnectionSource && ((ConnectionSource) baseScreen).getConnection().equals(connection);
    }
}
