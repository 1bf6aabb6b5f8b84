/*
 * Static helpers that sit between app code and the Android framework. Build facts come from the
 * generated BuildConfig, next to public static flags that other code sets and reads. Work moves to
 * the main thread through one shared main-looper Handler, either posted or run with the caller
 * blocked on a latch until it has finished. Every intent launcher except the first try in
 * openInPlayStore goes through the private startActivity. That method adds FLAG_ACTIVITY_NEW_TASK
 * for non-activity contexts and logs, rather than throws, when no activity answers. Raw resources
 * are found by a name stripped of path and extension, read whole into bytes and can be parsed as
 * properties.
 */
package de.talnolor.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;

import de.talnolor.android.BuildConfig;

/**
 * Helpers around the Android context: build facts, threads, network state, keyboard, intents and
 * raw resources.
 */
public final class ContextUtils {

    /**
     * Log tag for the warnings of startActivity, readRawResourceBytes and loadRawProperties.
     */
    private static final String TAG = "ContextUtils";

    /** Set by the app at start when the tablet layout is in use. */
    public static boolean trackingFlag;

    /** True when tracking-related tabs (map, tickets) are left out of quick input. */
    public static boolean trackingEnabled;

    /** True when running on a tablet. */
    public static boolean isTablet;

    /** True when running on a watch. */
    public static boolean isWear;

    /** True when screens may turn to landscape. */
    public static boolean supportsLandscape;

    /** Selects the wear network session instead of plain HTTP. */
    public static boolean debugFlag;

    /**
     * Created when the class loads and bound to the main looper. Both runOnMainThread variants
     * share it, so their posted runnables run on the UI thread in the order they were posted.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ContextUtils() {
    }

    /**
     * BuildConfig.DEBUG is a constant of the build, so the result never changes while the app
     * runs.
     */
    public static boolean isDebugBuild() {
        return BuildConfig.DEBUG;
    }

    public static boolean hasWear() {
        return BuildConfig.HAS_WEAR;
    }

    /** The wear check needs play services' wearable API, which only a wear-enabled build has. */
    public static boolean isWearCheckPossible() {
        // True only when the build has wear support and the code is not itself running on a watch
        // (isWear false).
        return hasWear() && !isWear;
    }

    /**
     * @param full true for the whole version name, false for the part before the first blank
     *             (e.g. "2.3.3" of "2.3.3 (21)")
     */
    public static String getVersionName(boolean full) {
        String name = BuildConfig.VERSION_NAME;
        // A null name is returned as it is, whatever the flag.
        if (full || name == null) {
            return name;
        }
        // The name is cut at the first blank; a name without one, such as "2.3.3", is returned
        // whole.
        int blank = name.indexOf(' ');
        return blank < 0 ? name : name.substring(0, blank);
    }

    public static int getVersionCode() {
        return BuildConfig.VERSION_CODE;
    }

    public static String getBuildYear() {
        return BuildConfig.BUILD_YEAR;
    }

    public static String getBuildVersionLabel() {
        return BuildConfig.BUILD_VERSION_LABEL;
    }

    public static String getBuildDevelopInfo() {
        return BuildConfig.BUILD_DEVELOP_INFO;
    }

    public static String getUserAgent(Context context) {
        // Uses the short version name, giving package/2.3.3 (Android release; maker model) for a
        // version name of "2.3.3 (21)".
        return context.getPackageName() + "/" + getVersionName(false) + " (Android " + Build.VERSION.RELEASE
                + "; " + Build.MANUFACTURER + " " + Build.MODEL + ")";
    }

    public static String getFileProviderAuthority(Context context) {
        // The package name plus ".fileprovider"; content URIs built with it resolve only against a
        // provider declared with the same authority.
        return context.getPackageName() + ".fileprovider";
    }

    /** Posts the runnable to the main thread, or runs it at once when called there. */
    public static void runOnMainThread(Runnable runnable) {
        // Comparing loopers tells whether the caller is on the main thread. Running at once there,
        // instead of posting, keeps the runnable in order with the caller's own code.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /** Runs the runnable on the main thread and returns when it has run. */
    public static void runOnMainThreadAndWait(Runnable runnable) {
        // On the main thread the runnable runs directly: posting and then waiting there would
        // block the very looper that has to run it, and the latch would never open.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
            return;
        }
        // A single count, which the wrapper releases once the runnable has finished.
        final CountDownLatch done = new CountDownLatch(1);
        mainHandler.post(new NotifyingRunnable2(runnable, done));
        try {
            // Blocks the calling thread until the main thread has run the runnable, however long
            // that takes.
            done.await();
        } catch (InterruptedException e) {
            // An interrupt ends the wait early while the posted runnable may still run later; the
            // interrupt flag is set again so the caller can see it.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Wraps a runnable so the waiting thread is released after it has run.
     */
    private static final class NotifyingRunnable2 implements Runnable {
        private final Runnable runnable;
        private final CountDownLatch done;

        NotifyingRunnable2(Runnable runnable, CountDownLatch done) {
            this.runnable = runnable;
            this.done = done;
        }

        @Override
        public void run() {
            try {
                runnable.run();
            } finally {
                // The countdown is in finally, so a runnable that throws still releases the
                // waiter; the exception itself goes on up the main thread.
                done.countDown();
            }
        }
    }

    public static int dpToPx(Context context, float dp) {
        // applyDimension multiplies by the display density and the result is rounded to the
        // nearest pixel, so 10 dp at density 1.5 gives 15 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static float pxToDp(Context context, float px) {
        // The inverse, without rounding: 15 px at density 1.5 gives 10.0 dp.
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static boolean isRtlLayout(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    @SuppressWarnings("deprecation")
    public static boolean isNetworkConnected(Context context) {
        // A missing service counts as offline. NetworkInfo is the deprecated API, hence the
        // suppression.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Having no active network also gives false.
        return info != null && info.isConnected();
    }

    public static boolean isDataSaverActive(Context context) {
        // Background restriction status exists only from Android N; on earlier versions this is
        // always false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // True only when the active network is metered and background data is restricted for this
        // app at once.
        return manager != null && manager.isActiveNetworkMetered()
                && manager.getRestrictBackgroundStatus() == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED;
    }

    public static boolean isGpsEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked; network-based location does not count.
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void hideKeyboard(Context context, View view) {
        // A null context or view makes this do nothing, and so does a missing input service.
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        // The view takes focus first so the keyboard is shown for this view; SHOW_IMPLICIT marks
        // the request as not made explicitly by the user.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void openAppSettings(Context context) {
        // Opens the system details page of this app, addressed by a package: URI.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        startActivity(context, intent);
    }

    public static void openInPlayStore(Context context, String packageName) {
        try {
            // Tries the store app through its market: scheme first. This call bypasses the private
            // helper so that ActivityNotFoundException reaches the catch below.
            context.startActivity(withNewTask(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))));
        } catch (ActivityNotFoundException e) {
            // Without a store app, the web page of the same package is opened; if that fails too,
            // the helper only logs it.
            startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Starts the app with the given package. If it is not installed and {@code openStore} is set,
     * its store page is opened instead.
     */
    public static void launchApp(Context context, String packageName, boolean openStore) {
        // A null package skips the lookup. getLaunchIntentForPackage gives null when the package
        // is not installed or has no launchable activity.
        Intent intent = packageName == null ? null : context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            startActivity(context, intent);
        } else if (openStore && packageName != null) {
            openInPlayStore(context, packageName);
        }
    }

    public static void openPdfWithReader(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/pdf");
        // Grants the reader temporary read access to the URI, so another app can open a content
        // URI it has no permission of its own for.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(context, intent);
    }

    public static boolean canHandleUrl(Context context, String url) {
        if (context == null || url == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // True when some installed activity resolves the VIEW intent for the URL; a null context
        // or URL gives false.
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    public static void shareText(Context context, String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // Wrapped in a chooser with the same title, so the user picks the target app on each
        // share.
        startActivity(context, Intent.createChooser(intent, title));
    }

    public static void sendSms(Context context, String text) {
        // An empty number leaves the recipient for the user to enter.
        sendSmsTo(context, text, "");
    }

    public static void sendSmsTo(Context context, String text, String number) {
        // A null number is treated like the empty one, giving a bare "smsto:".
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + (number != null ? number : "")));
        // Prefills the message text.
        intent.putExtra("sms_body", text);
        startActivity(context, intent);
    }

    public static void dialNumber(Context context, String number) {
        // The number goes into the tel: URI as given. ACTION_DIAL only opens the dialer with the
        // number and places no call.
        startActivity(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    public static void restartActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        // The intent is taken before finish, so the new instance starts with the same action and
        // extras as the old one.
        Intent intent = activity.getIntent();
        activity.finish();
        activity.startActivity(intent);
    }

    private static Intent withNewTask(Context context, Intent intent) {
        // Starting from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, otherwise
        // startActivity throws; activities keep their own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * A missing handler is logged, not thrown, so callers get no signal that nothing was started.
     */
    private static void startActivity(Context context, Intent intent) {
        try {
            context.startActivity(withNewTask(context, intent));
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "No activity for " + intent, e);
        }
    }

    /** Creates an empty, uniquely named JPEG file in the public pictures folder. */
    public static File createImageFile() throws IOException {
        // The stamp has one-second resolution and uses the root locale for plain digits.
        // createTempFile adds its own random part, so two calls in the same second still give
        // distinct names.
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ROOT).format(new Date());
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // A folder that is missing and cannot be created is reported as an IOException before any
        // file is attempted.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        return File.createTempFile("JPEG_" + stamp + "_", ".jpg", dir);
    }

    /**
     * Reads the raw resource of the given name (a path and extension are dropped, "/dialog_en.dat"
     * reads raw/dialog_en) and returns its bytes, or null when there is no such resource.
     */
    public static byte[] readRawResourceBytes(Context context, String name) {
        // An id of 0 means a null name or no raw resource of that name.
        int id = rawId(context, name);
        if (id == 0) {
            return null;
        }
        // try-with-resources closes the stream on every path, the error path included.
        try (InputStream in = context.getResources().openRawResource(id)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // The loop stops at the end of the stream (-1), copying up to 8192 bytes per read into
            // the growing buffer.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            Log.w(TAG, "Cannot read raw resource " + name, e);
            return null;
        }
    }

    /**
     * Loads a raw resource in properties format ("key=value" lines, UTF-8) into a table. A missing
     * resource gives an empty table.
     */
    public static Hashtable<String, String> loadRawProperties(Context context, String name) {
        // The table is returned empty for a missing or unreadable resource.
        Hashtable<String, String> result = new Hashtable<>();
        byte[] bytes = readRawResourceBytes(context, name);
        if (bytes == null) {
            return result;
        }
        Properties properties = new Properties();
        try {
            // The bytes are turned into text first and loaded through a Reader, because
            // load(InputStream) would read them as ISO-8859-1.
            properties.load(new java.io.StringReader(TextUtils2.decodeUtf8WithoutBom(bytes)));
        } catch (IOException e) {
            // A parse error is logged, and the entries read before it are still copied below.
            Log.w(TAG, "Cannot parse raw resource " + name, e);
        }
        // stringPropertyNames gives only keys with string values, so the copy puts no nulls into
        // the Hashtable, which would reject them.
        for (String key : properties.stringPropertyNames()) {
            result.put(key, properties.getProperty(key));
        }
        return result;
    }

    private static int rawId(Context context, String name) {
        if (name == null) {
            return 0;
        }
        // Keeps the part after the last slash; with no slash, lastIndexOf gives -1 and the whole
        // name stays.
        String resName = name.substring(name.lastIndexOf('/') + 1);
        int dot = resName.lastIndexOf('.');
        // The check is dot > 0, so only the last extension is dropped ("a.b.dat" becomes "a.b")
        // and a name starting with a dot stays whole.
        if (dot > 0) {
            resName = resName.substring(0, dot);
        }
        // Looks the name up at runtime in this package's raw resources; 0 when nothing matches.
        return context.getResources().getIdentifier(resName, "raw", context.getPackageName());
    }

    /** Keeps the locale of the system; the app has no locale setting of its own. */
    public static void initLocales(Context context) {
        // Sets the JVM default locale to the configuration's first locale, which applyLocale then
        // copies into new contexts.
        Locale.setDefault(currentLocale(context));
    }

    /** Returns a context whose configuration uses the default locale. */
    public static Context applyLocale(Context base) {
        // Works on a copy, so the base context's configuration stays unchanged.
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(Locale.getDefault());
        // Only the returned context uses the default locale; the base context keeps its own.
        return base.createConfigurationContext(configuration);
    }

    private static Locale currentLocale(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        // An empty locale list falls back to the current default locale.
        return configuration.getLocales().isEmpty() ? Locale.getDefault() : configuration.getLocales().get(0);
    }
}
