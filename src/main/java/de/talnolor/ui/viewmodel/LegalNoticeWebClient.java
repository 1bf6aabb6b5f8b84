/*
 * Web client for the legal notice dialog. It keeps the PinningWebViewClient behaviour, set up from
 * the given context, and only adds hiding the progress bar once a page finishes.
 */
package de.talnolor.ui.viewmodel;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ProgressBar;

import de.talnolor.tls.PinningWebViewClient;

class LegalNoticeWebClient extends PinningWebViewClient {

    final AppInfoViewModel viewModel;
    final ProgressBar progressBar;

    LegalNoticeWebClient(AppInfoViewModel model, Context context, ProgressBar licenseProgressBar) {
        super(context);
        this.viewModel = model;
        this.progressBar = licenseProgressBar;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Adds nothing to the superclass. The annotation marks it as needing API 21 or later.
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // A null bar is tolerated. GONE also frees the bar's layout space before the superclass
        // handles the finished page.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        super.onPageFinished(view, url);
    }
}
