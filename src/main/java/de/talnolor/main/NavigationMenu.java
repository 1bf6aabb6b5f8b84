/*
 * Builds the app's navigation menu entries, adds the ones that AppConfig2 enables to a fragment,
 * and dispatches clicks to fragment-stack changes, dialogs or an activity. populate must run
 * before onItemClick, since the settings and imprint screens and handleExit use the menu fragment
 * it stores. The info entry opens a configured web page or shows a local HTML dialog, and both
 * offer a license link built from getLicenseText. License links lead back through
 * ImpressumLicenseTask, InfoLicenseTask or LicenseWebClient to showLicenses, and the quit dialog
 * is given this object as its ExitHandler.
 */
package de.talnolor.main;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.AppHost;
import de.talnolor.app.FragmentStackManager;
import de.talnolor.data.offline.OfflinePlanKernel;
import de.talnolor.emergencycontact.gethelp.GetHelpActivity;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.fragments.MenuEntry;
import de.talnolor.fragments.WebPageFragment;
import de.talnolor.net.UrlRequest;
import de.talnolor.onboarding.TutorialDialog;
import de.talnolor.ui.news.fragment.NewsFeedFragment;
import de.talnolor.ui.screens.MessageDialog;
import de.talnolor.ui.screens.MyTrainMarker;
import de.talnolor.ui.screens.SettingsScreen;
import de.talnolor.utils.ContextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NavigationMenu implements ExitHandler {
    /**
     * Context used for resources and license text; dialogs and the emergency activity use
     * host.getContext() instead.
     */
    private Context context;

    @Deprecated
    private AppHost host;
    /**
     * Fragment stack that menu actions push onto, replace content in, or clear named stacks from.
     */
    private FragmentStackManager app;

    /**
     * Set by populate; it stays null until then.
     */
    private TalnolorFragment menu;
    /**
     * Each entry pairs a resource label with an action type and a number passed to MenuEntry;
     * onItemClick identifies a click by comparing it against these fields with equals.
     */
    private final MenuEntry plannerItem;
    private final MenuEntry timetableItem;
    public final MenuEntry newsItem;
    public final MenuEntry settingsItem;
    private final MenuEntry infoItem;
    private final MenuEntry quitItem;
    private final MenuEntry myTrainItem;
    private final MenuEntry tutorialItem;
    private final MenuEntry emergencyItem;

    /**
     * Only creates the entries; icons and which entries appear are set later by populate.
     */
    public NavigationMenu(@NonNull Context context, @NonNull FragmentStackManager app, AppHost host) {
        this.context = context;
        this.app = app;
        this.host = host;
        plannerItem = new MenuEntry(context.getResources().getString(R.string.haf_nav_title_planner), MenuEntry.ACTION_TYPE_9, 31);
        timetableItem = new MenuEntry(context.getResources().getString(R.string.haf_nav_title_timetable), MenuEntry.ACTION_TYPE_1, 35);
        newsItem = new MenuEntry(context.getResources().getString(R.string.haf_nav_title_news), MenuEntry.ACTION_TYPE_1, 36);
        settingsItem = new MenuEntry(context.getResources().getString(R.string.haf_nav_title_settings), MenuEntry.ACTION_TYPE_1, 37);
        infoItem = new MenuEntry(context.getResources().getString(R.string.haf_info), MenuEntry.ACTION_TYPE_1, 38);
        quitItem = new MenuEntry(context.getResources().getString(R.string.haf_quit), MenuEntry.ACTION_TYPE_1, 39);
        myTrainItem = new MenuEntry(context.getResources().getString(R.string.haf_nav_title_mytrain), MenuEntry.ACTION_TYPE_9, 40);
        tutorialItem = new MenuEntry(context.getResources().getString(R.string.haf_nav_title_tutorial), MenuEntry.ACTION_TYPE_1, 38);
        emergencyItem = new MenuEntry(context.getString(R.string.haf_action_dial_emergency), MenuEntry.ACTION_TYPE_9, 41);
    }

    /**
     * Sets icons, then adds each entry whose AppConfig2 switch is on. A second call on another
     * fragment adds the entries there as well and replaces the stored menu.
     */
    public void populate(TalnolorFragment menu) {

        plannerItem.setIconRes(R.drawable.haf_action_planner);
        settingsItem.setIconRes(R.drawable.haf_action_settings);
        infoItem.setIconRes(R.drawable.haf_action_info);
        myTrainItem.setIconRes(R.drawable.haf_action_mytrain);
        emergencyItem.setIconRes(R.drawable.haf_action_warning);

        if (AppConfig2.getInstance2().isSettingsInMenu()) {
            menu.addMenuEntry(settingsItem);
        }

        if (AppConfig2.getInstance2().isInfoInMenu()) {
            menu.addMenuEntry(infoItem);
        }

        if (AppConfig2.getInstance2().getBoolean("SHOW_MY_TRAIN_TOGGLE_COMMAND", false)) {
            // A fragment marked with MyTrainMarker gets the planner entry; any other fragment gets
            // the my-train entry.
            menu.addMenuEntry(menu instanceof MyTrainMarker ? plannerItem : myTrainItem);
        }

        if (AppConfig2.getInstance2().isTutorialInMenu()) {
            menu.addMenuEntry(tutorialItem);
        }

        if (AppConfig2.getInstance2().isNewsInMenu()) {
            menu.addMenuEntry(newsItem);
        }

        // The quit entry depends on isDbMtFeatured rather than on a switch of its own.
        if (AppConfig2.getInstance2().isDbMtFeatured()) {
            menu.addMenuEntry(quitItem);
        }

        if (AppConfig2.getInstance2().isEmergencyInMenu()) {
            menu.addMenuEntry(emergencyItem);
        }

        this.menu = menu;
    }

    /**
     * Compares the clicked entry against each field in turn; the first match wins, and an entry
     * that matches none does nothing.
     */
    public void onItemClick(MenuEntry item) {
        if (item.equals(plannerItem)) {
            // The planner, timetable and my-train entries pass a stack name to removeStack instead
            // of pushing a new fragment.
            app.removeStack("connection");

        } else if (item.equals(settingsItem)) {
            app.pushFragmentAt(new SettingsScreen(host, menu), null, 7);

        } else if (item.equals(infoItem) && AppConfig2.getInstance2().getFlag("URL_IMPRESSUM_SERVER")) {
            UrlRequest ur = new UrlRequest(AppConfig2.getInstance2().getStringOrNull("URL_IMPRESSUM_SERVER"), AppConfig2.getInstance2().getStringOrNull("URL_IMPRESSUM_DOCUMENT"));
            // Adds numbered parameter pairs until the first missing key flag. With
            // URL_IMPRESSUM_KEY_0 and _1 set but _2 unset, exactly two pairs are added and any _3
            // is never read.
            for (int i = 0; AppConfig2.getInstance2().getFlag("URL_IMPRESSUM_KEY_" + i); ++i) {
                ur.putParam(AppConfig2.getInstance2().getStringOrNull("URL_IMPRESSUM_KEY_" + i), AppConfig2.getInstance2().getStringOrNull("URL_IMPRESSUM_VAL_" + i));
            }
            // Version name and version code are sent under parameter names taken from
            // configuration.
            ur.putParam(AppConfig2.getInstance2().getStringOrNull("URL_IMPRESSUM_VEROUTPUT"), ContextUtils.getVersionName(true));
            ur.putParam(AppConfig2.getInstance2().getStringOrNull("URL_IMPRESSUM_VERNO"), String.valueOf(ContextUtils.getVersionCode()));

            String licenseinfos = getLicenseText(context);

            // Language placeholders in the finished URL are replaced before the page fragment is
            // created.
            WebPageFragment wpf = new WebPageFragment(host, menu, UrlRequest.replaceLanguagePlaceholders(context, ur.getUrl()), host.getContext().getResources().getString(R.string.haf_info), false);
            wpf.handleUrl(wpf.getMainController().defaultUrl);
            // Registers the license link action; clicking the link runs ImpressumLicenseTask,
            // which opens showLicenses.
            if (licenseinfos != null && licenseinfos.length() >= 0)
                wpf.putUrlAction("transitclient://licensetext", new ImpressumLicenseTask(this, licenseinfos));
            app.pushFragmentAt(wpf, menu, 7);
        } else if (item.equals(infoItem)) {
            // Falls back to showInfo for the current fragment when no imprint server is
            // configured.
            showInfo(app.getFragment(true));

        } else if (item.equals(timetableItem)) {
            app.removeStack("departure");

        } else if (item.equals(myTrainItem)) {
            app.removeStack("my_train");

        } else if (item.equals(newsItem)) {
            app.pushFragmentAt(new NewsFeedFragment(host), null, 7);

        } else if (item.equals(quitItem)) {
            this.showQuitDialog();
        } else if (item.equals(tutorialItem)) {
            new TutorialDialog(host.getContext()).show();

        } else if (item.equals(emergencyItem)) {
            // Starts GetHelpActivity without a transition animation.
            Intent intent = new Intent(host.getContext(), GetHelpActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            host.getContext().startActivity(intent);
        }
    }

    /**
     * Collects license notices for optional libraries found at runtime and returns them as HTML. A
     * library whose class cannot be loaded adds nothing, so with none present the result is an
     * empty string.
     */
    public static String getLicenseText(Context context) {
        String info = "";
        // Add licence infos for all optional OpenSource tools that might be included
        // 1. FlowLayout
        try {
            // Class.forName serves only as a presence check; the loaded class is not used.
            Class.forName("org.apmem.tools.layouts.FlowLayout");
            info += context.getResources().getString(R.string.FLOWLAYOUT_LICENSE);
        } catch (java.lang.ClassNotFoundException e) {
        }
        // 2. ViewPagerIndicator
        try {
            Class.forName("com.viewpagerindicator.CirclePageIndicator");
            info += context.getResources().getString(R.string.VIEWPAGERINDICATOR_LICENSE);
        } catch (java.lang.ClassNotFoundException e) {
        }
        // 3. Gson
        boolean found = false;
        try {
            Class.forName("com.google.gson.Gson");
            info += context.getResources().getString(R.string.GSON_LICENSE);
            found = true;
        } catch (java.lang.ClassNotFoundException e) {
        }
        // Stop looking if already found; library can exist in different forms
        if (!found) {
            try {
                Class.forName("de.talnolor.gson.Gson");
                info += context.getResources().getString(R.string.GSON_LICENSE);
            } catch (java.lang.ClassNotFoundException ex) {
            }
        }

        // Angle brackets are escaped first, so resource text shows literally and the tags added
        // below are not escaped in turn.
        info = info.replaceAll("<", "&lt;");
        info = info.replaceAll(">", "&gt;");
        // Each line ending, whether CRLF, CR or LF, becomes one <br>; CRLF comes first in the
        // alternation, so it yields one break rather than two.
        info = info.replaceAll("(\r\n|\r|\n)", "<br>");
        info = info.replaceAll("(\t)", " ");

        // Matches web-address-like text: an http or https scheme, a www prefix, or a domain
        // followed by a slash, then a run without whitespace or angle brackets that may hold
        // balanced parentheses. The final character cannot be punctuation such as a full stop,
        // comma or quote, so a sentence-ending period stays outside the link. Because '<' can't be
        // matched, a link also stops before an inserted <br>.
        Pattern p = Pattern.compile("(?i)\\b((?:https?://|www\\d{0,3}[.]|[a-z0-9.\\-]+[.][a-z]{2,4}/)(?:[^\\s()<>]+|\\(([^\\s()<>]+|(\\([^\\s()<>]+\\)))*\\))+(?:\\(([^\\s()<>]+|(\\([^\\s()<>]+\\)))*\\)|[^\\s`!()\\[\\]{};:'\".,<>?«»“”‘’]))");
        Matcher m = p.matcher(info);
        // $1 is the whole matched address, used as both the href and the visible text.
        info = m.replaceAll("<a href=\"$1\">$1</a>");

        return info;
    }

    /**
     * MessageDialog is given this menu, the ExitHandler whose handleExit finishes the activity or
     * pushes the menu again.
     */
    private void showQuitDialog() {
        MessageDialog quitQuery = new MessageDialog(host.getContext(), this, host.getContext().getResources().getString(R.string.haf_app_ask_quit), 0,
                host.getContext().getResources().getString(R.string.haf_yes), host.getContext().getResources().getString(R.string.haf_no));
        quitQuery.show();
    }

    /**
     * true finishes the host activity; false pushes the stored menu fragment again, which needs
     * populate to have run.
     */
    @Override
    public void handleExit(boolean doExit, int info) {
        if (doExit) {
            host.getActivity().finish();

        } else {
            app.pushFragmentAt(menu, null, 9);
        }
    }

    /**
     * A URL_INFO that is absent or set to the literal NO selects the local dialog; any other value
     * is used as the info page address.
     */
    public void showInfo(TalnolorFragment fragment) {
        if (AppConfig2.getInstance2().getString("URL_INFO", "NO").compareTo("NO") == 0) {
            showInfoDialog();
        } else {
            openInfoUrl(fragment);
        }
    }

    private void showInfoDialog() {
        Resources ro = context.getResources();
        StringBuffer info = new StringBuffer();
        info.append(ContextUtils.getBuildVersionLabel());
        info.append("<br/><br/>");
        info.append(ro.getString(R.string.haf_info_version));
        info.append(" ");
        info.append(ContextUtils.getVersionName(true));
        info.append("<br/><br/>");
        String devInfo = ContextUtils.getBuildDevelopInfo();
        if (devInfo != "")
            devInfo += "<br/><br/>";

        info.append(devInfo);

        info.append(ro.getString(R.string.haf_info_liability));
        info.append("<br/><br/>");
        info.append(ro.getString(R.string.haf_info_copyright, ContextUtils.getBuildYear()));
        info.append("<br/><br/>");
        info.append(OfflinePlanKernel.getPlanInfo(context));

        String licenseInfos = getLicenseText(context);
        if (licenseInfos != null && licenseInfos.length() >= 0) {
            info.append("<br><br>");
            // This link target is the exact URL that LicenseWebClient intercepts; changing one
            // without the other stops the link from opening the license dialog.
            info.append("<a href='appvendor://licensetext'>");
            info.append(ro.getString(R.string.haf_info_legal));
            info.append("</a>");
        }

        final ViewGroup layout = (ViewGroup) LayoutInflater.from(host.getContext()).inflate(R.layout.haf_dialog_legalnotices, null);
        final ProgressBar progressBar = (ProgressBar) layout.findViewById(R.id.progress_license);
        final WebView webView = (WebView) layout.findViewById(R.id.webview_license);
        // The page is loaded with a null base URL. The client set next handles the license link
        // and hides the progress bar once loading ends.
        webView.loadDataWithBaseURL(null, info.toString(), "text/html", "UTF-8", null);
        webView.setWebViewClient(new LicenseWebClient(this, context, licenseInfos, progressBar));

        AlertDialog.Builder ab = new AlertDialog.Builder(host.getContext());
        ab.setView(layout);
        // The back button only dismisses the dialog.
        ab.setTitle(ro.getString(R.string.haf_info)).setNegativeButton(R.string.haf_back, new DismissDialogListener(this));

        ab.show();
    }

    /**
     * Opens the configured info page in a WebPageFragment and adds optional query parameters whose
     * names come from configuration.
     */
    private void openInfoUrl(TalnolorFragment fragment) {

        Resources ro = host.getContext().getResources();

        String title = ro.getString(R.string.haf_info);

        Uri.Builder uriBuilder = Uri.parse(UrlRequest.replaceLanguagePlaceholders(context, AppConfig2.getInstance2().getString("URL_INFO", ""))).buildUpon();

        // Each parameter is added only when its flag is set, and the setting's value is the
        // parameter name; URL_INFO_VERNO set to v appends v=<version code>.
        if (AppConfig2.getInstance2().getFlag("URL_INFO_VEROUTPUT")) {
            uriBuilder.appendQueryParameter(AppConfig2.getInstance2().getString("URL_INFO_VEROUTPUT", ""), ContextUtils.getVersionName(true));
        }
        if (AppConfig2.getInstance2().getFlag("URL_INFO_VERNO")) {
            uriBuilder.appendQueryParameter(AppConfig2.getInstance2().getString("URL_INFO_VERNO", ""), String.valueOf(ContextUtils.getVersionCode()));
        }
        if (AppConfig2.getInstance2().getFlag("URL_INFO_YEAR")) {
            uriBuilder.appendQueryParameter(AppConfig2.getInstance2().getString("URL_INFO_YEAR", ""), ContextUtils.getBuildYear());
        }

        WebPageFragment wpf = new WebPageFragment(host, fragment, uriBuilder.build().toString(), title, false);
        // Names the page imprint for tracking.
        wpf.setTrackingName("imprint");

        String licenseInfos = getLicenseText(context);
        if (licenseInfos != null && licenseInfos.length() >= 0)
            wpf.putUrlAction(
                    AppConfig2.getInstance2().getString("URL_INFO_LICENSE", host.getContext().getString(R.string.haf_interapp_intent_filter_scheme) + "://licensetext"),
                    new InfoLicenseTask(this, licenseInfos));

        // With no current fragment, the page replaces the stack content under the name info;
        // otherwise it is pushed on top.
        if (fragment == null) {
            app.replaceFragment(wpf, null, "info", 12);
        } else {
            app.pushFragmentAt(wpf, null, 7);
        }
    }

    /**
     * Package-visible so the license tasks and LicenseWebClient can call it. It shows the given
     * HTML in a zoomable WebView dialog, where zoom gestures work but the on-screen zoom buttons
     * are hidden.
     */
    void showLicenses(String licenseInfos) {

        final ViewGroup layout = (ViewGroup) LayoutInflater.from(host.getContext()).inflate(R.layout.haf_dialog_legalnotices, null);
        final ProgressBar progressBar = (ProgressBar) layout.findViewById(R.id.progress_license);


        WebView webview = (WebView) layout.findViewById(R.id.webview_license);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setDisplayZoomControls(false);

        // PlainWebClient adds no special link handling; it only hides the progress bar.
        webview.setWebViewClient(new PlainWebClient(this, context, progressBar));
        webview.loadDataWithBaseURL(null, licenseInfos, "text/html", "UTF-8", null);

        AlertDialog.Builder ab = new AlertDialog.Builder(host.getContext());
        ab.setView(layout);
        ab.setTitle(host.getContext().getResources().getString(R.string.haf_info_legal)).setNegativeButton(R.string.haf_back, new CloseDialogListener(this));

        ab.show();
    }


}
