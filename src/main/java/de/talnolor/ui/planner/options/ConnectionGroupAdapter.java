/*
 * List adapter whose rows are expandable views, one for each connection group added through
 * addGroupView; the data set passed in is not what the rows are built from. Each group pairs an
 * ExpandView with a ConnectionGroupController that listens to its expansion and gets the adapter's
 * header handler. The two lists grow in step, and resetViews empties both.
 */
package de.talnolor.ui.planner.options;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.data.ConnectionSet2;
import de.talnolor.data.request.connection.ConnectionTask;
import de.talnolor.data.request.connection.groups.ConnectionGroupConfiguration;
import de.talnolor.ui.adapter.DataListAdapter;
import de.talnolor.ui.details.CollapseDetailsListener;
import de.talnolor.ui.groupplanner.ConnectionGroupController;
import de.talnolor.ui.groupplanner.ConnectionGroupItems;
import de.talnolor.ui.listener.ConnectionHeaderHandler;
import de.talnolor.ui.view.ExpandView;
import de.talnolor.utils.TextFormatter;

import java.util.ArrayList;
import java.util.List;

public class ConnectionGroupAdapter extends DataListAdapter {

    private AppHost app;
    /**
     * Row i of the adapter is views[i]; this list only grows until resetViews.
     */
    private List<ExpandView> views;
    /**
     * Kept in the same order as views, so a later header handler can reach every group.
     */
    private List<ConnectionGroupController> controllers;

    public ConnectionGroupAdapter(AppHost app, ConnectionSet2 data) {
        super(app.getContext(), data);
        this.app = app;
        resetViews();
    }

    /**
     * Replaces both lists; call it before adding groups again, or the earlier groups stay as rows.
     */
    public void resetViews() {
        views = new ArrayList<>();
        controllers = new ArrayList<>();
    }

    @SuppressLint("InflateParams")
    public void addGroupView(ConnectionGroupConfiguration config, ConnectionTask task) {
        // Inflated with no parent because the adapter hands back this same instance for its
        // position.
        ExpandView expandView = (ExpandView) LayoutInflater.from(app.getContext()).inflate(R.layout.haf_view_expandable_grouped_connection, null);
        ConnectionGroupItems items = new ConnectionGroupItems(app.getContext());
        expandView.setContentProvider(items);
        items.getConnectionView().setRightCommandButtonDescription(context.getString(R.string.haf_descr_details_hide));
        items.getConnectionView().setRightCommandButtonListener(new CollapseDetailsListener(expandView, null, app));
        items.getConnectionView().setTitleText(TextFormatter.getConnectionGroupName(context, config));
        // The controller gets the view, the task and the group items so that it can fill the rows
        // on demand.
        ConnectionGroupController controller = new ConnectionGroupController(expandView, app, task, items, config);
        // The overview gives its header handler to this adapter; the group's rows are where it
        // applies.
        controller.setHeaderHandler(headerHandler);
        controllers.add(controller);
        // The controller hears when its own view expands or collapses.
        expandView.addExpandListener(controller);
        views.add(expandView);
        // The list is refreshed after each addition so the new row appears before any auto-expand.
        refresh();
        // Groups configured to auto-show open as soon as they are added.
        if (config.isAutoShow()) {
            expandView.setExpanded(true);
        }
    }

    /**
     * The overview's search may add its groups before the overview's views, and with them this
     * handler, exist: the groups added so far get it too.
     */
    @Override
    public void setHeaderHandler(ConnectionHeaderHandler headerHandler) {
        super.setHeaderHandler(headerHandler);
        for (ConnectionGroupController controller : controllers) {
            controller.setHeaderHandler(headerHandler);
        }
    }

    @Override
    public int getCount() {
        // The count comes from the added groups, not from the data set.
        return views.size();
    }

    @Override
    public View getView(int position, ViewGroup parent) {
        // The parent is ignored; the stored view for that position is returned as is.
        return views.get(position);
    }

    @Override
    public View getFooterView(ViewGroup parent) {
        // This adapter has no footer row.
        return null;
    }

    /**
     * Header text is ignored here.
     */
    @Override
    public void setHeaderText(CharSequence text) {
    }

}
