/*
 * Creates the HCI request builders, each from the same parts: the version string, the language
 * from the haf_config_language_key3 resource, auth data, feature settings and client details. The
 * three private helpers build those parts from HciConfig and the device on every call, carried in
 * ProductLabels, ViewState and StationItem objects. Every public method therefore throws
 * IllegalArgumentException when HCI_VERSION, HCI_AUTH_TYPE or HCI_CLIENT_ID is not configured.
 * Callers such as HciRequestTask and JourneyDetailsTask build their request with a builder and
 * later use its parser on the result.
 */
package de.talnolor.hci.client;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import de.talnolor.common.R;
import de.talnolor.hci.request.GisRouteRequestBuilder;
import de.talnolor.hci.request.JourneyDetailsRequestBuilder;
import de.talnolor.hci.request.LocationRequestBuilder;
import de.talnolor.hci.request.LocationServiceRequestBuilder;
import de.talnolor.hci.request.OneFieldSearchRequestBuilder;
import de.talnolor.hci.request.ReconstructionRequestBuilder;
import de.talnolor.hci.request.ServerInfoRequestBuilder;
import de.talnolor.hci.request.StationBoardRequestBuilder;
import de.talnolor.hci.request.SubscriptionRequestBuilder;
import de.talnolor.hci.request.TripRequestBuilder;
import de.talnolor.hci.request.TripServiceRequestBuilder;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.ProductLabels;
import de.talnolor.utils.StationItem;
import de.talnolor.utils.ViewState;

/**
 * Handles creation and configuration of HCI service request builders.
 */
public class HciServiceFactory {

    /**
     * Auth values are carried in ProductLabels fields: type as name, aid as short name, password
     * as code and user as long name; only the type is required.
     */
    private static ProductLabels createAuth() {
        ProductLabels auth = new ProductLabels();
        auth.setName(HciConfig.getAuthType());
        auth.setShortName(HciConfig.getAuthAid());
        auth.setCode(HciConfig.getAuthPassword());
        auth.setLongName(HciConfig.getAuthUser());
        return auth;
    }

    /**
     * Client details go into StationItem fields: id as title, name or build version label as
     * subtitle, HCI_CLIENT_L as description when flagged, user agent as icon URL, version code as
     * index and version name as hint.
     */
    private static StationItem createClientInfo(Context context) {
        StationItem client = new StationItem();
        client.setTitle(HciConfig.getClientId());
        if (HciConfig.getClientName() != null) {
            client.setSubtitle(HciConfig.getClientName());
        } else {
            // Without HCI_CLIENT_NAME the build version label is sent in its place.
            client.setSubtitle(ContextUtils.getBuildVersionLabel());
        }
        if (HciConfig.hasClientL()) {
            client.setDescription(HciConfig.getClientL());
        }
        client.setIconUrl(ContextUtils.getUserAgent(context));
        client.setIndex(ContextUtils.getVersionCode());
        client.setHint(ContextUtils.getVersionName(true));
        try {
            // The default display's size is stored as position; if the window service or display
            // lookup fails, position stays unset and the rest is still returned.
            Display d = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point p = new Point();
            d.getSize(p);
            client.setPosition(p);
        } catch (Exception e) {
            // fall through
        }
        return client;
    }

    /**
     * Feature switches map onto ViewState flags: ECO as visible, PLST as clickable, POLY as
     * expanded, tariff as selected and GIS description as enabled, with HCI_EXT as label, which is
     * null when not configured.
     */
    private static ViewState createConfig() {
        ViewState viewState = new ViewState();
        viewState.setVisible(HciConfig.isEcoEnabled());
        viewState.setClickable(HciConfig.isPlstEnabled());
        viewState.setExpanded(HciConfig.isPolyEnabled());
        viewState.setSelected(HciConfig.isTariffEnabled());
        viewState.setEnabled(HciConfig.isGisDescriptionEnabled());
        viewState.setLabel(HciConfig.getHciExt());
        return viewState;
    }

    public static LocationRequestBuilder createService(Context context) {
        Resources res = context.getResources();
        // Only this builder also gets the context and the package that owns the app name resource.
        String pkgName = res.getResourcePackageName(R.string.haf_app_name);
        return new LocationRequestBuilder(HciConfig.getVersionString(), res.getString(R.string.haf_config_language_key3), createAuth(), createConfig(), createClientInfo(context), context, pkgName);
    }

    public static LocationServiceRequestBuilder createLocationService(Context context) {
        Resources res = context.getResources();
        return new LocationServiceRequestBuilder(HciConfig.getVersionString(), res.getString(R.string.haf_config_language_key3), createAuth(), createConfig(), createClientInfo(context));
    }

    public static TripRequestBuilder createAltService(Context context) {
        Resources res = context.getResources();
        // Trip, reconstruction and trip service builders take one extra argument, passed as null
        // here.
        return new TripRequestBuilder(HciConfig.getVersionString(), res.getString(R.string.haf_config_language_key3), createAuth(), createConfig(), createClientInfo(context), null);
    }

    public static StationBoardRequestBuilder createMapService(Context context) {
        Resources res = context.getResources();
        return new StationBoardRequestBuilder(HciConfig.getVersionString(), res.getString(R.string.haf_config_language_key3), createAuth(), createConfig(), createClientInfo(context));
    }

    public static GisRouteRequestBuilder createRouteService(Context context) {
        Resources res = context.getResources();
        // Used by HciRequestTask, which calls buildGisRouteRequest and then the builder's parser
        // on the result.
        return new GisRouteRequestBuilder(HciConfig.getVersionString(), res.getString(R.string.haf_config_language_key3), createAuth(), createConfig(), createClientInfo(context));
    }

    public static JourneyDetailsRequestBuilder createJourneyDetailsService(Context context) {
        Resources res = context.getResources();
        return new JourneyDetailsRequestBuilder(HciConfig.getVersionString(), res.getString(R.string.haf_config_language_key3), createAuth(), createConfig(), createClientInfo(context));
    }

    public static ReconstructionRequestBuilder createStopService(Context context) {
        Resources res = context.getResources();
        return new ReconstructionRequestBuilder(HciConfig.getVersionString(), res.getString(R.string.haf_config_language_key3), createAuth(), createConfig(), createClientInfo(context),null);
    }

    public static TripServiceRequestBuilder createTripService(Context context) {
        Resources res = context.getResources();
        return new TripServiceRequestBuilder(HciConfig.getVersionString(), res.getString(R.string.haf_config_language_key3), createAuth(), createConfig(), createClientInfo(context),null);
    }

    public static ServerInfoRequestBuilder createTicketService(Context context) {
        Resources res = context.getResources();
        return new ServerInfoRequestBuilder(HciConfig.getVersionString(), res.getString(R.string.haf_config_language_key3), createAuth(), createConfig(), createClientInfo(context));
    }

    public static OneFieldSearchRequestBuilder createJourneyService(Context context) {
        Resources res = context.getResources();
        return new OneFieldSearchRequestBuilder(HciConfig.getVersionString(), res.getString(R.string.haf_config_language_key3), createAuth(), createConfig(), createClientInfo(context));
    }

    public static SubscriptionRequestBuilder createTicketDetailService(Context context) {
        Resources res = context.getResources();
        return new SubscriptionRequestBuilder(HciConfig.getVersionString(), res.getString(R.string.haf_config_language_key3), createAuth(), createConfig(), createClientInfo(context));
    }

}
