package de.talnolor.main;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.TimePicker;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.TalnolorBaseApp;
import de.talnolor.cache.StorageManager;
import de.talnolor.location.gms.GmsLocationProvider;
import de.talnolor.notification.storage.ReminderStorage;
import de.talnolor.navigation.NavigationService;
import de.talnolor.onboarding.TutorialDialog;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.widget.WidgetUpdater;

import messaging.MessagingHost;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs the app in its host as a user does, for the start command and the job tests: starts the
 * stand-in server (stubs/server), then the launcher activity from the launcher intent, and does
 * the host's part that Robolectric leaves undone: it runs the services that the app starts and
 * hands the app's own intents to its running activity. The user's part: taps on what a screen
 * shows, by its text.
 */
public final class AppDriver {

    /**
     * Lets TabHost's own code run: Robolectric's shadow looks the TabWidget up in the activity. A
     * view's shadow must be a ShadowView, as Robolectric's own one for TabHost is.
     */
    @Implements(TabHost.class)
    public static class PassThroughTabHost extends ShadowViewGroup {
    }

    /** Lets TabSpec's own code run: Robolectric's shadow keeps the indicator to itself. */
    @Implements(TabHost.TabSpec.class)
    public static class PassThroughTabSpec {
    }

    /**
     * One widget manager for the whole app, as the system's one widget service is: Robolectric's
     * shadow keeps the widgets of each context (activity, service) apart.
     */
    @Implements(AppWidgetManager.class)
    public static class SharedAppWidgetManager extends ShadowAppWidgetManager {
        @Implementation
        protected static AppWidgetManager getInstance(Context context) {
            return (AppWidgetManager) context.getApplicationContext().getSystemService(Context.APPWIDGET_SERVICE);
        }
    }

    /** The app's services that the host keeps running, by class name. */
    private static final Map<String, Service> RUNNING = new HashMap<>();

    /** The app's binds to services (bound ones and those unbound since), as the host last counted them. */
    private static int binds;

    public final ActivityController<? extends Activity> controller;

    private AppDriver(ActivityController<? extends Activity> controller) {
        this.controller = controller;
    }

    /** Starts the stand-in server and the app from its launcher intent, and lets the startup chain run. */
    public static AppDriver start() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /**
     * Starts the stand-in server and the app from the given intent, with the activity that the
     * manifest's filters choose for it (or the one it names), and lets the startup chain run.
     */
    public static AppDriver start(Intent intent) throws Exception {
        startServer();
        Application context = RuntimeEnvironment.getApplication();
        // The user's part: the permissions the app asks for on its first start are granted.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_CONTACTS);
        // This test's app is a new process: its storage, reminders and alerts, local broadcasts, location
        // service, widget updater and rate prompt are its own, not those of the app of an earlier test in this
        // JVM (these singletons keep the first context they are given).
        newProcess(StorageManager.class.getName() + ".appContext", ReminderStorage.class.getName() + ".instance",
                "de.talnolor.notification.push3.ConnectionAlertStorage.mInstance",
                LocalBroadcastManager.class.getName() + ".mInstance", GmsLocationProvider.class.getName() + ".instance",
                WidgetUpdater.class.getName() + ".instance", "de.talnolor.reviews.SmartReviewManager.instance",
                "de.talnolor.app.startup2.SmartReviewTask.reviewShown");
        // Its history and favourites are read from its own storage, and its trackers start a new session.
        String favorites = "de.talnolor.data.favorites.Favorites.";
        newProcess(favorites + "favoritesSource", favorites + "historySource", favorites + "storedSource",
                favorites + "allEntries", favorites + "typeOneEntries", favorites + "requestEntries",
                favorites + "connectionEntries", favorites + "storedConnections", TrackingManager.class.getName() + ".currentScreen");
        // The app's tracking session is the one its application opened for this process (TalnolorApplication).
        TrackingManager.stopAll();
        TrackingManager.startTracking(context);
        StorageManager.setContext(context);
        bindServices(context);
        String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                : context.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        Class<? extends Activity> activity = Class.forName(name).asSubclass(Activity.class);
        AppDriver driver = new AppDriver(Robolectric.buildActivity(activity, intent).setup());
        // The messaging host hands the app its token after the first start (stubs/messaging).
        MessagingHost.start(context);
        driver.idle(5_000);
        // The user's part: the tutorial that a first start shows is closed, and the start goes on.
        if (ShadowDialog.getLatestDialog() instanceof TutorialDialog && ShadowDialog.getLatestDialog().isShowing()) {
            driver.tap(context.getString(R.string.haf_tutorial_close));
            driver.idle(3_000);
        }
        return driver;
    }

    /**
     * The host's part for the service that the app binds (NavigationService): Robolectric hands
     * bindService a null binder unless told the service's own. The host creates the service and
     * keeps it running; call before the launcher activity starts.
     */
    public static void bindServices(Application context) {
        RUNNING.clear();
        binds = 0;
        Intent bind = new Intent(context, NavigationService.class);
        Service navigation = Robolectric.buildService(NavigationService.class, bind).create().get();
        RUNNING.put(NavigationService.class.getName(), navigation);
        shadowOf(context).setComponentNameAndServiceForBindService(bind.getComponent(), navigation.onBind(bind));
    }

    /**
     * Starts the stand-in server once in this JVM. It is loaded by the system class loader, outside
     * Robolectric's sandbox, so that it runs as a server apart from the app: on the real clock and
     * with its own copies of the classes it shares with the app.
     */
    public static void startServer() throws Exception {
        Class.forName("server.StandInServer", true, ClassLoader.getSystemClassLoader()).getMethod("start").invoke(null);
    }

    /**
     * Sets the given static fields ("ClassName.field") back to their initial null or false, as a
     * new process of the app starts them; tests in one JVM share the app's static state otherwise.
     */
    public static void newProcess(String... fields) throws Exception {
        for (String name : fields) {
            java.lang.reflect.Field field = Class.forName(name.substring(0, name.lastIndexOf('.')))
                    .getDeclaredField(name.substring(name.lastIndexOf('.') + 1));
            field.setAccessible(true);
            field.set(null, field.getType() == boolean.class ? (Object) false : null);
        }
    }

    /** Calls a static method of a stand-in server class (stubs/server), e.g. an event that only a test sets off. */
    public static Object server(String type, String method, Object... args) throws Exception {
        for (java.lang.reflect.Method m : Class.forName("server." + type, true, ClassLoader.getSystemClassLoader()).getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                return m.invoke(null, args);
            }
        }
        throw new NoSuchMethodException(type + "." + method);
    }

    /**
     * Plans from the drawer's trip planner as a user does, for tomorrow 10:01 (a fixed time of day,
     * so that the answer doesn't depend on when a test runs), and opens the first connection's details.
     */
    public void details(String from, String fromName, String to, String toName) throws Exception {
        drawer("Trip planner");
        pick(R.id.input_start, from, fromName);
        pick(R.id.input_target, to, toName);
        // The date and time dialog: the next day, 10:01.
        activity().findViewById(R.id.button_datetime).performClick();
        idle(500);
        window().findViewById(R.id.button_later).performClick();
        TimePicker time = window().findViewById(R.id.picker_time);
        time.setHour(10);
        time.setMinute(1);
        tap("OK");
        tap("Search");
        idle(2_000);
        tap("10:01");
    }

    /** Sets the device's position on the host, as its location provider reports it. */
    public static void position(double latitude, double longitude) {
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(here);
    }

    public Activity activity() {
        return controller.get();
    }

    public TalnolorBaseApp app() {
        return (TalnolorBaseApp) controller.get();
    }

    /**
     * Lets the main looper and its clock run for about the given time, with short sleeps so that background
     * tasks finish; meanwhile runs each service that the app starts and each job that it schedules
     * to run now, and hands the intents that the app sends to its own activity back to it, as the
     * host does.
     */
    public void idle(long millis) throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Robolectric records each bindService as a started service too; the host starts nothing
            // then (a bind that the app has undone since the last look counts too).
            int seen = binds;
            binds = shadowOf(context).getBoundServiceConnections().size() + shadowOf(context).getUnboundServiceConnections().size();
            for (int newBinds = binds - seen; ; ) {
                Intent service = shadowOf(context).getNextStartedService();
                if (service == null) {
                    break;
                }
                if (newBinds > 0 && RUNNING.containsKey(service.getComponent().getClassName())) {
                    newBinds--;
                } else {
                    runService(service);
                }
            }
            JobScheduler jobs = context.getSystemService(JobScheduler.class);
            for (JobInfo job : jobs.getAllPendingJobs()) {
                if (job.getMinLatencyMillis() == 0) {
                    jobs.cancel(job.getId());
                    runJob(job);
                }
            }
            Intent started = shadowOf(activity()).peekNextStartedActivity();
            if (started != null && started.getComponent() != null
                    && started.getComponent().getClassName().equals(activity().getClass().getName())) {
                controller.newIntent(shadowOf(activity()).getNextStartedActivity());
            }
            Thread.sleep(20);
        }
    }

    /**
     * Starts the activity that the app started last (another than its own), as the host does, and
     * returns a driver for it.
     */
    public AppDriver started() throws Exception {
        Intent intent = shadowOf(activity()).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            throw new AssertionError("the app started no activity of its own: " + intent);
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        AppDriver driver = new AppDriver(Robolectric.buildActivity(type, intent).setup());
        driver.idle(500);
        return driver;
    }

    /**
     * Hands the intent to the service that it names, as the host does for startService: to the
     * running one, else to one that it creates.
     */
    public static Service runService(Intent intent) throws Exception {
        Service service = RUNNING.get(intent.getComponent().getClassName());
        if (service == null || shadowOf(service).isStoppedBySelf()) {
            Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            service = Robolectric.buildService(type, intent).create().get();
            RUNNING.put(type.getName(), service);
        }
        service.onStartCommand(intent, 0, 1);
        return service;
    }

    /** Creates the job's service and starts the job in it, as the host's job scheduler does. */
    public static JobService runJob(JobInfo job) throws Exception {
        Class<? extends JobService> type = Class.forName(job.getService().getClassName()).asSubclass(JobService.class);
        JobService service = Robolectric.buildService(type).create().get();
        service.onStartJob(new JobParameters(null, null, job.getId(), job.getExtras(), job.getTransientExtras(),
                null, 0, true, false, false, null, null, null));
        return service;
    }

    /**
     * Opens the navigation drawer, as its button does (the host's clock runs no animation), scrolls
     * its list to the row when the row is out of view, and taps the row.
     */
    public void drawer(String row) throws Exception {
        DrawerLayout drawer = first(activity().getWindow().getDecorView(), DrawerLayout.class);
        drawer.openDrawer(Gravity.START, false);
        idle(300);
        // A row below the drawer's end comes into view as the user swipes the list up.
        RecyclerView rows = activity().findViewById(R.id.drawer_list);
        if (rows != null) {
            // The list opens where the user left it; a row above comes into view as the user swipes down.
            rows.scrollToPosition(0);
            idle(100);
        }
        for (int i = 0; i < 20 && rows != null && find(rows, row) == null && rows.canScrollVertically(1); i++) {
            rows.scrollBy(0, rows.getHeight() / 2);
            idle(100);
        }
        // The drawer's row, not a text of the same name on the screen behind it.
        View view = rows == null ? null : find(rows, row);
        if (view == null) {
            throw new AssertionError("the drawer shows no row \"" + row + "\": " + texts());
        }
        press(view, row);
        // The app closes the drawer with an animation, which runs as the window is drawn frame by
        // frame; the host draws no frames, so the driver draws them until the drawer is closed.
        Canvas frame = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 100 && drawer.isDrawerVisible(Gravity.START); i++) {
            activity().getWindow().getDecorView().draw(frame);
            idle(20);
        }
    }

    /** The window on top, which the user sees and taps: a dialog the app shows, else the activity's. */
    public View window() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity().getWindow().getDecorView();
    }

    /**
     * Taps the link with the given text in the shown web page, as the host's web engine does, which
     * Robolectric lacks: reads the page that the web view loaded and hands the link's address to
     * the page's WebViewClient.
     */
    public void link(String text) throws Exception {
        WebView web = first(activity().getWindow().getDecorView(), WebView.class);
        String page;
        try (Scanner in = new Scanner(new URL(shadowOf(web).getLastLoadedUrl()).openStream(), "UTF-8")) {
            page = in.useDelimiter("\\A").next();
        }
        Matcher link = Pattern.compile("<a href=\"([^\"]*)\">" + Pattern.quote(text) + "</a>").matcher(page);
        if (!link.find()) {
            throw new AssertionError("the page shows no link \"" + text + "\"");
        }
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1));
        idle(1_000);
    }

    /** The first view of the given class in the tree, depth first. */
    public static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The WebView on screen. Robolectric's WebView loads nothing: webPage and webLink do the engine's part. */
    public WebView webView() {
        List<WebView> views = new ArrayList<>();
        collect(activity().getWindow().getDecorView(), WebView.class, views);
        for (WebView view : views) {
            if (view.isShown()) {
                return view;
            }
        }
        throw new AssertionError("no web page on screen: " + texts());
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), type, found);
        }
    }

    /** The page that the WebView on screen was last told to load, fetched as the WebView does. */
    public String webPage() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(shadowOf(webView()).getLastLoadedUrl()).openConnection();
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Follows a link of the page on screen as a tap on it does: the app's WebViewClient may take it, else the WebView loads it. */
    public void webLink(String href) throws Exception {
        WebView view = webView();
        String url = URI.create(shadowOf(view).getLastLoadedUrl()).resolve(href).toString();
        if (!shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url)) {
            view.loadUrl(url);
        }
        idle(500);
    }

    /**
     * Taps the shown view whose text (hint while empty) or description is the given one (a list row
     * by its item), in the activity's window, else in the dialog shown over it, else in another window
     * over it (a popup menu), newest first.
     */
    public void tap(String text) throws Exception {
        View view = find(activity().getWindow().getDecorView(), text);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (view == null && dialog != null && dialog.isShowing()) {
            // A dialog or bottom sheet shows in a window of its own.
            view = find(dialog.getWindow().getDecorView(), text);
        }
        List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (int i = windows.size() - 1; view == null && i >= 0; i--) {
            view = find(windows.get(i), text);
        }
        if (view == null) {
            throw new AssertionError("nothing on screen shows \"" + text + "\": " + texts());
        }
        press(view, text);
    }

    /** Taps the view, as a finger on it does: the list row that holds it, else its first clickable parent. */
    private void press(View view, String text) throws Exception {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                break;
            }
            if (v.isClickable()) {
                if (!v.isEnabled()) {
                    throw new AssertionError("\"" + text + "\" is shown disabled: a user's tap does nothing");
                }
                v.performClick();
                break;
            }
        }
        idle(1_000);
    }

    /** Whether the shown view with the given text or description takes taps (a disabled button does not). */
    public boolean enabled(String text) {
        View view = find(activity().getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("nothing on screen shows \"" + text + "\": " + texts());
        }
        return view.isEnabled();
    }

    /** The first shown view with the text that a tap reaches (a title of the same text takes none), else the first at all. */
    private static View find(View view, String text) {
        View tappable = find(view, text, true);
        return tappable != null ? tappable : find(view, text, false);
    }

    private static View find(View view, String text, boolean tappable) {
        if (!view.isShown()) {
            return null;
        }
        if (((view instanceof TextView && text.equals(String.valueOf(shown((TextView) view))))
                || text.contentEquals(String.valueOf(view.getContentDescription()))) && (!tappable || tappable(view))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text, tappable);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean tappable(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isClickable() || v.getParent() instanceof AdapterView) {
                return true;
            }
        }
        return false;
    }

    /** Fills a location field (the trip planner's From/To): taps it, types the text and taps the suggestion. */
    public void pick(int field, String typed, String location) throws Exception {
        activity().findViewById(field).performClick();
        idle(1_000);
        type(typed);
        tap(location);
    }

    /** Types the text into the first text field on screen, as the keyboard does, and lets the app answer. */
    public void type(String text) throws Exception {
        first(activity().getWindow().getDecorView(), EditText.class).setText(text);
        idle(2_500);
    }

    /** The texts on screen, in layout order, then those of a dialog shown over it; an empty field gives its hint. */
    public List<String> texts() {
        List<String> texts = texts(activity().getWindow().getDecorView());
        // Then those of a dialog that the app shows over it.
        if (window() != activity().getWindow().getDecorView()) {
            texts.addAll(texts(window()));
        }
        return texts;
    }

    /** The texts of another window (a dialog's, another activity's) or of a view outside the window (a widget's), in layout order. */
    public static List<String> texts(View window) {
        List<String> texts = new ArrayList<>();
        collectTexts(window, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = shown((TextView) view);
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** What a text view shows: its text, or its hint while empty. */
    private static CharSequence shown(TextView view) {
        return view.getText().length() > 0 ? view.getText() : view.getHint();
    }

    /**
     * Draws the window once, as the host draws a frame (Robolectric draws none): views that load
     * what they show when drawn (map tiles) ask for it then. Returns the frame.
     */
    public Bitmap frame() {
        return frame(activity());
    }

    /** The same for another activity's window. */
    public static Bitmap frame(Activity activity) {
        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Writes a PNG of the window to target/NAME.png (needs GraphicsMode NATIVE) and returns it: a
     * first frame, a second for what that one asked to load.
     */
    public File png(String name) throws Exception {
        return png(activity(), name);
    }

    /** The same for another activity's window. */
    public File png(Activity activity, String name) throws Exception {
        frame(activity);
        idle(1_500);
        Bitmap bitmap = frame(activity);
        File png = new File("target/" + name + ".png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    /** Writes a PNG of another window (a dialog's) to target/NAME.png (needs GraphicsMode NATIVE). */
    public static File png(View window, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File png = new File("target/" + name + ".png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }
}
