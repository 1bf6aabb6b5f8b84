package de.talnolor.ticketing.action.dialog;

import android.content.Context;
import android.webkit.WebView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.tls.PinningWebViewClient;

/**
 * Web view client of a ticket page shown from local text: loads go through the pinned client,
 * and a failed load shows an error page instead of the browser's own.
 */
class TicketWebViewClient extends PinningWebViewClient
{
    final Context owner;

    TicketWebViewClient(Context owner, Context ctx)
    {
        super(ctx);
        this.owner = owner;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
        try
        {
            view.stopLoading();
        }
        catch (Exception ignored)
        {
        }
        view.loadDataWithBaseURL(null, "<html><head><title>" + owner.getResources().getString(R.string.haf_error_caption) + "</title></head><body>-</body></html>", "text/html", "UTF-8", null);
    }
}
