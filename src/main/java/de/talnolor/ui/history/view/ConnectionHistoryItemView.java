/*
 * Shows one stored connection in the history list: departure and arrival times and station names,
 * the start date, and a spoken description that also includes trip duration and number of changes.
 * Each constructor inflates the row layout, and that inflation runs findViews to bind the five
 * text views. setHistoryItem then fills them from the item's connection, after the base class has
 * stored the item and wired its listeners. A swipe delete calls notifyListener, which passes the
 * connection to Favorites.storeStoredConnection.
 */
package de.talnolor.ui.history.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.Connection2;
import de.talnolor.data.favorites.Favorites;
import de.talnolor.data.favorites.StoredConnection;
import de.talnolor.utils.TextFormatter;
import de.talnolor.utils.ViewUtils;

public class ConnectionHistoryItemView extends HistoryItemView<StoredConnection>
{
    private TextView fromTimeView;
    private TextView fromView;
    private TextView toTimeView;
    private TextView toView;
    private TextView timeView;

    public ConnectionHistoryItemView (Context context)
    {
        super(context);
        // Unlike the relation views, each constructor inflates here, after super returns, so the
        // field lookups in findViews run after this class's fields exist.
        inflateLayout(R.layout.haf_view_connection_history_item);
    }

    public ConnectionHistoryItemView (Context context, AttributeSet attrs)
    {
        super(context, attrs);
        inflateLayout(R.layout.haf_view_connection_history_item);
    }

    public ConnectionHistoryItemView (Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        inflateLayout(R.layout.haf_view_connection_history_item);
    }

    @Override
    protected void findViews ()
    {
        super.findViews();
        fromTimeView = findViewById(R.id.text_history_item_from_time);
        fromView = findViewById(R.id.text_history_item_from);
        toTimeView = findViewById(R.id.text_history_item_to_time);
        toView = findViewById(R.id.text_history_item_to);
        timeView = findViewById(R.id.text_history_item_time);
    }

    /**
     * Reached from SwipeDeleteListener when the row is swiped away.
     */
    @Override
    protected void notifyListener ()
    {
        Favorites.storeStoredConnection(historyItem.getConnection());
    }

    /**
     * A favorite click changes nothing here, and FavoriteClickListener then sets the button back
     * to the item's current marked state.
     */
    @Override
    protected void onFavoriteClick (View v)
    {
    }

    @Override
    public void setHistoryItem (@NonNull StoredConnection historyItem)
    {
        // Must run first because it stores historyItem, which the lines below read through
        // this.historyItem.
        super.setHistoryItem(historyItem);
        Connection2 con = this.historyItem.getConnection();
        // Each text view is filled only if findViews found it in the layout.
        if (fromTimeView != null)
            ViewUtils.setText(fromTimeView, TextFormatter.formatTimeOrPlaceholder(getContext(), con.getDeparture().getDepartureTime(), true));
        if (fromView != null)
        {
            ViewUtils.setText(fromView, con.getDeparture().getLocation().getName());
        }
        if (toTimeView != null)
            ViewUtils.setText(toTimeView, TextFormatter.formatTimeOrPlaceholder(getContext(), con.getArrival().getArrivalTime(), true));
        if (toView != null)
        {
            ViewUtils.setText(toView, con.getArrival().getLocation().getName());
        }
        if (timeView != null)
            ViewUtils.setText(timeView, TextFormatter.formatDate(getContext(), con.getStart()));
        // Joins date, departure time, departure station, arrival time and arrival station, then
        // the labelled duration and the labelled change count, with single spaces. Unlike the
        // setters above, this reads every text view without a null check, so all five ids must
        // exist in the layout.
        setContentDescription(timeView.getText() + " " + fromTimeView.getText() + " " + fromView.getText() + " " + toTimeView.getText() + " " + toView.getText() + " " + getContext().getString(R.string.haf_descr_connection_duration) + " " + TextFormatter.formatDuration(getContext(), con.getTripDuration(), false) + " " + getContext().getString(R.string.haf_descr_connection_number_transfer) + " " + con.getNumberOfChanges());

    }
}
