/*
 * Dispatches an incoming inter-app Uri by its host. map, query, stboard, trainsearch and import
 * each go to a handler that builds a request, opens the matching screen and reports whether the
 * Uri was handled. The import host branches again on the mode parameter. It either rebuilds a
 * connection from an encoded vh request in a background RouteConnectionLoader behind a cancellable
 * loading dialog, or opens station info for a named location. Any exception during dispatch is
 * logged and reported as not handled.
 */
package de.talnolor.android;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import de.talnolor.app.AppConfig2;
import de.talnolor.app.AppHost;
import de.talnolor.app.permission.PermissionRequestHost;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Location2;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.hybrid.StationBoardRequest;
import de.talnolor.data.request.trainsearch.TrainSearchQuery;
import de.talnolor.location.departure.RequestLauncher;
import de.talnolor.net.HttpClient;
import de.talnolor.net.HttpClientFactory;
import de.talnolor.trainsearch.screen.TrainSearchRequestScreen;
import de.talnolor.utils.ContextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

public class InterAppUriParser extends UrlIntentHandler {

    /**
     * Loading dialog for a vh link; ConnectionOpener dismisses it on success and dismissDialog on
     * failure.
     */
    AlertDialog dialog = null;

    public InterAppUriParser(Activity activity, AppHost talnolorApp, PermissionRequestHost controller, Uri dataUri) {
        this.activity = activity;
        this.talnolorApp = talnolorApp;
        this.controller = controller;
        this.uri = dataUri;
    }

    @Override
    public boolean canHandle() {
        String authority = uri.getHost();
        HashMap<String, String> params = parseQueryParams(uri);

        try {
            // A switch on a null String throws NullPointerException, so a Uri without a host ends
            // in the catch and returns false.
            switch (authority) {
                case "map":
                    return showMobilityMap(activity, talnolorApp, controller, params);
                case "query":
                    return startConnectionSearch(talnolorApp, talnolorApp.getContext(), params, null, null, null);
                case "stboard":
                    return startDepartureSearch(talnolorApp, params);
                case "trainsearch":
                    return handleTrainSearch(talnolorApp, params);
                case "import":
                    return handleMode(talnolorApp, params);
                default:
                    return false;
            }
        } catch (Exception e) {
            Log.e("InterAppParser", "Error while parsing Uri", e);
        }
        return false;
    }

    private boolean handleMode(AppHost talnolorApp, HashMap<String, String> params) {
        // A missing mode returns false, and any mode other than the three listed falls through to
        // false.
        if (!params.containsKey("mode")) {
            return false;
        }
        switch (params.get("mode")) {
            case "conrec":
            // conrec and arrival both take the vehicle link path.
            case "arrival":
                return handleVehicleLink(talnolorApp, params);
            case "loc":
                return handleLocationLink(talnolorApp, params);
        }
        return false;
    }

    private boolean handleVehicleLink(AppHost talnolorApp, HashMap<String, String> params) {
        if (!params.containsKey("vh")) {
            return false;
        }

        String requestString;
        try {
            // The vh value is URL-decoded as UTF-8 here, turning for example %7C into | and + into
            // a space, before it is parsed as a connection request.
            requestString = URLDecoder.decode(params.get("vh"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // this can never happen
            return false;
        }
        ConnectionRequest request = ConnectionRequest.parseRequest(requestString);

        // The same client is given to the dialog's cancel listener and to the loader. The method
        // returns true at once, before any connection has loaded.
        HttpClient task = HttpClientFactory.create(talnolorApp.getContext());
        showLoadingDialog(talnolorApp.getContext(), task);
        new Thread(new RouteConnectionLoader(this, talnolorApp, request, task)).start();

        return true;
    }

    /**
     * Both name and lid are required; the link names a station (type 1), whose id lid becomes the
     * location's path label.
     */
    private boolean handleLocationLink(AppHost talnolorApp, HashMap<String, String> params) {
        if (!params.containsKey("name") || !params.containsKey("lid")) {
            return false;
        }

        Location2 location = new Location2(params.get("name"));
        location.setPathLabel(params.get("lid"));
        location.setType(1);

        // A new TalnolorDateTime gives the current time, so the board starts from now.
        StationBoardRequest request = new StationBoardRequest(location, new TalnolorDateTime(), true);

        return RequestLauncher.showLocationInfo(talnolorApp.getContext(), talnolorApp.getFragmentStackManager(), request);
    }

    private void showLoadingDialog(Context context, HttpClient task) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(de.talnolor.android.sbahnberlin.R.string.haf_push_load_connection)
                .setOnCancelListener(new CancelListener(this, task));
        // Waits for the main thread to run the show step, so the dialog is up before the caller
        // starts the loader thread.
        ContextUtils.runOnMainThreadAndWait(new DialogShowRunnable(this, builder));
    }

    /**
     * Called from the loader thread when no connection could be rebuilt; a toast is then posted to
     * the main thread.
     */
    void dismissDialog(Context context) {
        dialog.dismiss();
        ContextUtils.runOnMainThread(new ToastRunnable(this, context));
    }

    private boolean handleTrainSearch(AppHost talnolorApp, HashMap<String, String> params) {
        // A missing input yields an empty train query rather than null.
        String query = "";
        if (params.containsKey("input")) {
            query = params.get("input");
        }

        Location2 station = null;
        if (params.containsKey("station")) {
            station = new Location2(params.get("station"));
            station.setType(1);
            station.setInactive(true);
        }

        TrainSearchQuery request = new TrainSearchQuery();
        request.setTrain(query);
        request.setStartLocation(station);
        request.setDate(parseDateTime(params));
        // A link with neither date nor time gets exact matching and a backward search; adding
        // either parameter turns its flag off.
        request.setExactMatch(!params.containsKey("date"));
        request.setSearchBackward(!params.containsKey("time"));
        // Only the literal value 1 enables the country filter, and the configured filter string
        // may be null.
        if ("1".equals(params.get("countryFilter"))) {
            request.setTrainFilter(AppConfig2.getInstance3().getStringOrNull("TRAINSEARCH_UIC_FILTER"));
        }

        TrainSearchRequestScreen screen = new TrainSearchRequestScreen(talnolorApp, null);
        screen.setRequest(request);
        talnolorApp.getFragmentStackManager().setActiveStack("trainsearch", false);
        talnolorApp.getFragmentStackManager().replaceFragment(screen, null, "trainsearch", 12);

        return true;
    }

    @Override
    protected Location2 parseOrigin(Context context, HashMap<String, String> params) {
        // When the base class finds no origin and isDbMtFeatured is false, the origin falls back
        // to a current-position placeholder of type 98.
        Location2 originLocation = super.parseOrigin(context, params);
        if (originLocation == null && !AppConfig2.getInstance3().isDbMtFeatured()) {
            originLocation = new Location2();
            originLocation.setName(context.getString(de.talnolor.android.sbahnberlin.R.string.haf_current_position));
            originLocation.setType(98);
        }
        return originLocation;
    }

    @Override
    protected String getOptionsKey() {
        return "journeyProducts";
    }
}
