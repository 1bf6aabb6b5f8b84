package de.talnolor.main;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ProgressBar;

import de.talnolor.tls.PinningWebViewClient;

class LicenseWebClient extends PinningWebViewClient {

    final NavigationMenu owner;
    final String licenseText;
    final ProgressBar progressBar;

    LicenseWebClient(NavigationMenu o, Context context, String s, ProgressBar pb) {
        super(context);
        owner = o;
        licenseText = s;
        progressBar = pb;
    }

    /**
     * This String overload serves older WebView versions, and both overloads check the same URL so
     * the link works at every API level; returning true keeps the WebView from loading it.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String url) {
        if (url != null && url.equals("appvendor://licensetext")) {
            owner.showLicenses(licenseText);
            return true;
        }
        return super.shouldOverrideUrlLoading(webview, url);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (request.getUrl() != null && request.getUrl().toString().equals("appvendor://licensetext")) {
            owner.showLicenses(licenseText);
            return true;
        }
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        // progressBar may be null, so it is checked before it is hidden.
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        super.onPageFinished(webView, s);
    }
}
