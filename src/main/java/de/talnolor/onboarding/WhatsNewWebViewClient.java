/*
 * Closes the what's-new dialog when its page navigates to the skip URL and hands every other URL
 * to PinningWebViewClient.
 */
package de.talnolor.onboarding;

import android.content.Context;
import android.support.annotation.RequiresApi;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import de.talnolor.tls.PinningWebViewClient;

class WhatsNewWebViewClient extends PinningWebViewClient {
    final WhatsNewDialog owner;

    WhatsNewWebViewClient(WhatsNewDialog owner, Context context) {
        super(context);
        this.owner = owner;
    }

    /**
     * Used on older API levels where only the URL string is passed; returning true stops the
     * WebView from loading the skip URL.
     */
    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (owner.isSkipUrl(url)) {
            owner.dialog.dismiss();
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    /**
     * Used from API 21, where the URL arrives inside the request object; the same skip check
     * applies.
     */
    @RequiresApi(21)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (owner.isSkipUrl(request.getUrl().toString())) {
            owner.dialog.dismiss();
            return true;
        }
        return super.shouldOverrideUrlLoading(view, request);
    }
}
