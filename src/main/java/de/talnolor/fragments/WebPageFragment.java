package de.talnolor.fragments;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.tracking.TrackingManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Screen that shows a web page. Links the app registered with {@link #putUrlAction} run their
 * action, and links of other schemes than http(s) are handed to the system; everything else loads
 * in the page. The menu offers a refresh, and back returns to the parent screen.
 */
public class WebPageFragment extends TalnolorFragment implements MenuActionListener {

    /**
     * Holds the page's address; parameters given to {@link #loadPage} are appended to it.
     */
    public static class PageController {
        public final String defaultUrl;
        String params;

        PageController(String defaultUrl) {
            this.defaultUrl = defaultUrl;
        }

        String getPageUrl() {
            if (params == null || params.length() == 0 || defaultUrl == null) {
                return defaultUrl;
            }
            return defaultUrl + (defaultUrl.indexOf('?') >= 0 ? "&" : "?") + params;
        }
    }

    protected final MenuEntry refreshButton;
    protected final MenuEntry backButton;
    protected final TalnolorFragment parentFragment;

    private final PageController mainController;
    private final Map<String, Runnable> urlActions = new HashMap<>();
    private final boolean showErrorView;
    private final boolean openLinksExternally;
    @Nullable
    private final String userAgent;
    @Nullable
    private String trackingName;

    private WebView webView;
    private ProgressBar progressBar;
    private TextView errorView;

    public WebPageFragment(AppHost host, TalnolorFragment parent, String url, String title, boolean showErrorView) {
        this(host, parent, url, title, showErrorView, null, false, null);
    }

    /**
     * @param showErrorView       true to show an error text instead of the page when it fails to
     *                            load
     * @param trackingName        name under which the screen is tracked, or null for none
     * @param openLinksExternally true to open every followed link outside the app
     * @param userAgent           user agent for the page, or null for the web view's own
     */
    public WebPageFragment(AppHost host, TalnolorFragment parent, String url, String title, boolean showErrorView,
                           @Nullable String trackingName, boolean openLinksExternally, @Nullable String userAgent) {
        super(host);
        this.parentFragment = parent;
        this.mainController = new PageController(url);
        this.showErrorView = showErrorView;
        this.trackingName = trackingName;
        this.openLinksExternally = openLinksExternally;
        this.userAgent = userAgent;
        setTitle(title);

        refreshButton = new MenuEntry(host.getContext().getString(R.string.haf_refresh), MenuEntry.ACTION_TYPE_9, 1);
        backButton = new MenuEntry(host.getContext().getString(R.string.haf_back), MenuEntry.ACTION_TYPE_2, 0);
        addMenuEntry(refreshButton);
        addMenuEntry(backButton);
        setActionListener(this);
    }

    public PageController getMainController() {
        return mainController;
    }

    public void setTrackingName(@Nullable String trackingName) {
        this.trackingName = trackingName;
    }

    /**
     * Registers an action that runs instead of loading the given address.
     */
    public void putUrlAction(String url, Runnable action) {
        urlActions.put(url, action);
    }

    /**
     * Loads the page with the given parameters appended to its address.
     *
     * @param params query parameters ("a=1&b=2"), or null for the plain address
     * @param reload true to load even if the page is already showing
     */
    public void loadPage(@Nullable String params, boolean reload) {
        boolean changed = params == null ? mainController.params != null : !params.equals(mainController.params);
        mainController.params = params;
        if (webView != null && (reload || changed)) {
            showPage(mainController.getPageUrl());
        }
    }

    /**
     * Runs a script in the page, on the main thread.
     */
    public void runJavascript(final String script) {
        postOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    webView.loadUrl("javascript:" + script);
                }
            }
        });
    }

    /**
     * Called for each address the page wants to open.
     *
     * @return true if the app handled the address and the page must not load it
     */
    public boolean handleUrl(String url) {
        if (url == null) {
            return false;
        }
        Runnable action = urlActions.get(url);
        if (action != null) {
            action.run();
            return true;
        }
        boolean web = url.startsWith("http://") || url.startsWith("https://");
        if (!web || openLinksExternally) {
            try {
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            } catch (ActivityNotFoundException e) {
                return !web;
            }
        }
        return false;
    }

    @Override
    public void onMenuAction(MenuEntry entry, TalnolorFragment currentFragment) {
        if (entry == refreshButton) {
            loadPage(mainController.params, true);
        } else if (talnolorContext != null) {
            talnolorContext.getFragmentStackManager().pushFragmentAt(parentFragment, null, 9);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (trackingName != null) {
            TrackingManager.trackScreen(getActivity(), trackingName);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.haf_screen_webpage, container, false);
        webView = (WebView) view.findViewById(R.id.webview);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_webview);
        errorView = (TextView) view.findViewById(R.id.text_error_message);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        if (userAgent != null) {
            settings.setUserAgentString(userAgent);
        }
        webView.setWebViewClient(new PageClient());
        showPage(mainController.getPageUrl());
        return view;
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.stopLoading();
            webView = null;
        }
        super.onDestroyView();
    }

    private void showPage(String url) {
        errorView.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    private final class PageClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return handleUrl(url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            progressBar.setVisibility(View.GONE);
            if (showErrorView) {
                view.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
            }
        }
    }
}
