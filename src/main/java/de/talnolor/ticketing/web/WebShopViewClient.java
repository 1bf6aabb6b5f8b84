/*
 * Web view client for the shop. It replaces failed loads with an inline error page and sends links
 * to hosts other than the shop's start URL to an external launcher instead of the web view.
 */
package de.talnolor.ticketing.web;

import android.content.Context;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.tls.PinningWebViewClient;
import de.talnolor.utils.ContextUtils;

class WebShopViewClient extends PinningWebViewClient
{
    final WebShopFragment fragment;

    WebShopViewClient(WebShopFragment fragment, Context ctx)
    {
        super(ctx);
        this.fragment = fragment;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
        // Keeps the web view's description unless the device is offline, in which case a localized
        // offline message replaces it.
        String details = description;

        // Not network connected
        if (!ContextUtils.isNetworkConnected(fragment.getContext()))
        {
            details = fragment.getContext().getString(R.string.haf_error_device_offline);
        }

        view.loadDataWithBaseURL(null, "<html><head><title>" + fragment.getContext().getResources().getString(R.string.haf_error_caption) + "</title></head><body><h4>" + fragment.getContext().getResources().getString(R.string.haf_error_caption) + "</h4><p>"+ details + "</p></body></html>", "text/html", "UTF-8", null);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        Uri uri = Uri.parse(url);
        Uri baseUri = Uri.parse(fragment.url);
        String host = uri.getHost();
        String baseHost = baseUri.getHost();

        // Hosts are compared case-insensitively with the fragment's start URL. URLs with no host,
        // such as javascript: or about:blank, stay in the web view.
        if (host != null && !host.equalsIgnoreCase(baseHost)) {
            // An app that can open the URL gets it through the fragment's BrowserLauncher;
            // otherwise an error dialog says no browser is installed.
            if (ContextUtils.canHandleUrl(fragment.getContext(), url))
            {
                fragment.browserLauncher.launch(fragment.getContext(), url);
            }
            else
            {
                new AlertDialog.Builder(fragment.getContext())
                        .setTitle(R.string.haf_error_caption)
                        .setMessage(R.string.haf_error_no_browser_installed)
                        .setPositiveButton(R.string.haf_ok, null)
                        .show();
            }

            // Returned in both branches, so a link to another host never loads inside the shop,
            // even when nothing can open it.
            return true;
        }

        return false;
    }
}
