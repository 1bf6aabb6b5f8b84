/*
 * Opens the details page for one connection row when the row is tapped. The index fixed at
 * construction is looked up in the controller's adapter on each click. The page therefore shows
 * whatever connection set the adapter holds at that moment.
 */
package de.talnolor.ui.groupplanner;

import android.view.View;

import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionSet2;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.ui.adapter.ConnectionPosition;
import de.talnolor.ui.planner.details.ConnectionPage;
import de.talnolor.ui.planner.details.ConnectionSelectListener;

class ConnectionItemClickListener implements View.OnClickListener {
    final ConnectionGroupController controller;

    final int index;

    ConnectionItemClickListener(ConnectionGroupController controller, int index) {
        this.controller = controller;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        ConnectionSet2 connectionSet = this.controller.connectionAdapter.getConnectionSet(index);
        Connection2 connection = this.controller.connectionAdapter.getConnectionAt(index);
        TalnolorFragment currentScreen = this.controller.planner.getFragmentStackManager().getFragment(true);
        // Records whether the row is at the first or last position of the adapter; ConnectionPage
        // receives this as a flag.
        boolean isLastOrFirst = this.controller.connectionAdapter.getPosition(index) == ConnectionPosition.FIRST || this.controller.connectionAdapter.getPosition(index) == ConnectionPosition.LAST;
        ConnectionPage newScreen = new ConnectionPage(this.controller.planner, currentScreen, connection, connectionSet, this.controller.connectionRequest, isLastOrFirst);
        // If the current screen listens for selections, it is told about the tap first and is then
        // handed to the new page.
        if (currentScreen instanceof ConnectionSelectListener) {
            ConnectionSelectListener listener = (ConnectionSelectListener) currentScreen;
            listener.onConnectionSelected(connection);
            newScreen.setSelectedConnectionListener(listener);
        }
        this.controller.planner.getFragmentStackManager().pushFragmentAt(newScreen, currentScreen, 7);
    }
}
