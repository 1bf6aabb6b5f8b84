/*
 * Shows a connection set as a list of rows. Optional previous and next entries become an extra
 * first and last row around the normal connections. getCount, getPosition and getConnectionAt
 * share one index rule: when a previous entry exists, every normal connection sits one position
 * later. Normal rows also get a day header with a per-day count and some hint flags. The header
 * text reaches the footer view through a runnable posted to the main thread.
 */
package de.talnolor.ui.adapter;

import android.content.Context;
import android.support.annotation.AnyThread;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionSet2;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Location2;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.ui.view.ConnectionView;
import de.talnolor.ui.view.EmptyAdapterView;
import de.talnolor.utils.ConnectionMetrics;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.ViewUtils;

public class ConnectionAdapter extends DataListAdapter {
    /**
     * Returned as the footer. Its text and visibility change only in EmptyTextUpdater, which runs
     * on the main thread.
     */
    EmptyAdapterView emptyView;

    /**
     * When true, the address-via hint is never shown, even on the first row.
     */
    private boolean hasExtraHints = false;
    private boolean pushEnabled;

    public ConnectionAdapter(Context context, ConnectionSet2 connection, boolean pushEnabled) {
        super(context, connection);
        this.pushEnabled = pushEnabled;
        this.emptyView = new EmptyAdapterView(context);
        this.emptyView.setProgressMode(false);
    }

    @Override
    public int getCount() {
        // Rows are the connections plus one for each of previous and next. For example, 5
        // connections with both set give 7 rows; with no set at all the count is 0.
        if (connection == null) {
            return 0;
        } else {
            int count = connection.getCount();
            if (connection.getPrevious() != null) {
                count++;
            }
            if (connection.getNext() != null) {
                count++;
            }
            return count;
        }
    }

    @Override
    public View getFooterView(ViewGroup parent) {
        return emptyView;
    }

    public void setHasExtraHints(boolean hasExtraHints) {
        this.hasExtraHints = hasExtraHints;
    }

    @Override
    public View getView(int position, @Nullable ViewGroup parent) {
        // All three enum values are handled, so the trailing null return is never reached.
        switch (getPosition(position)) {
            case FIRST:
                return buildFirstView();
            case LAST:
                return buildLastView();
            case NORMAL:
                // Removes the extra first row from the index. For example, with a previous entry,
                // list position 1 reads connection 0.
                return buildConnectionView(position - ((connection.getPrevious() != null) ? 1 : 0), parent);
        }
        return null;
    }

    public ConnectionPosition getPosition(int position) {
        // FIRST is tested before LAST. So with only a previous entry and no connections, the
        // single row at position 0 is FIRST.
        if (connection.getPrevious() != null && position == 0) {
            return ConnectionPosition.FIRST;
        }
        if (connection.getNext() != null && position == getCount() - 1) {
            return ConnectionPosition.LAST;
        }
        return ConnectionPosition.NORMAL;
    }

    private ConnectionView buildConnectionView(int position, ViewGroup parent) {
        ConnectionView view = createView(connection.getConnection(position), parent);
        // The date header appears on the first connection of each day and shows how many
        // connections fall on that day.
        view.setDateVisible(isNewDay(position));
        view.setDateText(countForDay(position));
        view.setAddressViaHintVisible(hasAddressViaInfo(position));
        view.setSotHintVisible(isSotHintVisible(position));
        view.setPushButtonVisible(isSelectable(), getClickListener());
        view.setupTariffButton(headerHandler);
        return view;
    }

    private ConnectionView buildFirstView() {
        // Built with a null parent, so the inflated view gets no layout params from the list. It
        // has no date header because it lies outside the day grouping.
        ConnectionView firstView = createView(connection.getPrevious(), null);
        firstView.setDateVisible(false);
        firstView.setFirstConnectionDate();
        return firstView;
    }

    private ConnectionView buildLastView() {
        ConnectionView lastView = createView(connection.getNext(), null);
        lastView.setDateVisible(false);
        lastView.setLastConnectionDate();
        return lastView;
    }

    private ConnectionView createView(Connection2 connection, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        final ConnectionView view = (ConnectionView) inflater.inflate(R.layout.haf_connection_view, parent, false);

        ViewUtils.setClickableBackground(view);

        // Here this.connection is the whole set, while the parameter connection is the single row
        // being shown. The metrics and request options come from the set.
        ConnectionRequest request = this.connection.getRequestOptions();

        // The push tracker prefix is passed only when push is enabled; otherwise null goes in its
        // place.
        String trackerPrefixPush = pushEnabled ? "IntervalPushOverviewConnectionInfo" : null;
        view.setConnection(request, connection,
                ConnectionMetrics.maxDepth(this.connection),
                ConnectionMetrics.maxSpan(this.connection), request != null
                        && (request.isSotRequest() || request.getJourneyId()
                        != null), false,
                "ConnectionOverviewConnection", "ConnectionOverviewConnectionInfo", trackerPrefixPush);

        return view;
    }

    public Connection2 getConnectionAt(int pos) {
        switch (getPosition(pos)) {
            case NORMAL:
                return this.connection.getConnection(pos - ((this.connection.getPrevious() != null) ? 1 : 0));
            case FIRST:
                return this.connection.getPrevious();
            case LAST:
                return this.connection.getNext();
        }

        return null;
    }

    /**
     * The position is ignored; every position returns the same whole set.
     */
    public ConnectionSet2 getConnectionSet(int pos) {
        return connection;
    }

    private boolean isNewDay(int index) {
        // Index 0 always starts a day. Any other index starts one when its day number differs from
        // the previous connection's.
        return index == 0 || dayNumber(index) != dayNumber(index - 1);
    }

    /**
     * Scans every connection on each call, so binding all n rows costs on the order of n squared
     * dayNumber calls.
     */
    private int countForDay(int index) {
        int num = 0;
        int dayNum = dayNumber(index);
        for (int i = 0; i < connection.getCount(); i++) {
            num += dayNumber(i) == dayNum ? 1 : 0;
        }
        return num;
    }

    private int dayNumber(int index) {
        Connection2 conn = connection.getConnection(index);
        // Combines the start day with the departure time into a TalnolorDateTime and reads the day
        // back from that value, rather than using the start day directly.
        return new TalnolorDateTime(conn.getStart().getDaysSince1980(), conn.getDeparture().getDepartureTime()).getDaysSince1980();
    }

    private boolean isSotHintVisible(int index) {
        boolean isSotRequest = connection.getRequestOptions() != null && connection.getRequestOptions().isSotRequest();
        if (isSotRequest && connection.getCount() != 0) {
            // The hint shows only on indices 0 and 1, and only when the request is a SOT request
            // and the first connection's ticket name equals this exact string.
            return "MASTERCON-0".equals(connection.getConnection(0).getTicketName()) && index < 2;
        }
        return false;
    }

    private boolean hasAddressViaInfo(int index) {
        // Only row 0 can show this hint. It is true as soon as any non-null via location has a
        // type other than 1.
        if (index == 0 && !hasExtraHints) {
            ConnectionRequest request = connection.getRequestOptions();
            for (int i = 0; request != null && i < request.getViaCount(); i++) {
                Location2 via = request.getViaLocation(i);
                if (via != null && via.getType() != 1) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    @AnyThread
    public void setHeaderText(CharSequence text) {
        // A null header becomes empty text, and EmptyTextUpdater hides the footer for empty text.
        if (text == null) {
            text = "";
        }
        // Callable from any thread because the view change is posted to the main thread.
        ContextUtils.runOnMainThread(new EmptyTextUpdater(this, text));
    }
}
