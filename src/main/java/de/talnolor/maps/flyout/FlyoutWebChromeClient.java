/*
 * Drives a location flyout's loading indicator. On every progress update the owner's container
 * turns white and the owner's progress bar is shown, until a value of 100 hides it.
 */
package de.talnolor.maps.flyout;

import android.graphics.Color;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class FlyoutWebChromeClient extends WebChromeClient {

    final LocationFlyout owner;

    FlyoutWebChromeClient(LocationFlyout locationFlyout) {
        owner = locationFlyout;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        owner.container.setBackgroundColor(Color.WHITE);
        super.onProgressChanged(view, progress);
        // Only exactly 100 hides the bar; any later lower value makes it visible again.
        if (progress == 100) {
            owner.progressBar.setVisibility(View.INVISIBLE);
        } else {
            owner.progressBar.setVisibility(View.VISIBLE);
        }
    }
}
