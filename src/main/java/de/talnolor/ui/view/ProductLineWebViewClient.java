/*
 * Web view client for the product line view that keeps its parent client's behaviour and hides the
 * view's progress indicator once any page finishes loading.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.webkit.WebView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.utils.ViewUtils;
import de.talnolor.tls.PinningWebViewClient;

class ProductLineWebViewClient extends PinningWebViewClient {
    final ProductLineView view;

    ProductLineWebViewClient(ProductLineView view, Context context) {
        super(context);
        this.view = view;
    }

    /**
     * Disable the loading indicator when the page is loaded.
     */
    @Override
    public void onPageFinished(WebView webView, String s) {
        // The parent handling runs before the indicator is hidden.
        super.onPageFinished(webView, s);
        ViewUtils.setVisibleOrGone(view.findViewById(R.id.progress_bike_height_profile), false);
    }
}
