/*
 * Shared entry points that the history actions use to start a connection search or a station board
 * search. The configured history-selection mode decides whether the user's current travel profile
 * and routing mode carry over into the request. It also decides whether the search runs at once or
 * only fills the form. A connection request either reuses the request screen already on top of the
 * stack or opens a new one.
 */
package de.talnolor.ui.history.actions;

import android.app.Activity;

import de.talnolor.app.AppConfig;
import de.talnolor.app.AppHost;
import de.talnolor.app.MainConfig;
import de.talnolor.app.SearchFillMode;
import de.talnolor.app.AppPreferences;
import de.talnolor.app.FragmentStackManager;
import de.talnolor.app.permission.PermissionRequestHost;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.connection.ConnectionRequestHolder;
import de.talnolor.data.request.hybrid.StationBoardRequest;
import de.talnolor.location.departure.RequestLauncher;
import de.talnolor.ui.planner.details.ConnectionRequestScreen;

public class HistoryNavigation
{
    /**
     * Uses the app-wide history-selection mode; callers that need another mode call
     * startConnectionWithMode directly.
     */
    public static void startConnection(AppHost host, ConnectionRequest request)
    {
        HistoryNavigation.startConnectionWithMode(host, request, AppConfig.getInstance().getOnHistoryItemSelected());
    }

    public static void startConnectionWithMode(AppHost host, ConnectionRequest request, SearchFillMode historyItemSelect)
    {
        // Continue preferences with current
        if (historyItemSelect != SearchFillMode.SEARCH)
        {
            // The holder's stored request supplies the current profile and routing mode, and the
            // merged request is written back, so it becomes the new stored request.
            ConnectionRequestHolder connectionRequestHolder = new ConnectionRequestHolder();
            ConnectionRequest defaultRequest = connectionRequestHolder.getRequest();
            request.setTravelProfile(defaultRequest.getTravelProfile());
            request.setRoutingMode(defaultRequest.getRoutingMode());
            connectionRequestHolder.setRequest(request);
        }

        // Resolve options
        boolean openComplete = AppConfig.getInstance().getOnHistoryItemSelected() != SearchFillMode.FILL;
        boolean offline = AppPreferences.getInstance().isOffline();

        // Open screen (if needed)
        if (host.getFragmentStackManager().getCurrentFragment() instanceof ConnectionRequestScreen)
        {
            // With HISTORY_STORE_REQUEST_OPTIONS off (it defaults to on), the screen's own current
            // options are kept, and only the ticket filter and via data come from the history
            // request.
            if (!MainConfig.getInstance().getBoolean("HISTORY_STORE_REQUEST_OPTIONS", true))
            {
                ConnectionRequest showPanelRequest = ((ConnectionRequestScreen) host.getFragmentStackManager().getCurrentFragment()).buildConnectionRequest();
                showPanelRequest.setTicketFilter(request.getTicketFilter());
                showPanelRequest.setViaDurations(request.getViaDurations());
                showPanelRequest.setViaLocations(request.getViaLocations());
                request = showPanelRequest;
            }

            ((ConnectionRequestScreen) host.getFragmentStackManager().getCurrentFragment()).setConnection(request);
            ((ConnectionRequestScreen) host.getFragmentStackManager().getCurrentFragment()).searchNow();
        }
        else
        {
            // The last two flags can never both be true. For example, if the mode is not FILL and
            // the app is offline, they are false and true.
            ConnectionRequestScreen.openConnectionRequest(host.getFragmentStackManager(), host, request, true, null, openComplete && !offline, openComplete && offline);
        }
    }

    public static void startLocationRequest(Activity activity, FragmentStackManager fragmentStackManager, PermissionRequestHost permissionHost, StationBoardRequest request)
    {
        // The three flags are, in order: launch unless the mode is FILL, the offline state, and
        // whether the mode is anything but SEARCH.
        RequestLauncher.startRequestWithOptions(
                activity,
				fragmentStackManager,
                permissionHost,
                request,
                AppConfig.getInstance().getOnHistoryItemSelected() != SearchFillMode.FILL,
                AppPreferences.getInstance().isOffline(),
                AppConfig.getInstance().getOnHistoryItemSelected() != SearchFillMode.SEARCH
        );
    }
}
