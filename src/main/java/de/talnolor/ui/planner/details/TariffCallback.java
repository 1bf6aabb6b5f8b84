/*
 * When a tariff is picked in a connection header, a tariff fragment is built from the app context,
 * the owner screen, the picked connection and the owner's own connection, then pushed onto the
 * fragment stack relative to the owner.
 */
package de.talnolor.ui.planner.details;

import de.talnolor.data.Connection2;
import de.talnolor.tariff.TariffFragment;
import de.talnolor.ui.listener.ConnectionHeaderHandler;

class TariffCallback implements ConnectionHeaderHandler {
    final ConnectionOverviewScreen owner;

    TariffCallback(ConnectionOverviewScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onTariffSelected(Connection2 connection) {
        TariffFragment tariffFragment = new TariffFragment(owner.talnolorContext, owner, connection, owner.connection);
        owner.talnolorContext.getFragmentStackManager().pushFragmentAt(tariffFragment, owner, 7);
    }
}
