/*
 * Supplies the child views of a connection group's expandable layout: one cached header view, the
 * row list headed by a loading view, and optional scroll buttons around it. The controller stores
 * rows through setItems, and the layout pulls them through getTrailingViews. A config flag chooses
 * whether the scroll buttons come from one layout below the list or from two layouts, one above
 * and one below. Visibility changes go through Runnables handed to ContextUtils.runOnMainThread.
 */
package de.talnolor.ui.groupplanner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.ui.view.ExpandableView;
import de.talnolor.ui.view.LayoutChildrenProvider;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConnectionGroupItems implements LayoutChildrenProvider {

    /**
     * Null unless the split layout was chosen; getTrailingViews then skips it.
     */
    private View topScrollButtons;
    private View bottomScrollButtons;
    private List<View> items;
    private Context context;
    private ConnectionExpandableView connectionView;
    /**
     * Inflated once and reused, so every setItems call puts this same view at position 0.
     */
    View loadingView;
    /**
     * Set when the buttons are bound and read by the enabler Runnables; null before
     * inflateScrollButtons runs.
     */
    Button firstButton;
    Button lastButton;

    @Override
    public ViewGroup createContainer(ViewGroup container) {
        return inflateItemView(container);
    }

    @SuppressLint("InflateParams")
    public ConnectionGroupItems(Context context) {
        this.context = context;
        loadingView = LayoutInflater.from(context).inflate(R.layout.haf_view_expandable_loading_connection, null);
    }

    public void setLoadingVisible(boolean shown) {
        ContextUtils.runOnMainThread(new LoadingVisibilityTask(this, shown));
    }

    /**
     * The loading view is added to the caller's own list, so that list must accept add. For rows
     * [A, B] it becomes [loading, A, B].
     */
    void setItems(List<View> items) {
        this.items = items;
        addLoadingView();
    }

    private void addLoadingView() {
        items.add(0, loadingView);
    }

    @SuppressLint("InflateParams")
    void inflateScrollButtons(ScrollButtonListener listener) {
        LayoutInflater inflater = LayoutInflater.from(context);

        // The flag defaults to true when unset. With true, one layout below the list holds all
        // four buttons. With false, later and last go in the layout below, and earlier and first
        // in the layout above.
        if (AppConfig2.getInstance3().getBoolean("OVERVIEW_SCROLLBUTTONS_ONLY_BELOW_LIST", true)) {
            bottomScrollButtons = inflater.inflate(R.layout.haf_view_connection_scroll_buttons, null);
            bindLaterButton(bottomScrollButtons, listener);
            bindLastButton(bottomScrollButtons, listener);
            bindEarlierButton(bottomScrollButtons, listener);
            bindFirstButton(bottomScrollButtons, listener);
        } else {
            bottomScrollButtons = inflater.inflate(R.layout.haf_view_connection_scroll_buttons_below, null);
            topScrollButtons = inflater.inflate(R.layout.haf_view_connection_scroll_buttons_above, null);
            bindLaterButton(bottomScrollButtons, listener);
            bindLastButton(bottomScrollButtons, listener);
            bindEarlierButton(topScrollButtons, listener);
            bindFirstButton(topScrollButtons, listener);
        }
    }

    private void bindLaterButton(View scrollButtons, ScrollButtonListener listener) {
        Button buttonLater = scrollButtons.findViewById(R.id.button_later);
        buttonLater.setOnClickListener(new LaterClickListener(this, listener));
    }

    private void bindEarlierButton(View scrollButtons, ScrollButtonListener listener) {
        Button buttonEarlier = scrollButtons.findViewById(R.id.button_earlier);
        buttonEarlier.setOnClickListener(new EarlierClickListener(this, listener));
    }

    private void bindFirstButton(View scrollButtons, ScrollButtonListener listener) {
        firstButton = scrollButtons.findViewById(R.id.button_first);
        firstButton.setOnClickListener(new FirstClickListener(this, listener));
    }

    /**
     * Although the method is named for enabling, the posted FirstButtonEnabler shows or hides the
     * first button (visible or gone).
     */
    void setFirstEnabled(boolean visible) {
        ContextUtils.runOnMainThread(new FirstButtonEnabler(this, visible));
    }

    void setLastEnabled(boolean visible) {
        ContextUtils.runOnMainThread(new LastButtonEnabler(this, visible));
    }

    private void bindLastButton(View scrollButtons, ScrollButtonListener listener) {
        lastButton = scrollButtons.findViewById(R.id.button_last);
        lastButton.setOnClickListener(new LastClickListener(this, listener));
    }

    void setScrollButtonsVisible(boolean visible) {
        ViewUtils.setVisibleOrGone(topScrollButtons, visible);
        ViewUtils.setVisibleOrGone(bottomScrollButtons, visible);
    }

    @Override
    public List<View> getLeadingViews(ViewGroup parent) {
        return Collections.emptyList();
    }

    /**
     * Adds the scroll buttons to the stored list itself and returns that list. With rows [A, B]
     * and both layouts the result is [top, loading, A, B, bottom]. If no rows were stored yet, a
     * new list is created, so the result starts with the loading view.
     */
    @Override
    public List<View> getTrailingViews(ViewGroup parent) {
        if (items == null) {
            setItems(new ArrayList<>());
        }
        if (topScrollButtons != null) {
            items.add(0, topScrollButtons);
        }
        if (bottomScrollButtons != null) {
            items.add(bottomScrollButtons);
        }
        return items;
    }

    /**
     * Inflated once with attachToRoot false and then cached; later calls return the same view
     * whatever parent is passed.
     */
    public ExpandableView inflateItemView(ViewGroup parent) {
        if (connectionView == null) {
            connectionView = (ConnectionExpandableView) LayoutInflater.from(parent.getContext()).inflate(R.layout.haf_view_expandable_item_connection, parent, false);
        }
        return connectionView;
    }

    public final ConnectionExpandableView getConnectionView() {
        return connectionView;
    }


}
