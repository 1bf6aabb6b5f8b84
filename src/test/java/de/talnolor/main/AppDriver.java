package de.talnolor.main;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TabHost;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.TalnolorBaseApp;
import de.talnolor.navigation.NavigationService;
import de.talnolor.onboarding.TutorialDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowViewGroup;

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
import java.util.List;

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

    public final ActivityController<? extends Activity> controller;

    private AppDriver(ActivityController<? extends Activity> controller) {
        this.controller = controller;
    }

    /** Starts the stand-in server and the app from its launcher intent, and lets the startup chain run. */
    public static AppDriver start() throws Exception {
        startServer();
        Application context = RuntimeEnvironment.getApplication();
        // The user's part: the permissions the app asks for on its first start are granted.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_CONTACTS);
        // The host binds the services that the app binds (the home screen's dashboard binds navigation).
        bindable(NavigationService.class);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        AppDriver driver = new AppDriver(Robolectric.buildActivity(launcher, launch).setup());
        driver.idle(5_000);
        // The user's part: the tutorial that a first start shows is closed, and the start goes on.
        if (ShadowDialog.getLatestDialog() instanceof TutorialDialog && ShadowDialog.getLatestDialog().isShowing()) {
            driver.tap(context.getString(R.string.haf_tutorial_close));
            driver.idle(3_000);
        }
        return driver;
    }

    /**
     * Starts the stand-in server once in this JVM. It is loaded by the system class loader, outside
     * Robolectric's sandbox, so that it runs as a server apart from the app: on the real clock and
     * with its own copies of the classes it shares with the app.
     */
    public static void startServer() throws Exception {
        Class.forName("server.StandInServer", true, ClassLoader.getSystemClassLoader()).getMethod("start").invoke(null);
    }

    public Activity activity() {
        return controller.get();
    }

    public TalnolorBaseApp app() {
        return (TalnolorBaseApp) controller.get();
    }

    /**
     * Lets the main looper and its clock run for about the given time, with short sleeps so that background
     * tasks finish; meanwhile runs each service that the app starts and hands the intents that the
     * app sends to its own activity back to it, as the host does.
     */
    public void idle(long millis) throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Intent service = shadowOf(context).getNextStartedService();
            if (service != null) {
                runService(service);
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

    /** Creates the service that the intent names and hands it the intent, as the host does for startService. */
    public static Service runService(Intent intent) throws Exception {
        Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
        Service service = Robolectric.buildService(type, intent).create().get();
        service.onStartCommand(intent, 0, 1);
        return service;
    }

    /** Creates the service and hands its binder to whoever binds it, as the host does for bindService. */
    public static void bindable(Class<? extends Service> type) {
        Application context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, type);
        IBinder binder = Robolectric.buildService(type, intent).create().get().onBind(intent);
        shadowOf(context).setComponentNameAndServiceForBindService(intent.getComponent(), binder);
    }

    /** Opens the navigation drawer, as its button does (the host's clock runs no animation), and taps the row. */
    public void drawer(String row) throws Exception {
        DrawerLayout drawer = first(activity().getWindow().getDecorView(), DrawerLayout.class);
        drawer.openDrawer(Gravity.START, false);
        idle(300);
        // The user scrolls the drawer's list down until the row shows.
        RecyclerView rows = first(drawer.getChildAt(1), RecyclerView.class);
        for (int i = 0; rows != null && find(window(), row) == null && i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            idle(50);
        }
        tap(row);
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
     * Taps the shown view whose text (an empty field's hint) or description is the given one (a list row by its item), in the
     * activity's window or else in the dialog shown over it.
     */
    public void tap(String text) throws Exception {
        View view = find(activity().getWindow().getDecorView(), text);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (view == null && dialog != null && dialog.isShowing()) {
            // A dialog or bottom sheet shows in a window of its own.
            view = find(dialog.getWindow().getDecorView(), text);
        }
        if (view == null) {
            throw new AssertionError("nothing on screen shows \"" + text + "\": " + texts());
        }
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

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if ((view instanceof TextView && text.contentEquals(((TextView) view).getText()))
                || (view instanceof TextView && ((TextView) view).length() == 0 && text.contentEquals(String.valueOf(((TextView) view).getHint())))
                || text.contentEquals(String.valueOf(view.getContentDescription()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts on screen, in layout order, then those of a dialog shown over it; an empty field gives its hint. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        collectTexts(activity().getWindow().getDecorView(), texts);
        // Then those of a dialog that the app shows over it.
        if (window() != activity().getWindow().getDecorView()) {
            collectTexts(window(), texts);
        }
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText().length() > 0 ? ((TextView) view).getText() : ((TextView) view).getHint();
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

    /** Writes a PNG of the window to target/NAME.png (needs GraphicsMode NATIVE) and returns it. */
    public File png(String name) throws Exception {
        View window = window();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File png = new File("target/" + name + ".png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }
}
