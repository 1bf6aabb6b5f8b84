/*
 * Drives a web view for a WebViewItem. Whenever navigation reaches a URL that the owner's
 * matchesEndUrl accepts, it passes that URL to the owner's completeOnce. On a load error it
 * replaces the page with a small placeholder.
 */
package de.talnolor.ticketing.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.tls.PinningWebViewClient;

class TicketWebViewClient extends PinningWebViewClient
{
    final WebViewItem owner;

    TicketWebViewClient(WebViewItem owner, Context ctx)
    {
        super(ctx);
        this.owner = owner;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        try
        {
            // Loading is stopped and the view cleared in separate try blocks, so a failure in
            // either one still lets the placeholder below load.
            view.stopLoading();
        }
        catch (Exception ignored)
        {
        }

        try
        {
            view.clearView();
        }
        catch (Exception ignored)
        {
        }

        // The placeholder has the error caption as its title and a single dash as its body.
        view.loadDataWithBaseURL(null, "<html><head><title>" + owner.context.getResources().getString(R.string.haf_error_caption) + "</title></head><body>-</body></html>", "text/html", "UTF-8", null);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // One navigation to the end URL can pass through this method, onPageStarted and
        // onPageFinished, so completeOnce may be reached several times for the same URL.
        if (owner.matchesEndUrl(url)) {
            owner.completeOnce(url);
            // Returning true keeps the web view from loading the end URL itself.
            return true;
        }

        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        if (owner.matchesEndUrl(url))
        {
            view.stopLoading();
            owner.completeOnce(url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        if (owner.matchesEndUrl(url))
        {
            owner.completeOnce(url);
        }
    }
}
