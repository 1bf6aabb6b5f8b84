/*
 * Supplies the texts an app info screen shows and opens its legal notice dialog. Each getter reads
 * the AppHost context or a device helper on every call, so nothing is cached between calls.
 * isSystemInfoVisible lets an AppConfig2 flag hide the system section. showLegalNotice inflates a
 * layout holding a progress bar and a WebView, then renders the license HTML into the WebView. A
 * LegalNoticeWebClient gets the bar so it can hide it when the page finishes, and a
 * DialogDismissListener closes the dialog.
 */
package de.talnolor.ui.viewmodel;

import android.annotation.SuppressLint;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.AppHost;
import de.talnolor.main.NavigationMenu;
import de.talnolor.proguard.KeepViewModel;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.DeviceInfo;

@KeepViewModel
public class AppInfoViewModel {

    /**
     * Read again by every getter and by showLegalNotice, so the context in use is whichever one
     * the host returns at that moment.
     */
    private AppHost environment;

    public AppInfoViewModel(AppHost environment) {
        this.environment = environment;
    }

    /**
     * Returns <code>true</code>, when the System Information section should be visible on the app info
     * screen. With sensible default value of <code>true</code>.
     *
     * @return <code>true</code>, when the System Information section should be visible on the app info
     *         screen.
     */
    public boolean isSystemInfoVisible() {

        // A missing key gives true, so the section stays visible unless the config turns it off.
        return AppConfig2.getInstance3().getBoolean("SETTINGS_SHOW_SYSTEM_INFO", true);
    }

    public String getAppName() {
        return environment.getContext().getString(R.string.haf_app_name);
    }

    public String getCopyrightString() {
        return DeviceInfo.getCopyright(environment.getContext());
    }

    public String getAppVersion() {
        return ContextUtils.getVersionName(true);
    }

    public String getModel() {
        return DeviceInfo.getModel();
    }

    public String getSystemVersion() {
        // Gives the numeric API level as text, for example "28", not the release name.
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public String getPlayServicesVersion() {
        return DeviceInfo.getGmsVersion(environment.getContext());
    }

    public String getLanguage() {
        return DeviceInfo.getLanguageKey(environment.getContext());
    }

    public String getLocale() {
        return DeviceInfo.getLocale(environment.getContext());
    }

    public String getTimezone() {
        return DeviceInfo.getTimeZoneId();
    }

    /**
     * Creates and shows a new modal AlertDialog with the legal notice as html content loaded into a web view.
     */
    @SuppressLint("InflateParams")
    public void showLegalNotice() {

        // ProgressBar for display while loading content.
        ViewGroup legalProgressContainer = (ViewGroup) LayoutInflater.from(environment.getContext()).inflate(R.layout.haf_dialog_legalnotices, null);
        // The layout must contain progress_license and webview_license. The bar found here is
        // handed to the web client so it can be hidden once loading ends.
        final ProgressBar licenseProgressBar = legalProgressContainer.findViewById(R.id.progress_license);

        final WebView webViewLicence = legalProgressContainer.findViewById(R.id.webview_license);
        // Pinch zoom is turned on while the on-screen zoom buttons stay hidden.
        webViewLicence.getSettings().setBuiltInZoomControls(true);
        webViewLicence.getSettings().setDisplayZoomControls(false);
        // The client is set before loading starts, so its onPageFinished runs for this load.
        webViewLicence.setWebViewClient(new LegalNoticeWebClient(this, environment.getContext(), licenseProgressBar));
        // The HTML comes from a string, with null base and history URLs.
        webViewLicence.loadDataWithBaseURL(null, NavigationMenu.getLicenseText(environment.getContext()), "text/html", "UTF-8", null);

        AlertDialog.Builder legalNoticeDialogBuilder = new AlertDialog.Builder(environment.getContext());
        // The layout was inflated without a parent because setView attaches it to the dialog,
        // which is why InflateParams is suppressed.
        legalNoticeDialogBuilder.setView(legalProgressContainer).setTitle(environment.getContext().getResources().getString(R.string.haf_info_legal))
                .setNegativeButton(R.string.haf_back, new DialogDismissListener(this));
        // Nothing is stored, so each call builds and shows a separate dialog.
        legalNoticeDialogBuilder.show();
    }
}
