/*
 * Runs when a request fails before any connection set is loaded. The adapter header takes the
 * error message and the loading view is hidden. The rows are then replaced by the adapter's footer
 * alone, with the loading view put in front by setItems, and the group refreshes.
 */
package de.talnolor.ui.groupplanner;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

class NoConnectionTask implements Runnable {
    final ConnectionRequestListener owner;

    final String msg;

    NoConnectionTask(ConnectionRequestListener owner, String msg) {
        this.owner = owner;
        this.msg = msg;
    }

    @Override
    public void run() {
        this.owner.controller.connectionAdapter.setHeaderText(msg);
        this.owner.controller.itemProvider.setLoadingVisible(false);
        final List<View> items = new ArrayList<>(1);
        items.add(this.owner.controller.connectionAdapter.getFooterView(null));
        this.owner.controller.itemProvider.setItems(items);
        this.owner.controller.expandView.refresh();
    }
}
