/*
 * Starts a trip to a selected place, with the start given by a strategy that is chosen once, from
 * configuration, when the action is built. The strategy then calls back into currentLocation and
 * sendRequest. sendRequest builds the connection request and sends it through HistoryNavigation
 * using the start mode held by this action.
 */
package de.talnolor.ui.history.actions;

import android.view.View;

import de.talnolor.app.AppConfig;
import de.talnolor.app.AppHost;
import de.talnolor.app.MainConfig;
import de.talnolor.app.SearchFillMode;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Location2;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.ui.takemethere.view.ItemSelectionListener;
import de.talnolor.utils.LocationUtils;

public class TakeMeThereAction implements ItemSelectionListener
{
    /**
     * Fixed at construction; it is passed on to every request sent.
     */
    private final SearchFillMode startMode;
    protected final AppHost context;
    private TakeMeThereStrategy strategy;

    public TakeMeThereAction(AppHost context)
    {
        // The default mode comes from MainConfig, while HistoryNavigation reads AppConfig.
        this(context, MainConfig.getInstance().getOnHistoryItemSelected());
    }

    public TakeMeThereAction(AppHost context, SearchFillMode startMode)
    {
        this.context = context;
        this.startMode = startMode;
        // The setting defaults to true, so the checked strategy is used unless it is turned off.
        if (AppConfig.getInstance().getBoolean("TAKEMETHERE_ENTER_START_ON_MISSING_PERMISSION", true))
        {
            strategy = new TakeMeThereCheckedStrategy(this);
        }
        else
        {
            strategy = new TakeMeThereDirectStrategy(this);
        }
    }

    @Override
    public void onItemSelected(View itemView, Location2 location, String placeName)
    {
        strategy.onTakeMeThere(itemView, location, placeName);
    }

    final Location2 currentLocation()
    {
        // Builds a location that stands for the device's current position.
        return LocationUtils.createCurrentPositionLocation(context.getContext());
    }

    protected void sendRequest(Location2 start, Location2 destination)
    {
        // With REQUEST_NOW_SETS_NOW_MODE on (the default), the date stays null. With it off, the
        // request is fixed to the time of this call.
        TalnolorDateTime hdt = null;
        if (!AppConfig.getInstance().getBoolean("REQUEST_NOW_SETS_NOW_MODE", true))
        {
            hdt = new TalnolorDateTime();
        }
        ConnectionRequest cr = new ConnectionRequest(start, destination, hdt);
        HistoryNavigation.startConnectionWithMode(context, cr, startMode);
    }
}
