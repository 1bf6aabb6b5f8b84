/*
 * WebView client for the license dialog that leaves all link handling to PinningWebViewClient and
 * only hides the given progress bar once a page finishes loading.
 */
package de.talnolor.main;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ProgressBar;

import de.talnolor.tls.PinningWebViewClient;

class PlainWebClient extends PinningWebViewClient {
    final NavigationMenu owner;
    final ProgressBar progressBar;

    PlainWebClient(NavigationMenu navigationMenu, Context context, ProgressBar pb) {
        super(context);
        owner = navigationMenu;
        progressBar = pb;
    }

    /**
     * Both overrides only delegate to the superclass, unlike LicenseWebClient, which intercepts
     * the license link.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String url) {
        return super.shouldOverrideUrlLoading(webview, url);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, WebResourceRequest request) {
        return super.shouldOverrideUrlLoading(webview, request);
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        // progressBar may be null, so it is checked before it is hidden.
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        super.onPageFinished(webView, s);
    }
}
