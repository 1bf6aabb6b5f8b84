/*
 * Shows the what's-new page in a WebView inside an AlertDialog, loading the URL from AppConfig2.
 * WhatsNewWebViewClient watches navigation and dismisses this dialog when the page requests the
 * skip URL, using isSkipUrl and the package-visible dialog field.
 */
package de.talnolor.onboarding;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.utils.ContextUtils;

public class WhatsNewDialog {
    private static final String WHATSNEW_SKIP_URL = "whatsnew://skip";

    private final Context context;
    AlertDialog dialog;

    public WhatsNewDialog(@NonNull Activity activity) {
        context = activity;

        final AlertDialog.Builder builder;
        // Without ContextUtils.trackingFlag the dialog uses a light full-screen theme without a
        // title bar; otherwise the builder's default theme applies.
        if (!ContextUtils.trackingFlag) {
            builder = new AlertDialog.Builder(activity, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        } else {
            builder = new AlertDialog.Builder(activity);
        }

        builder.setView(createContentView());
        dialog = builder.create();
    }

    @SuppressLint({"InflateParams", "SetJavaScriptEnabled"})
    private ViewGroup createContentView() {
        // Inflated without a parent because the AlertDialog supplies the container once the view
        // is set on the builder.
        ViewGroup container = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.haf_dialog_whats_new, null);
        WebView webView = (WebView) container.findViewById(R.id.webview_whats_new);

        // The client must be set before the URL loads below so the skip link is intercepted from
        // the first page.
        webView.setWebViewClient(new WhatsNewWebViewClient(this, context));

        WebSettings settings = webView.getSettings();
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowUniversalAccessFromFileURLs(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        webView.loadUrl(AppConfig2.getInstance3().getWhatsNewUrl());

        return container;
    }

    public Dialog getDialog() {
        return dialog;
    }

    /**
     * Exact string match, so any query or extra path on the skip URL is not treated as skip.
     */
    boolean isSkipUrl(String url) {
        return WHATSNEW_SKIP_URL.equals(url);
    }

    /**
     * Delegates to the built AlertDialog, so it can be called any time after construction.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
    }
}
