/*
 * Wraps a single WebView. When the item already has a value, createView renders that value as
 * HTML; otherwise it loads the Url property through a TicketWebViewClient built from this item.
 * matchesEndUrl tests whether an address starts with the EndUrl prefix. completeOnce stores the
 * final value and notifies the tracker once, guarded by the loaded flag.
 */
package de.talnolor.ticketing.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.fragments.MenuActionListener;
import de.talnolor.ticketing.action.dialog.DialogScreen;

/**
 * Item representing an inline web view in the ticket dialog.
 */
public class WebViewItem extends ScreenItem
{
    private final MenuActionListener tracker;
    final Context context;
    private String url;
    private String variable;
    private String endUrl;
    /**
     * Set by the first completeOnce call and never reset, so later results are dropped.
     */
    private boolean loaded;

    public WebViewItem(Context context, MenuActionListener tracker)
    {
        this.context = context;
        this.tracker = tracker;
    }

    @Override
    @SuppressLint("InflateParams")
    public View createView()
    {
        WebView webView = (WebView) LayoutInflater.from(context).inflate(R.layout.haf_fasttrack_dialogscreenitem_webviewitem, null, false);

        if (webView != null)
        {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setHorizontalScrollBarEnabled(false);
            webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_INSET);

            // A non-empty value wins over the URL, so after completeOnce has stored a value, a
            // rebuilt view shows that value instead of loading the page again.
            if (this.getValue() != null && this.getValue() instanceof String && !TextUtils.isEmpty(this.getValue().toString()))
            {
                webView.loadDataWithBaseURL(null, this.getValue().toString(), "text/html", "UTF-8", null);
            }
            else if (!TextUtils.isEmpty(this.url))
            {
                webView.setWebViewClient(new TicketWebViewClient(this, context));
                webView.loadUrl(url);
            }
        }

        return webView;
    }

    @Override
    public String getProperty(ItemProperty property)
    {
        if (property == ItemProperty.Variable)
        {
            return variable;
        }
        return null;
    }

    @Override
    public void setProperty(ItemProperty property, String value)
    {
        if (property == ItemProperty.Url)
        {
            this.url = value;
        }
        else if (property == ItemProperty.Variable)
        {
            this.variable = value;
        }
        else if (property == ItemProperty.EndUrl)
        {
            this.endUrl = value;
        }
    }

    final boolean matchesEndUrl(String newUrl)
    {
        if (this.endUrl != null)
        {
            String altEndUrl = this.endUrl;
            if (this.endUrl.startsWith("https://"))
            {
                altEndUrl = "http://" + this.endUrl.substring(8);
            }
            else if (this.endUrl.startsWith("http://"))
            {
                altEndUrl = "https://" + this.endUrl.substring(7);
            }
            // This is a prefix match, so an address that continues past endUrl, for example with a
            // query string, still counts.
            return newUrl.startsWith(this.endUrl) || newUrl.startsWith(altEndUrl);
        }
        else
        {
            return true; //always return value if endUrl is not set
        }
    }

    /**
     * Only the first call stores the value and notifies the tracker; later calls return at once.
     * Only the flag check runs under the lock. tracker must be a TalnolorFragment, or the cast fails.
     */
    final void completeOnce(String value)
    {
        synchronized (this)
        {
            if (loaded)
            {
                return;
            }
            else
            {
                loaded = true;
            }
        }
        this.setValue(value);
        tracker.onMenuAction(DialogScreen.valueEvent, (TalnolorFragment) tracker);
    }
}
