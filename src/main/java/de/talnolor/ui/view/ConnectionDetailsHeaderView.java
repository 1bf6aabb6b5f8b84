/*
 * A connection header that shows one connection's start and target stations with their times, plus
 * the date, duration, number of changes and price. It supplies these by overriding the getters of
 * ConnectionHeaderView. setData stores the inputs, chooses the boundary legs and posts a text
 * update that reads those getters later. Favorite state is fixed to false and no favorite click
 * listener is supplied.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.AppHost;
import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionSet;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Leg;
import de.talnolor.data.favorites.Favorites;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.utils.PriceFormatter;
import de.talnolor.utils.TextFormatter;

public class ConnectionDetailsHeaderView extends ConnectionHeaderView
{
    private TalnolorDateTime requestTimestamp;
    private Connection2 connection;
    private Leg startStation;
    private Leg endStation;
    private AppHost request;
    private ConnectionRequest query;

    public ConnectionDetailsHeaderView(Context context)
    {
        super(context);
    }

    public ConnectionDetailsHeaderView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ConnectionDetailsHeaderView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public void setData(AppHost request, @Nullable ConnectionRequest query, Connection2 connection)
    {
        this.request = request;
        this.query = query;
        this.connection = connection;

        // By default the header uses the whole connection's departure and arrival.
        startStation = connection.getDeparture();
        endStation = connection.getArrival();

        // With this setting, the start becomes the first section that is a ConnectionSet and the
        // end becomes the last one. For sections [walk, train, bus, walk] where only train and bus
        // match, the start is the train's departure and the end is the bus's arrival. If no
        // section matches, the defaults above remain.
        if (AppConfig2.getInstance3().isShowOnlyStationsInConnDetailsHeader())
        {
            // determine path section containing the start station
            for (int i = 0; i < connection.getLegCount(); i++)
            {
                if (connection.getSection(i) instanceof ConnectionSet)
                {
                    startStation = connection.getSection(i).getDeparture();
                    break;
                }
            }

            // determine path section containing the end station
            for (int i = connection.getLegCount() - 1; i >= 0; i--)
            {
                if (connection.getSection(i) instanceof ConnectionSet)
                {
                    endStation = connection.getSection(i).getArrival();
                    break;
                }
            }
        }

        // Posted only after all fields are set, because the update runs later and reads them
        // through the getters.
        postContentUpdate();
    }

    public void setRequestTimestamp(TalnolorDateTime requestTimestamp)
    {
        this.requestTimestamp = requestTimestamp;
        if (isFavorite())
        {
            Favorites.storeConnection(connection, requestTimestamp);
        }
    }

    @Override
    protected String getStartName()
    {
        // A train name from the query takes precedence over the start station's name.
        if (query != null && query.getTrain() != null)
        {
            return query.getTrain();
        }
        return startStation.getLocation().getName();
    }

    @Override
    protected String getStartDescription()
    {
        // Formats only the start leg's departure time in short form.
        return TextFormatter.formatTimeShort(getContext(), new TalnolorDateTime(0, startStation.getDepartureTime()));
    }

    @Override
    protected String getStartFullDescription()
    {
        // The format resource receives the time first and the name second.
        return getContext().getString(R.string.haf_descr_conn_start_time_station_block, getStartDescription(), getStartName());
    }

    @Override
    protected String getTargetName()
    {
        return endStation.getLocation().getName();
    }

    @Override
    protected String getTargetDescription()
    {
        return TextFormatter.formatTimeShort(getContext(), new TalnolorDateTime(0, endStation.getArrivalTime()));
    }

    @Override
    protected String getTargetFullDescription()
    {
        // Same pattern as the start block, using the arrival time and the target name.
        return getContext().getString(R.string.haf_descr_conn_arrival_time_station_block, getTargetDescription(), getTargetName());
    }

    @Override
    protected String getStartTime()
    {
        TalnolorDateTime date = connection.getStart();
        // Returns null when the connection has no start date.
        return date != null ? TextFormatter.formatDate(getContext(), date) : null;
    }

    @Override
    protected String getDuration()
    {
        // The detailed duration is wrapped in a labelling format string.
        return getContext().getString(R.string.haf_duration_descr, TextFormatter.formatDurationDetailed(getContext(), connection.getTripDuration(), false, true));
    }

    @Override
    protected String getChangesDescription()
    {
        return getContext().getString(R.string.haf_changes_descr, connection.getNumberOfChanges());
    }

    @Override
    protected String getPriceText()
    {
        // The price text is derived from the connection's route data.
        return PriceFormatter.getOverviewPrice(getContext(), connection.getRouteData());
    }

    @Override
    protected Drawable getFavoriteIcon()
    {
        return ContextCompat.getDrawable(getContext(), isFavorite() ? R.drawable.haf_ic_fav_active : R.drawable.haf_ic_fav);
    }

    @Override
    protected View.OnClickListener getFavoriteClickListener()
    {
        // The base constructor reads this once while binding the favorite button, before any
        // fields of this class are set, so the button gets no listener.
        return null;
    }

    @Override
    protected boolean isLoading()
    {
        return false;
    }

    @Override
    protected boolean isFavorite()
    {
        // Always false, so getFavoriteIcon always chooses the inactive icon.
        return false;
    }
}
