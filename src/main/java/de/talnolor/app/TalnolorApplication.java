/*
 * Sets up shared app state at process start: configuration, locales, storage context, wear sync,
 * menus, tracking, ticketing and vector resources. attachBaseContext runs initDependencies before
 * onCreate calls initialize, which runs it again. The menu provider lives in a static field that
 * shutdown clears; configuration changes update base resources and reload locales.
 */
package de.talnolor.app;

import android.content.Context;
import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDelegate;
import android.util.Log;

import de.talnolor.app.menu.NavigationMenuProvider;
import de.talnolor.app.menu.factory.XmlBasedMenuFactory;
import de.talnolor.cache.StorageManager;
import de.talnolor.ticketing.TicketChecker;
import de.talnolor.ticketing.TicketingManager;
import de.talnolor.ticketing.TicketingMode;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.utils.ContextUtils;
import de.talnolor.wear.WearDataSender;
import de.talnolor.wear.WearUtils;

public class TalnolorApplication extends android.support.multidex.MultiDexApplication {

    /**
     * Set by initialize and cleared by shutdown; it is null after initialize(Context) or shutdown.
     */
    private static NavigationMenuProvider menuProvider;

    /**
     * Readonly: Access to the menu information. Can be null!!
     *
     * @return the menu information or null if unset
     */
    public static NavigationMenuProvider getExternalMenuProvider() {
        return menuProvider;
    }

    /**
     * Being public and static, this can run without attachBaseContext, so it calls
     * initDependencies itself. The wear config is sent only when wear is supported and a sync is
     * needed.
     */
    public static void initialize(Context context, NavigationMenuProvider provider) {
        initDependencies(context);

        if (ContextUtils.hasWear()) {
            WearDataSender.init(context.getApplicationContext());
            if (WearUtils.needsConfigSync(context)) {
                WearUtils.sendConfig(context, null);
            }
        }
        menuProvider = provider;
        createDrawerMenuProvider(context);
        createBottomMenuProvider(context);
        TrackingManager.startTracking(context.getApplicationContext());
        // This block runs only in EOS mode, and its body only when a checker was created and the
        // EOS_BACKENDKEY flag is set.
        if (TicketingManager.isMode(TicketingMode.EOS)) {
            TicketChecker checker = TicketingManager.create(TicketChecker.class);
            if (checker != null && AppConfig.getInstance().getFlag("EOS_BACKENDKEY")) {
                AppConfig.getInstance().getStringOrNull("EOS_BACKENDKEY");
                AppConfig.getInstance().getStringOrNull("EOS_CLIENTNAME");
                AppConfig.getInstance().getStringOrNull("EOS_APIKEY");
                AppConfig.getInstance().getBoolean("TICKETING_STATIONFINDER_ENABLED", false);
                try {
                    // The tracker class is loaded by name, so a library without it throws here;
                    // the exception is caught and logged in debug builds only.
                    Class.forName("de.talnolor.ticketing.tickeos.Tracker").getConstructor(String.class).newInstance("ticket-shop");
                    AppConfig.getInstance().getStringOrNull("EOS_BACKENDKEY");
                } catch (Exception e) {
                    if (ContextUtils.isDebugBuild()) {
                        Log.i("TalnolorApp", "Tracking not supported with this eos library.");
                    }
                }
            }
        }

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @NonNull
    static NavigationMenuProvider createDrawerMenuProvider(Context context) {
        return new XmlBasedMenuFactory(context, "drawer").createNavigationMenuProvider();
    }

    @Nullable
    static NavigationMenuProvider createBottomMenuProvider(Context context) {
        // The bottom menu is built only when USE_BOTTOM_NAVIGATION is true, which defaults to
        // false; otherwise null is returned.
        return MainConfig.getInstance().getBoolean("USE_BOTTOM_NAVIGATION", false) ? new XmlBasedMenuFactory(context, "bottom").createNavigationMenuProvider() : null;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Dependencies are initialised before the locale is applied, and the superclass receives
        // the locale-wrapped context.
        initDependencies(base);
        super.attachBaseContext(ContextUtils.applyLocale(base));
    }

    private static void initDependencies(Context base) {
        // AppConfig2.init is skipped once AppConfig has an instance; locales and storage context
        // are set on every call.
        if (AppConfig.getInstance() == null) {
            AppConfig2.init(base);
        }
        ContextUtils.initLocales(base);
        StorageManager.setContext(base);
    }

    public static void initialize(Context context) {
        initialize(context, null);
    }

    public static void handleConfigurationChange(Context context, Configuration newConfig) {
        ContextUtils.initLocales(context);
    }

    public static void shutdown(Context context) {
        menuProvider = null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initialize(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The base resources get the new configuration before the superclass and the locale reload
        // run.
        getBaseContext().getResources().updateConfiguration(newConfig, getBaseContext().getResources().getDisplayMetrics());
        super.onConfigurationChanged(newConfig);
        handleConfigurationChange(getApplicationContext(), newConfig);
    }
}
