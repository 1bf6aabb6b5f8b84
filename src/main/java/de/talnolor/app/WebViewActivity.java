/*
 * Shows a web page inside the app, reached only through an inter-app uri whose decoded url
 * parameter must begin with the origin of one of the configured server addresses; anything else
 * shows a toast and closes the screen. WebViewChromeClient feeds page titles and load progress
 * back into the toolbar and progress bar, and it runs the image upload flow. That flow asks for
 * storage permission through this activity's PermissionRequestHost methods and starts a chooser
 * with request code 1. onActivityResult then hands the picked or captured image to the pending
 * ValueCallback. The screen registers with ActivityRegistry in onCreate and unregisters with the
 * same id in onDestroy.
 */
package de.talnolor.app;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.permission.PermissionCallback;
import de.talnolor.app.permission.PermissionRequestHost;
import de.talnolor.app.permission.StoragePermissionChecker;
import de.talnolor.fragments.WebUtils;
import de.talnolor.registry.ActivityRegistry;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.ViewUtils;
import de.talnolor.webkit.client.AppWebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class WebViewActivity extends AppCompatActivity
        implements PermissionRequestHost {

    /**
     * Config keys whose values name the allowed servers; a key with an empty or hostless value
     * allows nothing.
     */
    private static final String[] TRUSTED_URL_KEYS = {"URL_HCI_SERVER", "INFO_URL", "URL_INFO", "URL_FAQ", "UPDATE_URL",
            "WHATS_NEW_URL", "URL_SBERLIN_SERVICE_STATUS", "URL_SBERLIN_MOBILITY_DISRUPTIONS", "URL_SBERLIN_TICKETINFOS",
            "URL_SBERLIN_TOURS", "URL_SBERLIN_CURRENT_INFOS"};

    private WebView webView;
    private Toolbar toolbar;
    /**
     * Package-visible so WebViewChromeClient can show, hide and advance it.
     */
    ProgressBar progressBar;

    /**
     * Id returned by ActivityRegistry.register, needed to unregister in onDestroy.
     */
    private int listenerId;

    /**
     * Storage permission checker, used by the chrome client's permission request and by
     * onActivityResult to discard results when access is missing.
     */
    StoragePermissionChecker permissionHelper;
    /**
     * Every registered callback receives every permission result; removals go through mainHandler.
     */
    final List<PermissionCallback> permissionListeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /* API 21+ */
    String cameraImagePath;
    /**
     * Page callback for the current chooser, while cameraImagePath holds the "file:" path of the
     * photo file made for it. The callback is answered once in onActivityResult and then cleared,
     * and a newer chooser first answers an older one with null.
     */
    ValueCallback<Uri[]> fileCallback;
    /* below API 21 */
    private ValueCallback<Uri> uploadCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.haf_activity_webview);

        permissionHelper = new StoragePermissionChecker(this);

        progressBar = (ProgressBar) findViewById(R.id.progress_webview);

        // setupWebView must run before loadUrlFromIntent, which calls loadUrl on the view found
        // here.
        setupToolbar();
        setupWebView();

        loadUrlFromIntent();

        listenerId = ActivityRegistry.getInstance(this)
                .register();

        // Locks the screen to portrait when landscape support is off.
        if (!ContextUtils.supportsLandscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        ActivityRegistry.getInstance(this)
                .unregister(listenerId);
    }

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // After setSupportActionBar, taps on this close icon arrive in onOptionsItemSelected as
        // android.R.id.home, which finishes the screen.
        toolbar.setNavigationIcon(R.drawable.haf_action_clear);
        toolbar.setNavigationContentDescription(R.string.haf_descr_close_action);

        // An explicit title wins; WebViewChromeClient copies page titles only while this extra is
        // absent.
        String titleExtra = getTitleExtra();
        if (titleExtra != null) {
            setToolbarTitle(titleExtra);
        }

        setSupportActionBar(toolbar);
    }

    /**
     * Null for a missing intent, a missing extra or an empty string, so all three let page titles
     * through.
     */
    @Nullable
    final String getTitleExtra() {
        Intent intent = getIntent();
        if (intent != null) {
            String title = getIntent().getStringExtra("title");
            if (!TextUtils.isEmpty(title)) {
                return title;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    void setToolbarTitle(CharSequence titleOrFirstUrlTitle) {
        if (toolbar != null) {
            toolbar.setTitle(titleOrFirstUrlTitle);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        webView = (WebView) findViewById(R.id.webview);
        webView.setWebChromeClient(new WebViewChromeClient(this));
        webView.setWebViewClient(new AppWebViewClient(this));

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // The default WebView user agent is kept unless WEBVIEW_SET_USER_AGENT is true.
        if (AppConfig.getInstance().getBoolean("WEBVIEW_SET_USER_AGENT", false)) {
            webSettings.setUserAgentString(WebUtils.getUserAgent(this));
        }

        // setMixedContentMode exists only from API 21, so older versions keep their default
        // handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    /**
     * Shows a snackbar with an option to open the settings for this activity.
     * Note: This will do nothing on Pre-M devices
     */
    final void showStoragePermissionSnackbar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Snackbar snackbar = ViewUtils.makeSnackbar(findViewById(android.R.id.content),
                    R.string.haf_permission_external_storage_images_snackbar, Snackbar.LENGTH_SHORT);
            // When makeSnackbar yields null nothing is shown; the action opens app settings so
            // storage access can be granted there.
            if (snackbar != null) {
                snackbar.setAction(R.string.haf_permission_external_storage_snackbar_action,
                        new OpenStorageSettingsListener(this)).show();
            }
        }
    }

    final void showCameraPermissionSnackbar() {
        // Like the storage snackbar, shown only from API 23, where permissions are granted at
        // runtime, and its action opens app settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Snackbar snackbar = ViewUtils.makeSnackbar(findViewById(android.R.id.content),
                    R.string.haf_permission_external_storage_images_snackbar, Snackbar.LENGTH_SHORT);
            if (snackbar != null) {
                snackbar.setAction(R.string.haf_permission_camera_snackbar_photo,
                        new OpenCameraSettingsListener(this)).show();
            }
        }
    }

    /**
     * Each failed check shows a toast and finishes. No intent gives the missing-url message. A
     * wrong scheme or host, no url parameter, an undecodable value or an untrusted url gives the
     * invalid-url message.
     */
    private void loadUrlFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (isValidUri(uri)) {
                String urlParameter = uri.getQueryParameter("url");

                if (urlParameter != null) {
                    try {
                        // Decoded as UTF-8 before the trust check, so the check and loadUrl see
                        // the same string.
                        String urlToLoad = URLDecoder.decode(urlParameter, "UTF-8");
                        if (isTrustedUrl(urlToLoad)) {
                            webView.loadUrl(urlToLoad);
                        } else {
                            showErrorAndFinish(R.string.haf_error_url_invalid);
                        }
                    } catch (UnsupportedEncodingException e) {
                        showErrorAndFinish(R.string.haf_error_url_invalid);
                    }
                } else {
                    showErrorAndFinish(R.string.haf_error_url_invalid);
                }
            } else {
                showErrorAndFinish(R.string.haf_error_url_invalid);
            }
        } else {
            showErrorAndFinish(R.string.haf_error_url_missing);
        }
    }

    private boolean isValidUri(Uri uri) {
        // The scheme must equal the app's haf_inter_app_scheme string and the host must be exactly
        // "webview"; a null uri fails first.
        return uri != null && getString(R.string.haf_inter_app_scheme).equals(uri.getScheme()) &&
                "webview".equals(uri.getHost());
    }

    /**
     * Only pages of the app's own servers open here: the url must begin with the scheme, host and
     * port of one of the server addresses in TRUSTED_URL_KEYS.
     */
    private boolean isTrustedUrl(String url) {
        for (String key : TRUSTED_URL_KEYS) {
            Uri trusted = Uri.parse(AppConfig.getInstance().getString(key, ""));
            if (trusted.getHost() != null && url.startsWith(trusted.getScheme() + "://" + trusted.getEncodedAuthority() + "/")) {
                return true;
            }
        }
        return false;
    }

    private void showErrorAndFinish(@StringRes int errorStringResId) {
        Toast.makeText(this, errorStringResId, Toast.LENGTH_SHORT).show();
        // Closes the screen right away; the toast outlives it.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's close icon comes in as the home item.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back first walks the page history; the screen closes only from the first page.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Even a successful pick is discarded without storage access, and both callbacks are
        // answered with null so the page's file input isn't left waiting.
        if (!permissionHelper.isGranted()) {
            // Without permission, cancel all pending callbacks
            if (fileCallback != null) {
                fileCallback.onReceiveValue(null);
            }
            fileCallback = null;
            if (uploadCallback != null) {
                uploadCallback.onReceiveValue(null);
            }
            uploadCallback = null;
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Uri[] result = null;
            // A cancelled chooser leaves result null, which reports no file to the page.
            if (resultCode == RESULT_OK) {
                if (requestCode == 1) {
                    if (fileCallback == null) {
                        return;
                    }
                    // A camera capture can return no intent; the photo then sits at
                    // cameraImagePath, where the output extra told the camera to write it.
                    if (null == intent) {
                        //Capture Photo if no image available
                        if (cameraImagePath != null) {
                            result = new Uri[]{Uri.parse(cameraImagePath)};
                        }
                    } else {
                        // A picked gallery item comes back as the intent's data string.
                        String dataString = intent.getDataString();
                        if (dataString != null) {
                            result = new Uri[]{Uri.parse(dataString)};
                        } else {
                            //Capture Photo if no image available
                            result = new Uri[]{Uri.parse(cameraImagePath)};
                        }
                    }
                }
            }
            // Cleared after its single answer so a later result can't reach a stale callback.
            fileCallback.onReceiveValue(result);
            fileCallback = null;
        } else {
            // Below API 21 only request code 1 is handled, and the picked Uri is passed only when
            // the result is OK.
            if (requestCode == 1) {
                if (uploadCallback == null) {
                    return;
                }

                Uri result = null;
                if (intent != null && resultCode == RESULT_OK) {
                    result = intent.getData();
                }

                uploadCallback.onReceiveValue(result);
                uploadCallback = null;
            }
        }
    }

    @Override
    public void requestPermissions2(@NonNull final String[] toRequest, final int requestId) {
        // Results come back through onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, toRequest, requestId);
    }

    @Override
    public void addResultCallback(PermissionCallback callback) {
        permissionListeners.add(callback);
    }

    @Override
    public void removeResultCallback(PermissionCallback callback) {
        // Deferred to the main looper, so a callback can remove itself from inside the loop in
        // onRequestPermissionsResult without changing the list under iteration.
        mainHandler.post(new RemovePermissionListenerTask(this, callback));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each registered listener gets every result, whatever request code it carries.
        for (PermissionCallback listener : permissionListeners) {
            listener.onPermissionResult(requestCode, permissions, grantResults);
        }
    }
}
