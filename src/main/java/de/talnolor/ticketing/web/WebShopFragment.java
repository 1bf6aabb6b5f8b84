/*
 * Screen hosting the web shop. It loads the given URL in a JavaScript-enabled web view and exposes
 * WebTicketingBridge to page scripts as WebViewTicketing. Errors and links to other hosts are
 * routed through WebShopViewClient. An incoming intent carrying a code query parameter is pushed
 * into the page through its setAuthCode function. The package-private fields are read directly by
 * the bridge, the view client and the leave-confirm menu.
 */
package de.talnolor.ticketing.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.app.IntentHandler;
import de.talnolor.fragments.TalnolorFragment;

import java.util.List;

public class WebShopFragment extends TalnolorFragment implements IntentHandler
{

    @NonNull
    String url, shopContext, reconstructionKey;
    @NonNull
    WebsiteDataStore valueStore;
    @NonNull
    BrowserLauncher browserLauncher;
    @Nullable
    TalnolorFragment parentFragment;
    /**
     * When true, the leave action asks for confirmation first; see LeaveConfirmNavigation.
     */
    boolean leaveConfirm;

    private WebView webView;

    public WebShopFragment(@NonNull AppHost appHost, @NonNull String url, @NonNull String shopContext, @NonNull String reconstructionKey, @Nullable TalnolorFragment parentFragment, boolean leaveConfirm)
    {
        super(appHost);
        this.parentFragment = parentFragment;
        this.url = url;
        this.shopContext = shopContext;
        this.reconstructionKey = reconstructionKey;
        this.valueStore = new WebsiteDataStore();
        this.leaveConfirm = leaveConfirm;

        setActionListener(new LeaveConfirmNavigation(this, parentFragment));

        // Chosen once per fragment; WebShopViewClient uses it for links to other hosts.
        browserLauncher = BrowserLauncherFactory.create();
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        talnolorContext.getTitleHandler().onAction(this, Intent.ACTION_VIEW);
        getContext();
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        talnolorContext.getTitleHandler().onTitleChanged(Intent.ACTION_VIEW);
        getContext();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.haf_screen_ticket_web, container, false);

        webView = (WebView) view.findViewById(R.id.ticket_web_content);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // The bridge is registered before loadUrl, so the first page already finds the
        // WebViewTicketing object.
        webView.addJavascriptInterface(new WebTicketingBridge(this), "WebViewTicketing");

        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebShopViewClient(this, getContext()));

        webView.loadUrl(url);

        return view;
    }

    public void injectAuthCode(String code)
    {
        // Escape the code so it cannot break out of the JavaScript string literal
        String escaped = code == null ? null : code.replace("\\", "\\\\").replace("'", "\\'");
        // Calls the page's setAuthCode with the escaped code; for example ab'c becomes
        // setAuthCode('ab\'c'). This relies on onCreateView having set webView.
        webView.loadUrl("javascript:setAuthCode('" + escaped + "')");
    }

    @Override
    public void handleIntent(@NonNull Intent intent)
    {
        if (intent.getData() != null)
        {
            Uri data = intent.getData();
            List<String> pathSegments = data.getPathSegments();
            String page = pathSegments != null && pathSegments.size() > 0 ? pathSegments.get(0) : null;
            String code = data.getQueryParameter("code");

            if (code != null && page != null)
            {
                injectAuthCode(code);
            }
        }
    }
}
