/*
 * Keeps the app's screens as named stacks of TalnolorFragment in screenStacks, one stack per
 * section such as "connection" or "departure", with currentStack naming the stack on show.
 * Intents, notification actions, menu items and back presses become calls to insertFragment,
 * pushFragmentWithTag or removeStack. These edit the stacks while holding a lock on screenStacks
 * and then pass the new top screen to postScreen, which queues a FragmentSwitchTask on the main
 * thread. attachFragment and setContentLayout swap the layout and the Android fragment shown. When
 * ContextUtils.trackingFlag is set in onCreate, a TabletPageManager shows several stack entries
 * side by side, and many branches hand work to it.
 */
package de.talnolor.app;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import de.talnolor.android.UrlIntentHandler;
import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.menu.TalnolorMenuProvider;
import de.talnolor.app.menu.NavigationDrawerManager;
import de.talnolor.app.menu.NavigationMenuProvider;
import de.talnolor.app.permission.PermissionCallback;
import de.talnolor.app.permission.PermissionRequestHost;
import de.talnolor.app.startup.StartupCoordinator;
import de.talnolor.app.tablet.TabletPageManager;
import de.talnolor.app.tablet.TabletPageManagerFactory;
import de.talnolor.cache.StorageManager;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Location2;
import de.talnolor.data.favorites.Favorites;
import de.talnolor.data.request.RequestParams;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.connection.ConnectionRequestHolder;
import de.talnolor.data.request.hybrid.StationBoardRequest;
import de.talnolor.data.rss.RssChannel;
import de.talnolor.data.rss.RssStore;
import de.talnolor.emergencycontact.overview.ContactOverviewFragment;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.fragments.ViewlessFragment;
import de.talnolor.fragments.WebPageFragment;
import de.talnolor.home.editor.HomeScreenFragment;
import de.talnolor.location.StationTableScreenFactory;
import de.talnolor.location.StationTableTabConfig;
import de.talnolor.location.TabType;
import de.talnolor.location.departure.RequestLauncher;
import de.talnolor.location.departure.StationTableRequestFragment;
import de.talnolor.location2.LocationService;
import de.talnolor.location2.LocationServiceFactory;
import de.talnolor.main.MenuMarker;
import de.talnolor.main.NavigationMenu;
import de.talnolor.main.PushSubscriptionScreen;
import de.talnolor.main.ServerUrlConfig;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.maps.screen.NetworkOverviewScreen;
import de.talnolor.maps.view2.MapOptions;
import de.talnolor.navigation.NavigationService;
import de.talnolor.navigation.events.BaseNavigationManager;
import de.talnolor.navigation.map.NavigateMapScreen;
import de.talnolor.navigation.view.NavigationBannerView;
import de.talnolor.net.UrlRequest;
import de.talnolor.notification.push3.PushSubscriptions;
import de.talnolor.planner.ConnectionWrapper;
import de.talnolor.planner.kidsapp.onboarding.OnboardingFragment;
import de.talnolor.planner.kidsapp.onboarding.OnboardingGate;
import de.talnolor.planner.request.waehlscheibe.DialRequestFragment;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.tracking.TrackingParam;
import de.talnolor.trainsearch.screen.TrainSearchRequestScreen;
import de.talnolor.ticketing.action.TicketStackFactory;
import de.talnolor.ui.events.EventOverviewFragment;
import de.talnolor.ui.history.actions.ConnectionHistoryPlanAction;
import de.talnolor.ui.history.fragment.HistoryFragment;
import de.talnolor.ui.history.quickinput.QuickInputHistoryFragment;
import de.talnolor.ui.history.viewmodel.HistoryListViewModelBuilder;
import de.talnolor.ui.login.LoginFragment;
import de.talnolor.ui.news.fragment.NewsChannelFragment;
import de.talnolor.ui.news.fragment.NewsFeedFragment;
import de.talnolor.ui.notification.push.PushCenterFragment;
import de.talnolor.ui.notification.push.PushMessagesScreen;
import de.talnolor.ui.planner.details.ConnectionRequestScreen;
import de.talnolor.ui.planner.details.OptionsEditDialog;
import de.talnolor.ui.screens.MyTrainEmptyFragment;
import de.talnolor.ui.screens.NearbyJourneysFragment;
import de.talnolor.ui.screens.SettingsScreen;
import de.talnolor.ui.takemethere.edit.TakeMeThereSettingsScreen;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.TextFormatter;
import de.talnolor.utils.UriUtils;
import de.talnolor.utils.ViewUtils;
import de.talnolor.utils.userdata.UserDataHelper;
import de.talnolor.widget.WidgetSettingsScreen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Base activity that manages the screen stacks of the app.
 */
public abstract class TalnolorBaseApp extends AppCompatActivity implements ActivityHost,
        PermissionRequestHost, AppHost, StateListener, NavigationController, FragmentStackManager,
        ActionBarCallback {

    /**
     * Key and storage name under which setActiveStack persists the start stack. getCurrentTag
     * reads the value back only when SETTINGS_MAIN_STACK is enabled in the config.
     */
    private static final String BUNDLE_MAIN_STACK = "mainstack";
    private static final String SETTINGS_CONFIG_STACK = "appstack";
    /**
     * Request code passed to startActivityForResult by openQrScanner. onActivityResult handles a
     * successful result with this code itself and does not pass it on to the registered listeners.
     */
    private static final int REQUEST_CODE_QRSCAN = 999;
    private static final String HOME_TAG = "home";
    /**
     * Location service obtained in onCreate. onStart registers this activity with it and keeps the
     * returned id in sessionId, which onStop passes back to unregister.
     */
    private LocationService stateTracker;
    private int sessionId;
    BaseNavigationManager navigationListener;
    private NavigationServiceConnection navigationServiceConnection;
    /**
     * Result of the latest insertFragment edit. It is 1 when the screen is appended without
     * removing anything, 2 when the stack is cut back to an entry already on it, and 4 when
     * entries were popped or cleared. insertFragment returns this value and pushFragmentWithTag
     * forwards it to setScreen as the navigation action.
     */
    private int stackChangeMode;
    TalnolorFragment pendingScreen;
    /**
     * Created on first use by addResultListener and null until then, so onActivityResult and
     * removeResultListener both check for null first.
     */
    private Vector<ActivityResultListener> resultListeners;
    private int orientation;
    StartupCoordinator startupTask;
    /**
     * Name of the stack on show. onCreate sets it to the start stack, and pushFragmentWithTag and
     * removeStack change it. getFragment returns the top of this stack, and a null stack name in
     * the push methods means this stack.
     */
    String currentStack;
    /**
     * Cached start stack, filled lazily by getCurrentTag and overwritten by setActiveStack. Once
     * it is set, the config and storage are no longer read.
     */
    private String mainStack;
    /**
     * Screen shown as a dialog above the current stack. getFragment(false) prefers it over the
     * stack top. A push, removeStack, goBack or removeFragment of that screen clears it.
     */
    TalnolorFragment dialogScreen;
    NavigationBannerView navigationBanner;
    BasicMapScreen mapScreen;
    /**
     * In tablet mode, the one map screen reused for the livemap stack. removeStack creates it
     * lazily, and insertFragment puts it at the bottom of an empty livemap stack before pushing.
     */
    private BasicMapScreen liveMapScreen;
    TabletPageManager tabletManager;
    NavigationDrawerManager drawerManager;
    private NavigationMenuProvider drawerMenuProvider;
    NavigationMenuProvider navigationMenuProvider;
    private boolean drawerMenuFromIntent;
    /**
     * Handlers registered per intent action through onAction. handleIntent checks them before
     * every built-in action, so registering an action that is also handled below overrides the
     * built-in branch.
     */
    private Map<String, IntentHandler> actionHandlers = new HashMap<>();
    /**
     * Permission callbacks added by addResultCallback. Removal goes through the main handler
     * rather than happening directly.
     */
    List<PermissionCallback> screenListeners = new ArrayList<>();
    boolean drawerEnabled = true;
    /**
     * Set to false in onDestroy. While it is false, onNewIntent starts the startup sequence
     * instead of handling the intent, and startStartup only runs while it is false.
     */
    AtomicBoolean ready = new AtomicBoolean(false);
    private boolean resumed = false;
    /**
     * Keeps startStartup from creating a second StartupCoordinator while one is running. onDestroy
     * clears it after cancelling the task.
     */
    boolean startupInProgress = false;
    /**
     * Maps each stack name to its screens, bottom first. Every method that edits a stack
     * synchronizes on this map. A stack can exist and be empty, for example the livemap stack that
     * removeStack creates.
     */
    final HashMap<String, Stack<TalnolorFragment>> screenStacks = new HashMap<>();
    TalnolorFragment currentScreen = null;
    /**
     * Screen last passed to postScreen. While layoutInvalid is true, a second post of the same
     * screen is dropped.
     */
    private TalnolorFragment lastScreen = null;
    public ViewGroup contentContainer = null;
    private boolean backPressEnabled = true;
    /**
     * State for the "back" quit mode in showQuitConfirm. The first back at the start of the start
     * stack sets exitPending and shows backToast; a back while exitPending is still set finishes
     * the activity.
     */
    boolean exitPending = false;
    Toast backToast = null;
    /**
     * Handler on the main looper. postScreen, removeResultCallback and onRequestPermissionsResult
     * use it so that their work runs on the UI thread after the current call returns.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set to true by setContentLayout once a layout is in place, and reset by
     * onConfigurationChanged on rotation. attachFragment rebuilds the layout whenever it is false,
     * and postScreen only skips repeated screens while it is true.
     */
    public boolean layoutInvalid = false;
    private boolean pendingFlag = false;

    @Override
    public void addResultListener(ActivityResultListener listener) {
        // The Vector is synchronized, so listeners can be added from any thread. They are later
        // called in the order they were added.
        if (resultListeners == null) {
            resultListeners = new Vector<>();
        }

        resultListeners.add(listener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful scan result is consumed here and not forwarded. This branch reads the
        // QR_CODE extra from data, so a RESULT_OK with this request code must come with an intent.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_QRSCAN) {
            String code = data.getStringExtra("de.talnolor.extras.QR_CODE");
            handleQrCode(code);
            return;
        }
        if (resultListeners != null) {
            // Each listener receives the same three arguments. The loop goes by index over the
            // live Vector, so a listener removed during the loop can shift the ones after it.
            for (int i = 0; i < resultListeners.size(); i++) {
                resultListeners.elementAt(i).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Turns a scanned code into a station-board request whose board URL is the code itself. The
     * start location is a placeholder named "QR-Code" with type 99. The request opens in the
     * departure stack; the stack's start screen is created first if it is missing, because the
     * factory takes the stack's bottom screen as the parent.
     */
    private void handleQrCode(String code) {
        StationBoardRequest request = new StationBoardRequest();
        Location2 bogusStation = new Location2("QR-Code");
        bogusStation.setType(99);
        request.setStartLocation(bogusStation);
        request.setStationBoardUrl(code);

        // jump to station table
        if (!screenStacks.containsKey("departure")) {
            openStackScreen("departure");
        }
        TalnolorFragment newTable = StationTableScreenFactory
                .createScreenFromRequest(this, screenStacks.get("departure").firstElement(),
                        new StationTableTabConfig(new TabType[]{TabType.DEPARTURE},
                                TabType.DEPARTURE), request);
        // Mode 7 with no current screen appends after the stack top. changePage true then switches
        // to the departure stack even if another stack is on show.
        pushFragmentWithTag(newTable, null, "departure", 7, true);
    }


    /**
     * These accessors each return this same activity, typed as one of the interfaces it
     * implements, so callers always get the one host object whatever role they ask for.
     */
    @Override
    public ActionBarCallback getTitleHandler() {
        return this;
    }

    @Override
    public PermissionRequestHost getPermissionHandler() {
        return this;
    }

    @Override
    public NavigationController getMapHandler() {
        return this;
    }

    @Override
    public StateListener getDrawerHandler() {
        return this;
    }


    @Override
    public ActivityHost getNavigationHandler() {
        return this;
    }

    /**
     * Creates a screen from a geo: URI.
     *
     * @param scheme scheme containing the parameters
     * @return Fragment to be displayed
     */
    private TalnolorFragment createScreenFromGeo(String scheme) {
        // Newlines become spaces because the trailing (.*) group stops at a line end. Without
        // this, a q= name wrapped across lines would be cut short.
        scheme = scheme.replace('\n', ' ');
        // Group 1 is the latitude, group 7 the longitude, group 13 the letter q or z, and group 14
        // the text after the equals sign. For "52.52,13.40?q=Some+Place", find() yields 52.52,
        // 13.40, q and "Some+Place".
        Pattern r = Pattern.compile("((-)?(\\d)+(\\.)?(\\d)*)(\\s*,\\s*)((-)?(\\d)+(\\.)?(\\d)*)(\\?([qz])=(.*))?");
        Matcher patternMatcher = r.matcher(scheme);
        Location2 destinationPoint = null;
        if (patternMatcher.find()) {
            if (patternMatcher.group(1) != null && patternMatcher.group(7) != null) {
                try {
                    float lat = Float.valueOf(patternMatcher.group(1));
                    float lon = Float.valueOf(patternMatcher.group(7));

                    // Degrees are scaled to integer micro-degrees and truncated. 52.52 becomes
                    // 52520000, and -0.5 becomes -500000.
                    int latE6 = (int) (lat * 1.0E6);
                    int lonE6 = (int) (lon * 1.0E6);

                    // With q=, the destination is a named location only and the parsed coordinates
                    // are not used; pluses in the name become spaces. With z= or no query, it is a
                    // coordinate point named by the target label plus the current date and short
                    // time.
                    if (patternMatcher.group(13) != null && patternMatcher.group(13).equals("q")) {
                        String name = patternMatcher.group(14);
                        if (name != null) {
                            name = name.replace('+', ' ');
                            destinationPoint = new Location2(name);
                        }
                    } else {
                        TalnolorDateTime requestTime = new TalnolorDateTime();
                        String name = getString(R.string.haf_nav_target) + " " + TextFormatter.formatDate(getContext(), requestTime) + " "
                                + TextFormatter.formatTimeShort(getContext(), requestTime);
                        destinationPoint = new Location2(name, lonE6, latE6);

                        try {
                            destinationPoint.setType(3);
                            destinationPoint.setSelected(true);
                        } catch (NumberFormatException ignored) {
                        }
                    }
                } catch (NumberFormatException ignored) {
                }
            }
        }

        // A null destination, for example when the text has no "number,number" pair, makes this
        // method return null. handleIntent then reports the geo intent as not handled.
        if (destinationPoint != null) {
            destinationPoint.setSelected(true);
            destinationPoint.setInactive(true);
            // The origin is an empty location of type 98. The request time is the moment of
            // creation.
            Location2 originPoint = new Location2();
            originPoint.setType(98);
            ConnectionRequest req = new ConnectionRequest(originPoint, destinationPoint,
                    new TalnolorDateTime());

            // The request is only opened here; handleIntent decides on which stack the returned
            // screen goes.
            return ConnectionRequestScreen.openConnectionRequest(this, this, req, false);
        }

        return null;
    }

    /**
     * Returns the field that the screen-switch code keeps. It can differ from getFragment, which
     * reads the stacks directly.
     */
    @Override
    public TalnolorFragment getCurrentFragment() {
        return currentScreen;
    }

    /**
     * Stops listening to events from ActivityResult in current scope.
     *
     * @param listener listener to be unbound
     */
    @Override
    public void removeResultListener(ActivityResultListener listener) {
        // Does nothing if no listener was ever added.
        if (resultListeners != null) {
            resultListeners.remove(listener);
        }
    }

    @Override
    public void onAction(IntentHandler handler, String action) {
        // A later registration for the same action replaces the earlier handler.
        actionHandlers.put(action, handler);
    }

    @Override
    public void onTitleChanged(String action) {
        // Removes the handler registered for this action string, undoing onAction.
        actionHandlers.remove(action);
    }


    /**
     * Handles the action of the current intent.
     */
    public boolean handleIntent() {
        // Returns true when the intent was used and false when it carries nothing usable. Several
        // branches clear the data, the action, some extras or the whole intent, so a later call
        // with the same getIntent() does not repeat the work. Registered action handlers always
        // win over the built-in branches below.
        Intent intent = getIntent();
        if (intent == null || intent.getAction() == null) {
            return false;
        }
        // A drawer menu provider from the intent takes precedence over the application-wide
        // external one. If either exists, drawerMenuFromIntent stops setupDrawer from creating its
        // own default provider.
        NavigationMenuProvider menuProvider = intent.getParcelableExtra("de.talnolor.app.menu.drawer");
        if (menuProvider == null) {
            menuProvider = TalnolorApplication.getExternalMenuProvider();
        }
        if (menuProvider != null) {
            drawerMenuFromIntent = true;
            drawerMenuProvider = menuProvider;
        }

        String action = intent.getAction();
        Uri data = intent.getData();

        if (actionHandlers.containsKey(action)) {
            actionHandlers.get(action).handleIntent(intent);
        } else if (action.equals("ACTION_SHOW_STACK")) {
            if (intent.hasExtra("EXTRA_STACK")) {
                String stackName = intent.getStringExtra("EXTRA_STACK");
                // The named stack is rebuilt unless the intent asks to skip the reset and that
                // stack is already current with screens on it. For example,
                // EXTRA_DISABLE_STACK_RESET=true for the stack on show leaves it untouched, while
                // the same flag for another stack still resets and shows it.
                boolean forceStackReset = !intent.getBooleanExtra("EXTRA_DISABLE_STACK_RESET", false)
                        || !stackName.equals(getCurrentStackName())
                        || screenStacks.get(stackName) == null
                        || screenStacks.get(stackName).empty();
                if (forceStackReset) {
                    removeStack(stackName);
                }
            } else {
                // A missing stack name is only logged, and only in debug builds; the branch still
                // returns true.
                if (ContextUtils.isDebugBuild()) {
                    Log.e("TalnolorBaseApp", "Received showStack-Intent with missing stack-name! " + intent);
                }
            }

        } else if (action.equals("de.talnolor.android.dbmtx.intent.action.QUIT")) {
            // The ExitApp extra ends the whole process. Without it, only this activity finishes.
            if (intent.getBooleanExtra("ExitApp", false)) {
                System.exit(0);
            } else {
                finish();
            }
        } else if (data != null) {
            // The data is cleared before the screen is placed, so handling the same intent again
            // does not open a second request. Mode 12 makes the geo request the only screen of the
            // connection stack.
            if (data.getScheme().equals("geo")) {
                TalnolorFragment geoScreen = createScreenFromGeo(data.getSchemeSpecificPart());
                intent.setData(null);
                if (geoScreen != null) {
                    replaceFragment(geoScreen, null, "connection", 12);
                } else {
                    return false;
                }
                return true;
            } else if (data.getScheme().equals("dbnavigator") && (data.getHost().equals("conrec"))) {
                ConnectionRequest connectionRequest;

                // Any failure, including a missing encoded request (turned into an exception
                // here), drops the whole intent and returns false, so a malformed link opens
                // nothing.
                try {
                    String url = UriUtils.getEncodedRequest(data);
                    if (url == null) {
                        throw new Exception();
                    }
                    connectionRequest = ConnectionRequest.parseRequest(UrlRequest.decode(url));
                    connectionRequest.setSotRequest(true);
                } catch (Exception e) {
                    setIntent(null);
                    return false;
                }

                // The parsed request is marked with setSotRequest(true). It replaces the
                // livesearch stack, and the search starts at once.
                ConnectionRequestScreen fragment = new ConnectionRequestScreen(this);
                fragment.setConnection(connectionRequest);
                replaceFragment(fragment, null, "livesearch", 12);
                fragment.searchNow();
                intent.setData(null);

                return true;
            } else {
                // Every other URI goes to UrlIntentHandler. The result is whatever that handler
                // reports from canHandle.
                UrlIntentHandler intentHandler = UrlIntentHandler.create(this, this, this, data);
                return intentHandler.canHandle();
            }

        } else if ("de.talnolor.framework.TalnolorBaseApp.NAVIGATE".equals(action)) {

            // Only checks that the extras carry a tag. No screen is opened in this branch.
            return intent.getExtras().getString("tag") != null;

        } else if (AppWidgetManager.ACTION_APPWIDGET_CONFIGURE.equals(action)) {

            // The result is set to RESULT_CANCELED with the widget id before anything else. A
            // configuration the user leaves without finishing therefore reports a cancel to the
            // widget host. Clearing the action stops a later handleIntent call from reopening the
            // screen.
            Bundle extras = intent.getExtras();
            int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
            if (extras != null) {
                appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
                        AppWidgetManager.INVALID_APPWIDGET_ID);
            }

            Intent resultValue = new Intent();
            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            setResult(RESULT_CANCELED, resultValue);

            intent.setAction(null);

            if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
                finish();
            } else {
                // The drawer is switched off so that the widget settings screen stands alone.
                // setupDrawer reads this flag when it builds the action bar.
                drawerEnabled = false;

                WidgetSettingsScreen screen = new WidgetSettingsScreen(this, new WidgetUpdateCallback(this, appWidgetId, intent), getWidgetTabs());
                replaceFragment(screen, null, "favorites", 12);
            }
        } else if (action.startsWith("de.talnolor.notification.NotificationAction.")) {
            // The sid extra serves as both the notification id to cancel and the channel id.
            return handleNotificationAction(action, intent.getStringExtra("sid"));
        } else if ("de.talnolor.android.ACTION_SHOW_CONNECTION".equals(action)) {
            // When the planner is disabled, the connection stack is not opened and the intent
            // counts as unhandled.
            return !MainConfig.getInstance().isPlannerDisabled() && openStack("connection");
        } else if ("de.talnolor.android.ACTION_SHOW_LIVESEARCH".equals(action)) {
            if (MainConfig.getInstance().isPlannerDisabled()) {
                return false;
            }
            // Starts from the default request of a new screen with the time set to now. Serialized
            // request parameters in the intent replace it; if they fail to parse, the defaults
            // stay.
            ConnectionRequestScreen fragment = new ConnectionRequestScreen(this);
            ConnectionRequest request = fragment.buildConnectionRequest();
            request.setDate(new TalnolorDateTime());
            if (intent.getByteArrayExtra("de.talnolor.android.EXTRA_REQUESTPARAMS") != null) {
                try {
                    request = new ConnectionRequest(
                            intent.getByteArrayExtra("de.talnolor.android.EXTRA_REQUESTPARAMS"));
                } catch (Exception e) {
                    // if not parsable stick with defaults
                }
            }
            request.setSotRequest(true);
            fragment.setConnection(request);
            replaceFragment(fragment, null, "livesearch", 12);
            intent.setData(null);
            return true;
        } else if ("de.talnolor.android.ACTION_SHOW_FAVORITES".equals(action)) {
            return openStack("favorites");
        } else if ("de.talnolor.android.ACTION_SHOW_STATIONBOARD".equals(action)) {
            return openStack("departure");
        } else if ("de.talnolor.android.ACTION_SHOW_NEARBY".equals(action)
                || "de.talnolor.android.ACTION_SHOW_MOBILITYMAP".equals(action)) {
            return openStack("mobilitymap");
        } else if ("trafficnews".equals(action)) {
            return openStack("trafficnews");
        } else if ("de.talnolor.android.ACTION_SHOW_LIVEMAP".equals(action)) {
            return openStack("livemap");
        } else if ("de.talnolor.android.ACTION_SHOW_PUSH".equals(action)) {
            return openStack("push");
        } else if ("de.talnolor.android.ACTION_SHOW_NETWORKMAPS".equals(action)) {
            return openStack("networkmaps");
        } else if ("de.talnolor.android.ACTION_SHOW_ONTIME".equals(action)) {
            return openStack("ontime");
        } else if ("de.talnolor.android.ACTION_SHOW_SETTINGS".equals(action)) {
            return openStack("settings");
        } else if ("de.talnolor.android.ACTION_SHOW_EVENTS".equals(action)) {
            return openStack("events");
        } else if (action.equals("de.talnolor.android.action.SHOW_NAVIGATION")) {
            if (!screenStacks.containsKey(currentStack)) {
                openStackScreen(currentStack);
            }
            TalnolorFragment currentScreen = getFragment(true);
            if (!(currentScreen instanceof NavigateMapScreen)) {
                replaceFragment(new NavigateMapScreen(this, currentScreen),
                        currentScreen, currentStack, 7);
            }
            return true;
        } else {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                int type = extras.getInt("de.talnolor.android.source");
                String requestData = extras.getString("de.talnolor.android.requestdata");
                if (requestData != null) {
                    RequestParams requestParams = RequestParams.deserialize(
                            requestData);
                    // Unless the intent sets the time extra to false, the stored date is cleared
                    // from the deserialized parameters.
                    if (intent.getBooleanExtra("de.talnolor.android.time", true)) {
                        requestParams.setDate((TalnolorDateTime) null);
                    }

                    boolean search = intent.getBooleanExtra("de.talnolor.android.search", false);

                    // 2: connection request, 1: station board request
                    if (type == 2) {
                        // In tablet mode, the page manager is set to two visible pages before the
                        // request screen opens.
                        if (ContextUtils.trackingFlag) {
                            tabletManager.setVisibleCount(2);
                        }
                        ConnectionRequestScreen.openConnectionRequest(this, this, (ConnectionRequest) requestParams, true, null, search, false);
                    } else if (type == 1) {
                        if (ContextUtils.trackingFlag) {
                            tabletManager.setVisibleCount(2);
                        }
                        RequestLauncher.startRequest(this, this, this, (StationBoardRequest) requestParams, search);
                    }
                    // The request extras are removed after use, so handling the same intent again
                    // falls through to the empty-extras path instead of repeating the request.
                    intent.removeExtra("de.talnolor.android.source");
                    intent.removeExtra("de.talnolor.android.requestdata");
                    intent.removeExtra("de.talnolor.android.time");
                    intent.removeExtra("de.talnolor.android.search");
                    return true;
                }
                // EmptyStartScreen opens a connection request with no origin or destination and
                // the current time.
                if (extras.getBoolean("EmptyStartScreen", false)) {
                    ConnectionRequest req = new ConnectionRequest(null, null,
                            new TalnolorDateTime());
                    ConnectionRequestScreen.openConnectionRequest(this, this, req, true);
                    return true;
                }
            }
            // An intent that matches nothing is dropped, so later calls see no intent.
            setIntent(null);
            return false;
        }
        return true;
    }

    /**
     * The notification is cancelled first, even when the action is unknown. The action suffix then
     * chooses the screen, and an unknown suffix returns false.
     */
    private boolean handleNotificationAction(String action, String channelId) {
        cancelNotification(channelId);

        switch (action) {
            case "de.talnolor.notification.NotificationAction.SHOW_CONNECTION_DETAILS":
            case "de.talnolor.notification.NotificationAction.SHOW_SUBSCRIPTION_MESSAGES":
                return openNotificationScreen(action, channelId);
            case "de.talnolor.notification.NotificationAction.SHOW_RSS_NOTIFICATION":
                return openRssNotification(channelId);
            case "de.talnolor.notification.NotificationAction.SHOW_LINE_NOTIFICATION":
                return openLineNotification(channelId);
            default:
                return false;
        }
    }

    /**
     * The id string is parsed as the integer notification id. A non-numeric or null id throws
     * NumberFormatException, which leaves every notification in place.
     */
    private void cancelNotification(String idString) {
        try {
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(Integer.parseInt(idString));
        } catch (NumberFormatException exception) {
            // no-op
        }
    }

    /**
     * If the channel is no longer subscribed, only the push center is shown. For connection
     * details, the center replaces the push stack and is then told about the channel. For
     * messages, the center is inserted as the base of the stack without being shown, and the
     * message list is appended after it with mode 7 and shown.
     */
    private boolean openNotificationScreen(String action, String channelId) {
        if (ContextUtils.trackingFlag) {
            tabletManager.setVisibleCount(2);
        }
        PushCenterFragment home = new PushCenterFragment(this, null);
        if (!PushSubscriptions.isSubscribed(this, channelId)) {
            replaceFragment(home, null, "push", 12);
            return true;
        }
        switch (action) {
            case "de.talnolor.notification.NotificationAction.SHOW_CONNECTION_DETAILS":
                replaceFragment(home, null, "push", 12);
                home.onChannelChanged(channelId, PushSubscriptions.loadSubscription(this, channelId), home);
                return true;
            case "de.talnolor.notification.NotificationAction.SHOW_SUBSCRIPTION_MESSAGES":
                insertFragment(home, null, "push", 12);
                replaceFragment(new PushMessagesScreen(this, home, channelId),
                        home, "push", 7);
                return true;
            default:
                return false;
        }
    }

    private boolean openLineNotification(String channelId) {
        // The map task runs on the main thread, and this call blocks until it finishes.
        ContextUtils.runOnMainThreadAndWait(new OntimeMapTask(this, channelId));
        return true;
    }

    /**
     * Any error while loading the stored channel is printed and treated as a missing channel,
     * which shows only the news feed. With a channel, the feed becomes the base of the news stack,
     * the channel screen is appended and shown, and its feed is reloaded.
     */
    private boolean openRssNotification(String channelId) {
        RssChannel rssChannel;
        try {
            rssChannel = new RssStore(getContext()).getChannel(channelId);
        } catch (Exception e) {
            e.printStackTrace();
            rssChannel = null;
        }
        NewsFeedFragment home = new NewsFeedFragment(this);
        if (rssChannel != null) {
            insertFragment(home, null, "news", 12);
            NewsChannelFragment rssScreen = new NewsChannelFragment(this, home, rssChannel);
            replaceFragment(rssScreen, home, "news", 7);
            rssScreen.reloadFeed();
        } else {
            replaceFragment(home, null, "news", 12);
        }

        return true;
    }

    /**
     * @return the tabs offered for widgets
     */
    protected String[] getWidgetTabs() {
        // The tab list comes from the WIDGET_TABS config entry. "STATIONTABLE:CONNECTION" is the
        // fallback passed to the config.
        return MainConfig.getInstance()
                .getStringArray("WIDGET_TABS", "STATIONTABLE:CONNECTION");
    }


    /**
     * Makes the named stack the start stack for this run only (not persisted), then shows it
     * through removeStack. Because getCurrentTag now returns it, a back press at the bottom of
     * this stack leads to the quit check. The method always reports success.
     */
    private boolean openStack(String stackName) {
        setActiveStack(stackName, false);
        removeStack(stackName);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The recents-screen label, icon and color are set before super.onCreate. The API check
        // keeps this call off older releases.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Resources res = getResources();
            setTaskDescription(new ActivityManager.TaskDescription(getString(R.string.haf_app_name), BitmapFactory.decodeResource(res, R.mipmap.haf_icon), ContextCompat.getColor(this, R.color.haf_actionbar_background)));
        }

        // request progress bar before any content is set
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

        super.onCreate(savedInstanceState);

        // The splash layout is skipped for ACTION_GET_STOP intents even when SHOW_SPLASH is on.
        boolean showSplash = MainConfig.getInstance().getBoolean("SHOW_SPLASH", false);
        Intent intent = getIntent();
        if (intent != null && intent.getAction() != null &&
                intent.getAction().equals("de.talnolor.android.ACTION_GET_STOP")) {
            showSplash = false;
        }
        if (showSplash) {
            setContentView(R.layout.haf_talnolor_start);

            if (Build.VERSION.SDK_INT >= 21) {
                getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.haf_splash_statusbar));
            }
        }

        // One of two theme styles is applied on top of the theme according to PERL_POSITION_START,
        // which defaults to true.
        boolean perlStart = MainConfig.getInstance().getBoolean("PERL_POSITION_START", true);
        getContext().getTheme().applyStyle(perlStart ? R.style.HaConTheme_PerlStart : R.style.HaConTheme_PerlAfterTime, true);

        TypedValue windowNoTitle = new TypedValue();
        getTheme().resolveAttribute(android.R.attr.windowNoTitle, windowNoTitle, true);

        // The first shown stack is the start stack. This is the onboarding stack whenever
        // OnboardingGate requires onboarding.
        currentStack = getCurrentTag();

        ServerUrlConfig.getInstance();

        System.setProperty("microedition.platform", android.os.Build.MODEL);
        System.setProperty("microedition.pim.version", "1.0");
        System.setProperty("microedition.configuration", "1.1");

        orientation = getResources().getConfiguration().orientation;
        // Tablet mode needs both the TABLET_ENABLED config and a "tablet" screen type resource.
        // The flag is static in ContextUtils, so the rest of the app reads the same value.
        ContextUtils.trackingFlag = MainConfig.getInstance().getBoolean("TABLET_ENABLED", false) && getResources().getString(R.string.haf_screen_type).equals("tablet");

        if (ContextUtils.trackingFlag) {
            tabletManager = TabletPageManagerFactory.create(this);
            tabletManager.setMaxPages(getResources().getInteger(R.integer.tablet_max_content_column_count));
        }

        // Outside tablet mode, the screen is locked to portrait unless
        // LAYOUT_ROTATION_ALWAYS_ENABLED is set.
        if (!ContextUtils.trackingFlag && !MainConfig.getInstance().getBoolean("LAYOUT_ROTATION_ALWAYS_ENABLED", false)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        stateTracker = LocationServiceFactory.getService(getContext());
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The locale is applied to the base context before the activity uses it, so resources and
        // getString resolve in that locale.
        super.attachBaseContext(ContextUtils.applyLocale(newBase));
    }

    @Override
    protected void onStart() {
        TrackingManager.trackEvent("app-brought-to-front");
        super.onStart();
        Intent intent = getIntent();
        if (intent != null) {
            String oldDir = intent.getStringExtra("DataDirectory");
            if (oldDir != null && !"".equals(oldDir.trim())) {
            }
        }

        // Startup runs only if it has not yet finished or started. updateScreen returns early
        // while there is no current stack name.
        startStartup();
        updateScreen();

        // The navigation service is bound only when background navigation is configured. onStop
        // unbinds it and clears the connection.
        if (MainConfig.getInstance().isNavigationBackground()) {
            navigationServiceConnection = new NavigationServiceConnection(this);
            Intent service = new Intent(this, NavigationService.class);
            bindService(service, navigationServiceConnection, BIND_AUTO_CREATE);
        }

        sessionId = stateTracker.addRequest(this);
    }

    @Override
    protected void onResume() {
        // resumed tracks whether the activity is between onResume and onPause.
        resumed = true;
        super.onResume();
        if (drawerManager != null) {
            drawerManager.forceUpdate();
        }

        // One-time user data key setup: when it is needed and not yet complete, the device id is
        // fetched (the true flag is passed as is) and the setup is marked complete with that id.
        UserDataHelper userDataHelper = UserDataHelper.create(this);
        if (userDataHelper.isKeySetupNeeded() && !userDataHelper.isKeySetupComplete()) {
            String deviceId = UserDataHelper.getDeviceId(this, true);
            userDataHelper.markSetupComplete(deviceId);
        }
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // The connection is cleared after unbinding, so a later onStop does not unbind a second
        // time.
        if (navigationServiceConnection != null) {
            unbindService(navigationServiceConnection);
            navigationServiceConnection = null;
        }

        if (navigationBanner != null) {
            navigationBanner.detach((Context) this);
        }

        // The id stored in onStart identifies this activity's registration with the location
        // service.
        stateTracker.removeRequestWithCallback(sessionId, this);
    }

    @Override
    protected void onDestroy() {
        // ready is cleared first so that an onNewIntent arriving during teardown does not handle
        // the intent. The running startup task is cancelled.
        ready.set(false);
        if (startupTask != null) {
            startupTask.cancel();
        }
        startupInProgress = false;
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // The new intent replaces the current one so that handleIntent and the startup sequence
        // both read it through getIntent().
        setIntent(intent);
        if (!ready.get()) {
            startStartup();
        } else {
            handleIntent();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The drawer manager gets the first chance, for example for its toggle.
        if (drawerManager != null && drawerManager.onOptionsItemSelected(item)) {
            return true;
        }

        //up is used as back button wherever possible.
        if (item.getItemId() == android.R.id.home && currentScreen != null) {
            // With up pressed, a refreshable screen is refreshed first. Then, depending on config,
            // up acts like back or resets the stack.
            if (currentScreen.isRefreshable()) {
                currentScreen.refresh();
            }

            if (MainConfig.getInstance().isUseUpLikeBack()) {
                goBack();
            } else {
                if (drawerManager != null) {
                    drawerManager.closeDrawer();
                }
                // In tablet mode, a stack deeper than the visible page count only reloads the
                // pages. In module apps, every stack is dropped and the start stack is rebuilt.
                // Otherwise, the current stack is reset to its first screen.
                if (ContextUtils.trackingFlag && screenStacks.get(currentStack).size() > tabletManager.getPageCount()) {
                    tabletManager.reloadPages();
                } else if (MainConfig.getInstance().getBoolean("USE_MODULES", false)) {
                    //Module app: back to root.
                    screenStacks.clear();
                    removeStack(getCurrentTag());
                } else {
                    //multi-interface: back to start screen
                    removeStack(getCurrentStackName());
                }
            }
        }

        // Phone mode asks only the current screen, then the superclass. Tablet mode asks the map
        // screen, the page manager, and then every added screen from the top of the stack down,
        // stopping at the first that handles the item.
        if (!ContextUtils.trackingFlag && getCurrentFragment() != null) {
            return getCurrentFragment().onOptionsItemSelected(item)
                    || super.onOptionsItemSelected(item);
        }
        //TABLET_MODE: go through content pages backwards and ask them if they have an action for the selected item.
        if (ContextUtils.trackingFlag && screenStacks.get(currentStack) != null) {
            if (mapScreen != null && mapScreen.isAdded() && mapScreen.onOptionsItemSelected(item)) {
                return true;
            }

            if (tabletManager.handleMenuItem(item)) {
                return true;
            }

            Stack<TalnolorFragment> stack = screenStacks.get(currentStack);
            for (int i = stack.size() - 1; i >= 0; i--) {
                TalnolorFragment fragment = stack.get(i);
                if (fragment.isAdded() && fragment.onOptionsItemSelected(item)) {
                    return true;
                }

            }

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean result = true;

        // Tablet mode rebuilds the menu from every added screen of the stack, top first. The
        // dialog screen is added if it is not on the stack, the map screen only when the page
        // manager is not full screen, and the page manager's own items last.
        if (ContextUtils.trackingFlag) {
            menu.clear();

            Stack<TalnolorFragment> stack = screenStacks.get(currentStack);

            if (stack == null) {
                return true;
            }

            boolean foundCurrent = false;
            for (int i = stack.size() - 1; i >= 0; i--) {
                TalnolorFragment fragment = stack.get(i);
                if (fragment.isAdded()) {
                    fragment.populateMenu(this, menu);
                }
                // getFragment(false) can be the dialog screen. foundCurrent records whether it is
                // also on the stack so that its menu is not added twice.
                if (fragment == getFragment(false)) {
                    foundCurrent = true;
                }
            }
            if (!foundCurrent && getFragment(false) != null) {
                getFragment(false).populateMenu(this, menu);
            }
            if (!tabletManager.isFullscreen() && mapScreen != null && mapScreen.isAdded()) {
                mapScreen.populateMenu(this, menu);
            }
            tabletManager.prepareOptionsMenu(this, menu);

        } else if (getFragment(true) != null) {
            result = getFragment(true).populateMenu(this, menu);
        }
        // Phone mode takes the result of the top screen's populateMenu. The menu is shown only if
        // both this result and the superclass agree.
        return super.onCreateOptionsMenu(menu) && result;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (drawerManager != null) {
            drawerManager.onConfigurationChanged(newConfig);
        }
        int oldOrientation = orientation;
        // On a rotation, layoutInvalid is cleared so that the next attach inflates a new layout.
        // The top screen is then pushed again with mode 9. Since it is already on the stack and no
        // current is given, insertFragment only cuts back to it and returns 2, so the same screen
        // reattaches in the new layout.
        if (newConfig.orientation != orientation) {
            orientation = newConfig.orientation;
            layoutInvalid = false;
            updateScreen();

            if (getDialogScreen() == null && getFragment(false) != null) {
                pushFragmentAt(getFragment(false), null, 9);
            }
        }

        if (getCurrentFragment() != null) {
            getCurrentFragment().onConfigurationChanged(newConfig);
        }
        // The tablet page count depends on orientation, so it is read again from resources and the
        // old pages are removed.
        if (ContextUtils.trackingFlag && oldOrientation != orientation) {
            //recalculate max pages
            tabletManager.setMaxPages(getResources().getInteger(R.integer.tablet_max_content_column_count));
            tabletManager.removeAllPages();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while startStartup has switched it off.
        if (backPressEnabled) {
            goBack();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The hardware menu key opens the toolbar's overflow menu instead of the default handling.
        if (keyCode == KeyEvent.KEYCODE_MENU && getSupportActionBar() != null) {
            getSupportActionBar().openOptionsMenu();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Back is applied to the first match, in this order: the dialog screen (which is then
     * cleared), an open drawer, a collapsed tablet view, and finally the current screen. Nothing
     * happens when no screen is on show.
     */
    private void goBack() {

        TalnolorFragment curFragment = getCurrentFragment();
        if (curFragment != null) {
            if (dialogScreen != null) {
                dialogScreen.dispatchBack();
                dialogScreen = null;
            } else if (drawerManager != null && drawerManager.isDrawerOpen()) {
                drawerManager.closeDrawer();
            } else if (ContextUtils.trackingFlag && tabletManager.isCollapsed()) {
                tabletManager.toggleCollapsed();
            } else {
                curFragment.dispatchBack();
            }
        }
    }

    /**
     * Returns the name of the start stack.
     */
    @Override
    public String getCurrentTag() {
        // Onboarding wins on every call and is never cached. Otherwise the order is the persisted
        // choice (only with SETTINGS_MAIN_STACK), then the MAIN_STACK config value, then
        // "connection". The first non-null value is cached in mainStack.
        if (OnboardingGate.isOnboardingRequired(this)){
            return "kidsapp_onboarding";
        }

        if (mainStack == null
                && MainConfig.getInstance().getBoolean("SETTINGS_MAIN_STACK", false)) {
            mainStack = StorageManager.open(SETTINGS_CONFIG_STACK).get(BUNDLE_MAIN_STACK);
        }

        if (mainStack == null) {
            mainStack = MainConfig.getInstance().getString("MAIN_STACK", null);
        }
        if (mainStack == null) {
            mainStack = "connection";
        }
        return mainStack;
    }

    /**
     * Sets the start stack.
     *
     * @param name    the default stack
     * @param persist true if stack should survive app shutdown
     */
    @Override
    public void setActiveStack(String name, boolean persist) {
        // The in-memory value changes at once. Storage is written only when persist is true, and
        // getCurrentTag reads storage only while mainStack is null.
        mainStack = name;
        if (persist) {
            StorageManager.open(SETTINGS_CONFIG_STACK).putString(BUNDLE_MAIN_STACK, mainStack);
        }
    }

    /**
     * Returns Fragment which is associated with the active dialog.
     *
     * @return associated fragment or null, if no dialog is active.
     */
    public TalnolorFragment getDialogScreen() {
        return dialogScreen;
    }


    @Override
    public void pushFragmentWithTag(TalnolorFragment next, TalnolorFragment current, String stackName, int pushMode, boolean changePage) {
        if (ContextUtils.trackingFlag && next != null && next.isMapEnabled()) {
            pushFragment(next);
            return;
        }

        if (next != null && next.getParentScreen() != null) {
            next = next.getParentScreen();
        }
        if (current != null && current.getParentScreen() != null) {
            current = current.getParentScreen();
        }

        if (next != null && next.getHostFragment() != null) {
            next = next.getHostFragment();
        }
        if (current != null && current.getHostFragment() != null) {
            current = current.getHostFragment();
        }

        synchronized (screenStacks) {
            if (stackName == null) {
                stackName = currentStack;
            }

            // A null next means back was pressed at the bottom of a stack. In tablet mode, a
            // viewless or dialog screen on show is replaced by the stack top or a map, and a
            // non-empty livemap or mobilitymap stack shows its map again.
            if (next == null) {
                if (ContextUtils.trackingFlag) {
                    if (currentScreen != null
                            && (currentScreen instanceof ViewlessFragment
                            || currentScreen.getShowsDialog())) {
                        TalnolorFragment newCurrent = getFragment(true);
                        if (newCurrent == null) {
                            if (tabletManager.getMapScreen() != null) {
                                newCurrent = tabletManager.getMapScreen();
                            } else {
                                newCurrent = mapScreen;
                            }
                        }
                        pushFragmentAt(newCurrent, null, 12);
                        return;
                    }
                    if ((stackName.equals("livemap") || stackName.equals("mobilitymap"))
                            && !getStack(stackName).isEmpty()) {
                        TalnolorFragment newScreen;
                        if (tabletManager.isOverlayShown()) {
                            newScreen = tabletManager.getMapScreen();
                        } else if (stackName.equals("livemap") && liveMapScreen != null) {
                            newScreen = liveMapScreen;
                        } else {
                            newScreen = mapScreen;
                        }
                        replaceFragment(newScreen, null, stackName, 12);
                        return;
                    }
                }

                // show start position of current stack
                if (!getCurrentTag().equals(getCurrentStackName())) {
                    removeStack(getCurrentTag());
                } else {
                    showQuitConfirm();
                }
                return;
            }
            // pop dialog when changing or opening other screen
            dialogScreen = null;

            // A screen that was not inserted, or that was inserted into a background stack with
            // changePage false, changes no display. Example: an insert into "news" while "push" is
            // current, with changePage false, only edits the news stack.
            int insertResult = insertFragment(next, current, stackName, pushMode);
            // 8 means the screen was not inserted
            if (insertResult != 8 && (changePage || currentStack.equals(stackName))) {
                // 0x10000 marks a change of the active stack
                int navigationAction = currentStack != stackName ? insertResult | 0x10000 : insertResult;
                currentStack = stackName;
                setScreen(next, navigationAction);
            }
        }
    }

    private void showQuitConfirm() {
        // "confirm" asks in a dialog, "back" needs a second back press while exitPending is set,
        // and "none" finishes at once. Any other value is only logged, so back at that point does
        // nothing.
        String quitMode = MainConfig.getInstance().getQuitConfirmMode();

        if (quitMode.equals("confirm")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.haf_app_ask_quit)
                    .setPositiveButton(R.string.haf_yes, new QuitConfirmListener(this))
                    .setNegativeButton(R.string.haf_no, new BackClickListener(this));
            builder.show();
        } else if (quitMode.equals("back")) {
            if (backToast != null) {
                backToast.cancel();
                backToast = null;
            }
            if (exitPending) {
                finish();
            } else {
                exitPending = true;

                // A timer with a 2000 ms duration and a 2000 ms interval is started next to the
                // toast shown for the first back press.
                new CooldownTimer(this, 2000L, 2000L).start();

                backToast = Toast.makeText(this, R.string.haf_back_will_end, Toast.LENGTH_SHORT);
                backToast.show();
            }
        } else if (quitMode.equals("none")) {
            finish();
        } else {
            Log.e("TalnolorBaseApp", "invalid quit confirm mode " + quitMode);
        }
    }

    @Override
    public TalnolorFragment getFragment(boolean forceDialog) {
        // Pass true to ignore any dialog screen and get the top of the current stack. The result
        // is null when the current stack is missing or empty.
        if (!forceDialog && dialogScreen != null) {
            return dialogScreen;
        }
        if (currentStack != null && screenStacks.get(currentStack) != null
                && !screenStacks.get(currentStack).isEmpty()) {
            return screenStacks.get(currentStack).peek();
        }
        return null;
    }

    @Override
    public String getCurrentStackName() {
        return currentStack;
    }

    @Override
    public Stack<TalnolorFragment> getStack(String stackName) {
        // Returns null, not an empty stack, for a name that has no stack yet.
        if (screenStacks.containsKey(stackName)) {
            return screenStacks.get(stackName);
        } else {
            return null;
        }
    }

    @Override
    public int insertFragment(TalnolorFragment next, TalnolorFragment current, String stackName, int pushMode) {

        //set parent screen if there is one
        if (next != null && next.getParentScreen() != null) {
            next = next.getParentScreen();
        }
        if (current != null && current.getParentScreen() != null) {
            current = current.getParentScreen();
        }

        if (next != null && next.getHostFragment() != null) {
            next = next.getHostFragment();
        }
        if (current != null && current.getHostFragment() != null) {
            current = current.getHostFragment();
        }

        synchronized (screenStacks) {
            if (next instanceof ViewlessFragment) {
                throw new IllegalArgumentException("next is dialog");
            }

            if ((next != null && next.getShowsDialog())
                    || (ContextUtils.trackingFlag && next != null && next.isMapEnabled())) {
                return 8;
            }

            if (next == null) {
                throw new IllegalArgumentException(
                        "added next with null"
                );
            }

            if (stackName == null) {
                stackName = currentStack;
            }

            // A stack that does not exist yet is created with next alone. Naming a current screen
            // in that case throws, because there is nothing it could refer to.
            if (!screenStacks.containsKey(stackName)) {
                if (current != null) {
                    throw new IllegalArgumentException(
                            "current set with empty stack (" + getCurrentStackName() + ")"
                    );
                }

                Stack<TalnolorFragment> stack = new Stack<>();
                stack.push(next);
                screenStacks.put(stackName, stack);
            } else {
                Stack<TalnolorFragment> stack = screenStacks.get(stackName);

                // In tablet mode, an empty livemap stack first gets the shared live map at its
                // bottom, so the new screen lands above it.
                if (ContextUtils.trackingFlag) {
                    if (stackName.equals("livemap")
                            && stack.isEmpty()) {
                        if (liveMapScreen != null) {
                            stack.push(liveMapScreen);
                        }
                    }

                }

                // If next is already on the stack and the mode is not 12, the stack is cut back to
                // next instead of pushing it again. This happens when there is no current, when
                // next is current, or when next lies below current. Example: for [A,B,C], next B
                // and current C, the scan finds B before C, pops C, and leaves [A,B] with mode 2.
                boolean insertBefore = false;
                // next is already on the stack below current
                if (stack.contains(next) && pushMode != 12) {
                    if (current == null || (next == current && stack.contains(current))) {
                        insertBefore = true;
                    } else {
                        for (int i = 0; i < stack.size(); i++) {
                            if (stack.get(i) == current) {
                                break;
                            }
                            if (stack.get(i) == next) {
                                insertBefore = true;
                            }
                        }
                    }
                }

                if (insertBefore) {
                    while (stack.peek() != next) {
                        stack.pop();
                    }
                    stackChangeMode = 2;
                } else {
                    // A current screen that is not on the stack is reported with a stack trace to
                    // tracking and logged, and the insert is refused with 8. Tablet mobilitymap is
                    // exempt and continues with the given current.
                    if (current != null && !stack.contains(current) && !skipStackCheck(stackName)) {
                        //collect information for a fatal error.

                        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
                        StringBuilder sb = new StringBuilder();
                        for (StackTraceElement s : stackTrace) {
                            sb.append(s.toString()).append(";\n");
                        }

                        TrackingManager.trackEvent("internal-error-stackchange",
                                new TrackingParam("current", current.getClass().getCanonicalName()),
                                new TrackingParam("next", next.getClass().getCanonicalName()),
                                new TrackingParam("trace", sb.toString()),
                                new TrackingParam("stack", stackName));

                        Log.e("TALNOLOR View", "error with current:" + current + ", next:" + next
                                + ", stack: " + stackName);

                        Log.e("TALNOLOR View", "current not found on stack ("
                                + stackName + "):" + current.getClass().getCanonicalName()
                                + ", next:" + next.getClass().getCanonicalName());

                        return 8;
                    }

                    // Without a current screen, the stack top serves as current, so mode 7 appends
                    // on top and mode 9 replaces the top.
                    if (current == null && !stack.empty()) {
                        current = stack.peek();
                    }

                    // 7: append after current, 9: replace current, 12: replace whole stack
                    switch (pushMode) {
                        // Example: for [A,B,C] with current B and next D, C is popped and D
                        // pushed, giving [A,B,D] and mode 4. With current C, nothing is popped and
                        // the mode stays 1.
                        case 7:
                            stackChangeMode = 1;
                            while (!stack.empty() && stack.peek() != current) {
                                stack.pop();
                                stackChangeMode = 4;
                            }
                            break;
                        case 9:
                            // Pops up to and including current. For [A,B,C] with current B and
                            // next D, this gives [A,D]. If current is absent, as with mobilitymap,
                            // the stack empties before next is pushed.
                            while (!stack.empty() && stack.pop() != current) {
                            }
                            stackChangeMode = 4;
                            break;
                        case 12:
                            stack.clear();
                            stackChangeMode = 4;
                            break;
                        default:
                            throw new IllegalArgumentException(
                                    "no such mode supported: " + pushMode
                            );
                    }

                    stack.push(next);
                }
            }
        }

        return stackChangeMode;
    }

    private boolean skipStackCheck(String stackName) {
        // Only the mobilitymap stack in tablet mode may be pushed with a current screen that is
        // not on it.
        return ContextUtils.trackingFlag && stackName.equals("mobilitymap");
    }

    @Override
    public void replaceFragment(TalnolorFragment next, TalnolorFragment current, String stackName, int pushMode) {
        // Always switches to the named stack after the edit. A null stack name means the current
        // stack.
        pushFragmentWithTag(next, current, stackName, pushMode, true);
    }

    @Override
    public void pushFragmentAt(TalnolorFragment next, TalnolorFragment current, int pushMode) {
        // Works on the current stack, which pushFragmentWithTag uses when the stack name is null.
        pushFragmentWithTag(next, current, null, pushMode, true);
    }

    /**
     * Creates the start screen of the stack with the given name.
     */
    private void openStackScreen(String stackName) {
        if (openWebStack(stackName)) {
            return;
        }

        if ("connection".equals(stackName)) {
            ConnectionRequestScreen fragment = new ConnectionRequestScreen(this);
            ConnectionRequest request = fragment.buildConnectionRequest();
            request.setSotRequest(false);

            // reset time if not enabled in config
            TalnolorDateTime requestTime = request.getDate();
            // A stored request time is cleared when the config's reset offset has expired for its
            // minute value.
            if (requestTime != null && MainConfig.getInstance().isResetTimeOffsetExpired(requestTime.getMinutes())) {
                request.setDate((TalnolorDateTime) null);
            }

            // The verbund id comes from the launching intent when present. Otherwise it is -1.
            if (getIntent() != null && getIntent().getExtras() != null
                    && getIntent().getExtras().containsKey("de.talnolor.android.EXTRA_CONNECTION_VERBUND")) {
                request.setVerbundId(getIntent().getExtras().getInt("de.talnolor.android.EXTRA_CONNECTION_VERBUND"));
            } else {
                request.setVerbundId(-1);
            }

            fragment.setConnection(request);
            insertFragment(fragment, null, "connection", 12);
        } else if ("departure".equals(stackName)) {
            insertFragment(new StationTableRequestFragment(), null, "departure", 12);
        } else if ("networkmaps".equals(stackName)) {
            String mapPrefix = null;
            String headerText = null;
            mapPrefix = MainConfig.getInstance().getString("NETWORKMAP_GROUP_FILTER_NET", null);
            headerText = MainConfig.getInstance()
                    .getString("NETWORKMAP_WEBVIEW_HEADER_NET", null);
            NetworkOverviewScreen fragment = new NetworkOverviewScreen(this, null, mapPrefix,
                    true, 0, R.drawable.haf_netzplan_preview, headerText);
            insertFragment(fragment, null, "networkmaps", 12);
        } else if ("tarifmaps".equals(stackName)) {
            String mapPrefix = MainConfig.getInstance()
                    .getString("NETWORKMAP_GROUP_FILTER_TARIFF", null);
            NetworkOverviewScreen fragment = new NetworkOverviewScreen(this, null, mapPrefix,
                    false, 0, R.drawable.haf_netzplan_preview);
            insertFragment(fragment, null, "tarifmaps", 12);
        } else if ("settings".equals(stackName)) {
            insertFragment(new SettingsScreen(this, null), null, "settings", 12);
        } else if ("favorites".equals(stackName)) {
            insertFragment(new QuickInputHistoryFragment(this, null), null, "favorites", 12);
        } else if ("tickets".equals(stackName)) {
            throw new IllegalArgumentException("TICKET STACK NOT IMPLEMENTED");
        } else if ("ticket_dlg".equals(stackName) || "ticket_fav".equals(stackName)) {
            // The ticket factory opens the ticket stack itself; this method inserts nothing for
            // it.
            TicketStackFactory.create(this, null, stackName).open((MenuMarker) null);
        } else if ("push".equals(stackName)) {
            insertFragment(new PushCenterFragment(this, null), null, "push", 12);
        } else if ("news".equals(stackName)) {
            insertFragment(new NewsFeedFragment(this), null, "news", 12);
        } else if (HOME_TAG.equals(stackName)) {
            insertFragment(new HomeScreenFragment(this, null), null, HOME_TAG, 12);
        } else if ("trainsearch".equals(stackName)) {
            insertFragment(new TrainSearchRequestScreen(this, null), null, "trainsearch", 12);
        } else if ("my_train".equals(stackName)) {
            insertFragment(new MyTrainEmptyFragment(this), null, "my_train", 12);
        } else if ("mobilitymap".equals(stackName)) {
            insertFragment(new BasicMapScreen("mobilitymap", this, null), null, "mobilitymap", 12);

        } else if ("trafficnews".equals(stackName)) {
            insertFragment(new BasicMapScreen("trafficnews", this, null), null, "trafficnews", 12);
        } else if ("construction".equals(stackName)) {
            String mapPrefix = MainConfig.getInstance().getString("NETWORKMAP_GROUP_FILTER_CONSTR", null);
            NetworkOverviewScreen fragment = new NetworkOverviewScreen(this, null, mapPrefix, false, 0, R.drawable.haf_netzplan_preview);
            insertFragment(fragment, null, "construction", 12);
        } else if ("station_alert".equals(stackName)) {
            throw new IllegalArgumentException("STACK STATION ALERT NOT IMPLEMENTED");
        } else if ("saved_connections".equals(stackName)) {
            HistoryListViewModelBuilder historyBuilder =
                    new HistoryListViewModelBuilder(Favorites.getStoredConnections());
            historyBuilder.setEmptyMessage(R.string.haf_no_saved_trips);

            HistoryFragment fragment = HistoryFragment.create(this, historyBuilder.build());
            fragment.setItemClickListener(new ConnectionHistoryPlanAction(this));

            insertFragment(fragment, null, "saved_connections", 12);
        } else if ("editTakeMe".equals(stackName)) {
            insertFragment(new TakeMeThereSettingsScreen(this, null), null, "editTakeMe", 12);
        } else if ("events".equals(stackName)) {
            insertFragment(new EventOverviewFragment(this, getMapScreen(), null), null, "events", 12);
        } else if ("ontime".equals(stackName)) {
            // With line push enabled, the subscription screen is used; otherwise a plain web page.
            // Both use the INFO_URL config entry after language placeholders are filled in.
            if (MainConfig.getInstance().isLinePushEnabled()) {
                String url = UrlRequest.replaceLanguagePlaceholders(getContext(), MainConfig.getInstance().getStringOrNull("INFO_URL"));
                String title = getResources().getString(R.string.haf_nav_title_ontime);
                insertFragment(new PushSubscriptionScreen(this, null, url, title), null, "ontime", 12);
            } else {
                String url = UrlRequest.replaceLanguagePlaceholders(getContext(), MainConfig.getInstance().getStringOrNull("INFO_URL"));
                String title = getString(R.string.haf_traffic_situation);
                insertFragment(new WebPageFragment(this, null, url, title, true), null, "ontime", 12);
            }
        } else if ("login".equals(stackName)) {
            insertFragment(new LoginFragment(this), null, "login", 12);
        } else if ("faq".equals(stackName)) {
            String url = UrlRequest.replaceLanguagePlaceholders(getContext(), MainConfig.getInstance().getStringOrNull("URL_FAQ"));
            TalnolorFragment friendlenzettelScreen = new WebPageFragment(this, null, url,
                    getString(R.string.haf_nav_title_faq), false, null, false, null);
            ((WebPageFragment) friendlenzettelScreen).setTrackingName("faq");
            insertFragment(friendlenzettelScreen, null, "faq", 12);
        } else if ("journeys".equals(stackName)) {
            insertFragment(new NearbyJourneysFragment(this, null, null), null, "journeys", 12);
        } else if ("kidsapp_connection".equals(stackName)) {
            insertFragment(new DialRequestFragment(), null, "kidsapp_connection", 12);
        } else if ("kidsapp_conn_options".equals(stackName)) {
            insertFragment(new OptionsEditDialog(this, null, new ConnectionWrapper(new ConnectionRequestHolder(true, true)), null), null, "kidsapp_conn_options", 12);
        } else if ("emergency_contacts".equals(stackName)) {
            insertFragment(new ContactOverviewFragment(null), null, "emergency_contacts", 12);
        } else if ("kidsapp_onboarding".equals(stackName)) {
            openKidsappOnboarding();
        } else if ("privacy".equals(stackName)) {
            String url = UrlRequest.replaceLanguagePlaceholders(this, getString(R.string.haf_privacy_link_url));
            TalnolorFragment friendlenzettelScreen = new WebPageFragment(this, null, url,
                    getString(R.string.haf_nav_title_privacy), false, null, false, null);
            insertFragment(friendlenzettelScreen, null, "privacy", 12);
        } else {
            throw new IllegalArgumentException("no such stack: " + stackName);
        }
    }

    private void openUrlStack(String urlKey, int titleRes, String stackName) {
        // The URL comes from the given config key after language placeholders are filled in. The
        // title comes from the given string resource, and the page becomes the stack's only
        // screen.
        insertFragment(new WebPageFragment(this, null,
                        UrlRequest.replaceLanguagePlaceholders(getContext(), MainConfig.getInstance().getStringOrNull(urlKey)),
                        getContext().getString(titleRes), false, null, false, null),
                null, stackName, 12);
    }

    private void openKidsappOnboarding() {
        // The listener receives this activity so it can act when onboarding finishes.
        OnboardingFinishListener onboardingListener = new OnboardingFinishListener(this);
        insertFragment(new OnboardingFragment(this, onboardingListener), null, "kidsapp_onboarding", 12);
    }

    private boolean openWebStack(String stackName) {
        // Returns true when the name is one of the web stacks handled here, which opens that page
        // as the stack's only screen. Otherwise it returns false and openStackScreen goes on.
        if ("faq".equals(stackName)) {
            openUrlStack("URL_FAQ", R.string.haf_nav_title_faq, stackName);
            return true;
        } else if ("sberlin.servicestatus".equals(stackName)) {
            openUrlStack("URL_SBERLIN_SERVICE_STATUS", R.string.haf_nav_title_servicestatus, stackName);
            return true;
        } else if ("sberlin.disruptions".equals(stackName)) {
            openUrlStack("URL_SBERLIN_MOBILITY_DISRUPTIONS", R.string.haf_nav_title_disruptions, stackName);
            return true;
        } else if ("sberlin.ticketinfos".equals(stackName)) {
            openUrlStack("URL_SBERLIN_TICKETINFOS", R.string.haf_nav_title_ticketinfos, stackName);
            return true;
        } else if ("sberlin.tours".equals(stackName)) {
            openUrlStack("URL_SBERLIN_TOURS", R.string.haf_nav_title_tours, stackName);
            return true;
        } else if ("sberlin.currentinfos".equals(stackName)) {
            openUrlStack("URL_SBERLIN_CURRENT_INFOS", R.string.haf_nav_title_currentinfos, stackName);
            return true;
        }
        return false;
    }

    @Override
    public void removeStack(String stackName) {

        synchronized (screenStacks) {
            if (ContextUtils.trackingFlag) {
                tabletManager.setVisibleCount(tabletManager.pageLimitFor(stackName));
            }
            //Open default screen if not available.
            Stack<TalnolorFragment> stack = screenStacks.get(stackName);
            TalnolorFragment newCurrent = null;
            int navigationAction;
            if (stack != null && !stack.isEmpty()) {
                navigationAction = 0;
            } else {
                // The livemap stack starts empty here and gets its map further down. "info" and
                // "departure_qrcode" only open the info menu or the scanner and return without
                // touching the stacks.
                switch (stackName) {
                    case "livemap":
                        screenStacks.put("livemap", new Stack<TalnolorFragment>());
                        navigationAction = 0;
                        break;
                    case "info":
                        new NavigationMenu(this, getFragmentStackManager(), this).showInfo(null);
                        return;
                    case "departure_qrcode":
                        openQrScanner();
                        return;
                    default:
                        openStackScreen(stackName);
                        navigationAction = 1;
                        break;
                }
                stack = screenStacks.get(stackName);
            }

            dialogScreen = null;

            // Reset of the stack on show: only the first screen stays, and a first web page
            // reloads. For livemap, the first screen becomes the shared tablet map or a new map
            // screen. The action value 2 is then posted.
            if (currentStack != null && currentStack.equals(stackName) && !stack.isEmpty()) {
                //reload first screen of the already active stack
                TalnolorFragment firstFragment = stack.get(0);

                if (firstFragment instanceof WebPageFragment) {
                    ((WebPageFragment) firstFragment).loadPage(null, true);
                }
                stack.clear();

                if (stackName.equals("livemap")) {
                    if (ContextUtils.trackingFlag) {
                        if (liveMapScreen == null) {
                            liveMapScreen = new BasicMapScreen("livemap", this, null);
                        }
                        firstFragment = liveMapScreen;
                    } else {
                        firstFragment = new BasicMapScreen("livemap", this, null);
                    }
                }
                stack.add(firstFragment);

                setScreen(firstFragment, 2);
            } else {
                // Switching to another stack: the navigation action carries 0x10000. A new livemap
                // stack gets its map, and otherwise the stack top is shown.
                currentStack = stackName;
                if (ContextUtils.trackingFlag) {
                    tabletManager.setVisibleCount(tabletManager.pageLimitFor(currentStack));
                }
                if (stackName.equals("livemap") && stack.isEmpty()) {
                    if (ContextUtils.trackingFlag) {
                        if (liveMapScreen == null) {
                            liveMapScreen = new BasicMapScreen("livemap", this, null);
                        }
                        newCurrent = liveMapScreen;
                        stack.add(newCurrent);
                    } else {
                        BasicMapScreen liveMap = new BasicMapScreen("livemap", this, null);
                        stack.add(liveMap);
                        newCurrent = liveMap;
                    }
                } else if (!stack.isEmpty()) {
                    newCurrent = stack.peek();
                    navigationAction = 2;
                }

                setScreen(newCurrent, 0x10000 | navigationAction);
            }
        }
    }

    @Override
    public TalnolorFragment getFragmentByTag(String stackName) {
        if (!screenStacks.containsKey(stackName) || screenStacks.get(stackName).isEmpty()) {
            return null;
        }
        return screenStacks.get(stackName).get(0);
    }

    @Override
    public TalnolorFragment getFragmentForStack(String stackName) {
        if (!screenStacks.containsKey(stackName) || screenStacks.get(stackName).isEmpty()) {
            return null;
        }
        Stack<TalnolorFragment> stack = screenStacks.get(stackName);
        return stack.get(stack.size() - 1);
    }

    @Override
    public void showDialog(ViewlessFragment fragment) {
        // The dialog task runs on the main thread, and this call blocks until it finishes.
        ContextUtils.runOnMainThreadAndWait(new ShowDialogTask(this, fragment));
    }

    @Override
    public void removeFragment(TalnolorFragment fragment) {
        // The switch to the top of the active stack dismisses the dialog that is on show.
        if (fragment == dialogScreen) {
            dialogScreen = null;
        }
        TalnolorFragment top = getFragment(true);
        if (top != null) {
            postScreen(top, 0, false);
        }
    }

    @Override
    public void pushFragment(TalnolorFragment fragment) {
        // Runs on the main thread and blocks until the task finishes. In tablet mode,
        // pushFragmentWithTag sends map screens here.
        ContextUtils.runOnMainThreadAndWait(new ShowFragmentTask(this, fragment));
    }

    @Override
    public void setAnimationsEnabled(boolean enabled) {
        // Sets the same flag that setupDrawer reads, so false here makes the next setupDrawer
        // disable the drawer.
        drawerEnabled = enabled;
    }

    public void setScreen(TalnolorFragment screen, int navigationAction) {
        // Posts the switch with notify set to false.
        postScreen(screen, navigationAction, false);
    }

    /**
     * Posts the switch to the given screen to the main thread.
     */
    void postScreen(TalnolorFragment next, int navigationAction, boolean notify) {
        // A repeated post of the same screen while the layout is in place is dropped. After a
        // rotation clears layoutInvalid, the same screen is posted again.
        if (next == lastScreen && layoutInvalid) {
            return;
        }
        lastScreen = next;
        mainHandler.post(new FragmentSwitchTask(this, next, notify, navigationAction));
    }

    private void openQrScanner() {
        // The validation pattern defaults to ".*" and is compiled here. The compiled Pattern
        // travels as a Serializable extra, and setPackage keeps the scan intent inside this app.
        String pattern = AppConfig.getInstance().getString("QR_DEPARTURE_VALIDATION_PATTERN", ".*");
        Intent intent = new Intent("de.talnolor.actions.QRCODE")
                .putExtra("de.talnolor.extras.PATTERN", Pattern.compile(pattern))
                .setPackage(getPackageName());
        startActivityForResult(intent, REQUEST_CODE_QRSCAN);
    }

    /**
     * Updates the visibility of the toolbar for the current screen.
     */
    final void updateToolbar() {
        // The toolbar is hidden for full-screen screens and shown otherwise. Viewless screens,
        // dialogs and tablet map screens leave it as it is. The method reads currentScreen without
        // a null check, so it expects a screen on show.
        if (!(currentScreen instanceof ViewlessFragment) && !currentScreen.getShowsDialog()
                && (!ContextUtils.trackingFlag || !currentScreen.isMapEnabled())) {
            ViewUtils.setVisibleOrGone(findViewById(R.id.toolbar), !currentScreen.isFullScreen());
        }
    }

    /**
     * (De-)activates the drawer depending on the position in the current stack.
     */
    final void updateDrawer() {
        if (getCurrentStackName() == null || drawerManager == null) {
            return;
        }
        // At the start means the stack holds no more screens than fit at once: 1 on phones, the
        // page count on tablets. Example: with 3 tablet pages, a stack of 2 is at the start, while
        // a phone stack of 2 is not.
        int topOfStackOffset;
        if (ContextUtils.trackingFlag) {
            topOfStackOffset = tabletManager.getPageCount();
        } else {
            topOfStackOffset = 1;
        }
        boolean atStartOfStack = screenStacks.get(getCurrentStackName()).size() <= topOfStackOffset;

        if (drawerManager != null) {
            // Without a drawer, the up arrow appears only away from the start. With a drawer, the
            // drawer is usable only at the start and only when the current screen allows back.
            if (drawerManager.isDrawerDisabled()) {
                //if there is no menu, enable the return with up.
                getSupportActionBar().setDisplayHomeAsUpEnabled(!atStartOfStack);
            } else {
                drawerManager.setDrawerEnabled(atStartOfStack && currentScreen.allowsBack());
            }
        }
    }

    @Override
    public void refresh() {
        // Tablet mode only; on phones setPendingStack returns at once.
        setPendingStack(screenStacks.get(currentStack));
    }


    public void setPendingStack(Stack<TalnolorFragment> pendingStack) {
        if (!ContextUtils.trackingFlag) {
            return;
        }
        // The last page is restored on the UI thread from the given stack.
        runOnUiThread(new RestoreLastPageTask(this, pendingStack));
    }

    /**
     * Skipped while the activity is finishing or destroyed. The layout is rebuilt when it is not
     * in place, when there is no current screen, when the layout resource changes, or when the
     * current screen is a dialog.
     */
    void attachFragment(TalnolorFragment fragment) {
        if (isFinishing() || isDestroyed()) {
            return;
        }

        // new screen might need a different layout
        if (!layoutInvalid || currentScreen == null || currentScreen.getLayoutRes() != fragment.getLayoutRes()
                || currentScreen.getShowsDialog()) {
            setContentLayout(fragment.getLayoutRes());
        }

        FragmentManager fragmentMgr = getSupportFragmentManager();

        if (fragmentMgr.isDestroyed()) {
            return;
        }

        // The fragment goes into the content or the tab container according to its layout
        // resource. An already added fragment is not replaced again.
        FragmentTransaction tx = fragmentMgr.beginTransaction();
        tx.disallowAddToBackStack();

        if (fragment.getLayoutRes() == R.layout.haf_mainview_content) {
            if (!fragment.isAdded()) {
                tx.replace(R.id.content_field_view1, fragment);
            }
        } else if ((fragment.getLayoutRes() == R.layout.haf_mainview_tab_scrollview_content
                || fragment.getLayoutRes() == R.layout.haf_mainview_tab_content) && !fragment.isAdded()) {
            tx.replace(R.id.content_field_tab, fragment);
        }

        // State loss is allowed because onSaveInstanceState saves nothing. Running pending
        // transactions at once attaches the fragment before the title is set.
        tx.commitAllowingStateLoss();
        fragmentMgr.executePendingTransactions();

        setTitle(fragment.getTitle());
    }

    /**
     * Runs from setContentLayout when the action bar has no navigation items. It creates the
     * drawer menu provider unless the intent supplied one, adds the bottom menu once, and creates
     * the drawer manager on the first call only.
     */
    private void setupDrawer() {
        contentContainer.postInvalidate();
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayUseLogoEnabled(true);

        setProgressBarIndeterminateVisibility(false);

        if (drawerMenuProvider == null && !drawerMenuFromIntent) {
            drawerMenuProvider = TalnolorApplication.createDrawerMenuProvider(this);
        }

        if (navigationMenuProvider == null) {
            setupMenuProvider();
        }

        if (MainConfig.getInstance().getBoolean("USE_NAVIGATION_DRAWER", true)) {
            if (drawerManager == null) {
                // When both providers are TalnolorMenuProvider, the drawer gets their tags and
                // titles joined, drawer entries first. Otherwise it uses the stack names and
                // titles from the array resources.
                if (navigationMenuProvider instanceof TalnolorMenuProvider
                        && drawerMenuProvider instanceof TalnolorMenuProvider) {
                    ((TalnolorMenuProvider) drawerMenuProvider).prepareMenu(this);
                    List<String> tags = new ArrayList<>(((TalnolorMenuProvider) drawerMenuProvider).getTags());
                    tags.addAll(((TalnolorMenuProvider) navigationMenuProvider).getTags());
                    List<String> titles = new ArrayList<>(((TalnolorMenuProvider) drawerMenuProvider).getTitles());
                    titles.addAll(((TalnolorMenuProvider) navigationMenuProvider).getTitles());
                    drawerManager = new NavigationDrawerManager(this, this,
                            tags.toArray(new String[tags.size()]),
                            titles.toArray(new String[titles.size()]),
                            drawerMenuProvider);
                } else {
                    drawerManager = new NavigationDrawerManager(this, this,
                            R.array.haf_nav_stacknames,
                            R.array.haf_nav_titles,
                            drawerMenuProvider);
                }
            }

            if (drawerEnabled) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            } else {
                actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
                actionBar.setDisplayHomeAsUpEnabled(false);
                actionBar.setDisplayShowTitleEnabled(true);
                actionBar.setHomeButtonEnabled(false);

                drawerManager.disableDrawer();
            }
        }

        updateScreen();
    }

    private void setupMenuProvider() {
        // The bottom menu view is added to the main container only if both the container and the
        // view exist. navigationMenuProvider stays set even when no view was added.
        navigationMenuProvider = TalnolorApplication.createBottomMenuProvider(this);
        if (navigationMenuProvider != null) {
            ViewGroup navContainer = (ViewGroup) findViewById(R.id.main_container);
            View menu = navigationMenuProvider.getNavigationMenu(this, null);
            if (navContainer != null && menu != null) {
                navContainer.addView(menu);
            }
        }
    }

    /**
     * Updates the screen on the main thread.
     */
    public void updateScreen() {
        // Does nothing before a current stack exists. Otherwise the title update runs on the main
        // thread, and this call blocks until it finishes.
        if (getCurrentStackName() == null) {
            return;
        }
        ContextUtils.runOnMainThreadAndWait(new TitleUpdater(this));
    }

    /**
     * Fragments in all four content containers are removed before the views are swapped, so none
     * stays bound to a container that is about to leave the hierarchy. layoutInvalid is set first
     * so that attachFragment knows a layout is in place.
     */
    public void setContentLayout(int layoutRes) {
        layoutInvalid = true;

        FragmentManager fm = getSupportFragmentManager();
        Fragment m1 = fm.findFragmentById(R.id.content_field_view1);
        Fragment m2 = fm.findFragmentById(R.id.content_field_view2);
        Fragment m3 = fm.findFragmentById(R.id.content_field_tab);
        Fragment m4 = fm.findFragmentById(R.id.content_field_map);

        if (m1 != null || m2 != null || m3 != null || m4 != null) {
            FragmentTransaction tx = fm.beginTransaction();
            if (m1 != null) {
                tx.remove(m1);
            }
            if (m2 != null) {
                tx.remove(m2);
            }
            if (m3 != null) {
                tx.remove(m3);
            }
            if (m4 != null) {
                tx.remove(m4);
            }
            tx.commitAllowingStateLoss();
            fm.executePendingTransactions();
        }

        ViewGroup v;

        // Tablet mode always inflates the tablet main view and binds it to the page manager,
        // whatever layoutRes asks for.
        if (ContextUtils.trackingFlag) {
            // inflate tablet layout
            v = (ViewGroup) getLayoutInflater().inflate(R.layout.haf_mainview, contentContainer, false);
            tabletManager.bindView(v);
        } else {
            v = (ViewGroup) this.getLayoutInflater().inflate(layoutRes, null);
        }

        // The first call sets up the shell with drawer, toolbar and navigation banner. Later calls
        // reuse contentContainer and only swap its child.
        if (contentContainer == null) {
            setContentView(R.layout.haf_nav_drawer);
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

            setSupportActionBar(toolbar);

            if (Build.VERSION.SDK_INT >= 21) {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }

            DrawerLayout layout = (DrawerLayout) findViewById(R.id.drawer_layout);
            layout.setStatusBarBackgroundColor(ContextCompat.getColor(this, R.color.haf_statusbar_background));

            navigationBanner = (NavigationBannerView) findViewById(R.id.navigation_banner);
            navigationBanner.setNavigationContext((AppHost) this);
            // A navigation listener that arrived before the banner existed is bound to the banner
            // now.
            if (navigationListener != null) {
                navigationBanner.bindNavigationService(navigationListener);
            }
            contentContainer = (ViewGroup) findViewById(R.id.content_frame);
            ViewCompat.requestApplyInsets(layout);
        }


        // Only the first child is replaced, so the container holds one content view at a time.
        if (contentContainer.getChildCount() > 0) {
            contentContainer.removeViewAt(0);
        }

        contentContainer.addView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        if (ContextUtils.trackingFlag) {
            tabletManager.updateLayout();
        }

        // The drawer setup runs only while the action bar has no navigation items and the drawer
        // is not open.
        if (getSupportActionBar().getNavigationItemCount() == 0
                && (drawerManager == null || !drawerManager.isDrawerOpen())) {
            setupDrawer();
        }
    }


    /**
     * The map screen that other handlers, such as onMapSelected and the tablet back logic, act on.
     * It is null until setMapScreen is called.
     */
    public BasicMapScreen getMapScreen() {
        return mapScreen;
    }

    public void setMapScreen(BasicMapScreen mapScreen) {
        this.mapScreen = mapScreen;
    }

    @Override
    public void onMapSelected(MapOptions selectedMap) {
        // Map commands and coordinate selections are ignored while no map screen is set.
        if (mapScreen != null) {
            mapScreen.executeCommand(selectedMap);
        }
    }

    @Override
    public void onDataChanged(GeoPoint coordinate) {
        if (mapScreen != null) {
            mapScreen.selectCoordinate(coordinate);
        }
    }

    @Override
    public void onStateChanged(boolean navigationState) {
        // Shows or hides the navigation banner according to the reported navigation state, if the
        // banner exists yet.
        if (navigationBanner != null) {
            navigationBanner.setBannerEnabled(navigationState);
        }
    }

    /**
     * Starts the startup tasks unless they are running or already finished.
     */
    private void startStartup() {
        // Back presses stay off from the start of the startup sequence; this method does not
        // switch them back on. The listener receives this activity.
        if (!ready.get() && !startupInProgress) {
            startupInProgress = true;
            startupTask = new StartupCoordinator(this, new ReviewLoadListener(this));
            startupTask.start();

            setBackPressEnabled(false);
        }
    }

    @Override
    public void showFragment(TalnolorFragment fragment) {
        // Overlays exist only in tablet mode, so on phones this does nothing.
        if (ContextUtils.trackingFlag) {
            tabletManager.showOverlay(fragment);
        }
    }

    @Override
    public boolean tryClose(boolean forceClose) {
        // On phones this always returns false. In tablet mode, it returns whether the page manager
        // hid its overlay.
        return ContextUtils.trackingFlag && tabletManager.hideOverlay(forceClose);
    }

    @Override
    public boolean canGoBack() {
        // True only in tablet mode while an overlay is shown.
        return ContextUtils.trackingFlag && tabletManager.isOverlayShown();
    }

    @Override
    public TalnolorFragment getTopFragment() {
        // Returns the bottom screen of the current stack, the same as getFragmentByTag for that
        // stack.
        return screenStacks.get(getCurrentStackName()).get(0);
    }

    public void setBackPressEnabled(boolean enabled) {
        backPressEnabled = enabled;
    }

    @Override
    public void requestPermissions2(@NonNull String[] permissions, int requestCode) {
        // Forwards straight to ActivityCompat. The results come back through
        // onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    @Override
    public void addResultCallback(PermissionCallback listener) {
        // A null callback is ignored.
        if (listener != null) {
            screenListeners.add(listener);
        }
    }

    @Override
    public void removeResultCallback(final PermissionCallback listener) {
        // Removal is posted to the main handler, so it runs after tasks already queued there, such
        // as a ListenerNotifier from onRequestPermissionsResult. A callback can therefore ask to
        // be removed while it is being notified.
        mainHandler.post(new ListenerRemover(this, listener));
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Callbacks are notified from a posted task, after this method returns.
        mainHandler.post(new ListenerNotifier(this, requestCode, permissions, grantResults));
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    @Override
    public FragmentStackManager getFragmentStackManager() {
        return this;
    }

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // nothing is saved
    }

}
