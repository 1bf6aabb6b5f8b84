/*
 * Drives one expandable group of connections: expanding starts the connection request and
 * collapsing cancels it. Results arrive through the ConnectionRequestListener registered in the
 * constructor. That listener calls buildItems to turn each adapter entry into a clickable row and
 * showItems to pass the rows to ConnectionGroupItems and refresh the ExpandView. Scroll buttons
 * are wired to ScrollButtonsHandler only when the configuration is scrollable.
 */
package de.talnolor.ui.groupplanner;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import de.talnolor.app.AppHost;
import de.talnolor.data.request.connection.ConnectionTask;
import de.talnolor.data.request.connection.groups.ConnectionGroupConfiguration;
import de.talnolor.ui.adapter.ConnectionAdapter;
import de.talnolor.ui.listener.ConnectionHeaderHandler;
import de.talnolor.ui.view.ExpandListener;
import de.talnolor.ui.view.ExpandView;
import de.talnolor.utils.ContextUtils;

import java.util.ArrayList;
import java.util.List;

public class ConnectionGroupController implements ExpandListener {

    AppHost planner;
    ExpandView expandView;
    ConnectionAdapter connectionAdapter;
    ConnectionTask connectionRequest;
    ConnectionGroupItems itemProvider;
    ConnectionGroupConfiguration configuration;

    public ConnectionGroupController(ExpandView expandView, AppHost planner, ConnectionTask connectionRequest, ConnectionGroupItems itemProvider, ConnectionGroupConfiguration configuration) {
        this.configuration = configuration;
        this.itemProvider = itemProvider;
        this.planner = planner;
        this.expandView = expandView;
        // Each group has one adapter holding its current connection set; the row views and their
        // click listeners read from it.
        this.connectionAdapter = new ConnectionAdapter(planner.getContext(), null, false);
        this.connectionRequest = connectionRequest;
        this.connectionRequest.addListener(new ConnectionRequestListener(this));
        // Scroll buttons exist only for scrollable configurations. setScrollButtonsVisible checks
        // the same flag.
        if (configuration.isScrollable()) {
            itemProvider.inflateScrollButtons(new ScrollButtonsHandler(this));
        }
    }


    /**
     * The group's rows hand a tap on a connection's fare to this handler (the overview's).
     */
    public void setHeaderHandler(ConnectionHeaderHandler headerHandler) {
        connectionAdapter.setHeaderHandler(headerHandler);
    }

    @Override
    public void onExpandChanged(ExpandView expandView, boolean expanded) {
        if (expanded) {
            connectionRequest.start();
        } else {
            connectionRequest.cancel();
        }
    }

    /**
     * Non-scrollable groups never inflated scroll buttons, so the update is skipped for them.
     */
    void setScrollButtonsVisible(boolean visible) {
        if (configuration.isScrollable()) {
            ContextUtils.runOnMainThread(new ScrollButtonsUpdater(this, visible));
        }
    }

    /**
     * Builds one row per adapter entry, using a throwaway LinearLayout as the parent, and gives
     * each row a listener bound to its index. An adapter with zero entries gives an empty list,
     * which the request listener treats as no connection.
     */
    List<View> buildItems(ConnectionAdapter connectionAdapter) {
        final List<View> items = new ArrayList<>(connectionAdapter.getCount());
        LinearLayout parent = new LinearLayout(planner.getContext());
        for (int i = 0; i < connectionAdapter.getCount(); i++) {
            final View item = connectionAdapter.getView(i, parent);
            item.setOnClickListener(createClickListener(i));
            items.add(item);
        }
        return items;
    }

    private View.OnClickListener createClickListener(int i) {
        return new ConnectionItemClickListener(this, i);
    }

    /**
     * The list is stored as it is and then gets the loading view inserted at index 0, so it must
     * be mutable. The refresh is posted to the main looper, so it runs after this call returns.
     */
    void showItems(List<View> items) {
        itemProvider.setItems(items);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new ListRefresher(this));
    }


}
