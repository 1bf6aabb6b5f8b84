package de.talnolor.webkit.client;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import de.talnolor.tls.PinningWebViewClient;

/**
 * Web client of the app's web view activity: web pages load in the view, any other link (mail,
 * phone, store, app links) is handed to the system.
 */
public class AppWebViewClient extends PinningWebViewClient {

    private final Activity activity;

    public AppWebViewClient(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return super.shouldOverrideUrlLoading(view, url);
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // nothing can open the link; the page stays as it is
        }
        return true;
    }
}
