/*
 * Performs one ticket web-service call and routes its result. send() expands language placeholders
 * in the URL, builds the request with a shared HTTP client and a progress dialog whose back button
 * cancels that client, and execute2() hands it to a TicketLoadTask. request() checks storage,
 * chooses headers and a response handler by format, and then fetches the data. It fetches either
 * through a configured endpoint with stored-server fallback and retries, or straight from the URL
 * with decoding for "aes" formats. After parsing, it may stop for a dialog or app update, then
 * opens the error screen or passes DelayedActionRunnable to the main thread.
 */
package de.talnolor.ticketing.action;

import android.app.ProgressDialog;
import android.support.v7.app.AlertDialog;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.android.cache.RecordStore;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.AppHost;
import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.fragments.UpdatePrompt;
import de.talnolor.main.ScreenAction;
import de.talnolor.main.XmlStreamParser;
import de.talnolor.net.HttpClient;
import de.talnolor.net.HttpClientFactory;
import de.talnolor.net.UrlRequest;
import de.talnolor.cache.StorageManager;
import de.talnolor.ticketing.action.dialog.DialogScreen;
import de.talnolor.utils.ByteArrayTools;
import de.talnolor.utils.CompressionUtils;
import de.talnolor.utils.ErrorDialogFactory;
import de.talnolor.utils.ThreadUtils;

import java.util.Hashtable;

public class TicketServerRequest {
    /**
     * The error passed to the endpoint loop's final dialog: the first non-certificate failure, or
     * the most recent certificate failure.
     */
    private TalnolorNetworkException lastError = null;

    AppHost context;
    private String query;
    private String user;
    private String password;
    /**
     * Its isShowing() state is how the fetch code detects that the user pressed back; after that,
     * network failures end silently.
     */
    ProgressDialog progressDialog;
    ActionChain requestConfig;
    private boolean abortable;
    private String format;
    private String ticketTemplate;
    private String userAgent;
    private String serverUrl;
    /**
     * Shared with DismissProgressListener, which cancels it, and passed to
     * TicketDialogLoader.downloadDialog for dialog updates.
     */
    HttpClient httpClient;

    // --------------------------------------------------------------------------

    private TicketServerRequest(AppHost ctx, String request, String authUser, String authPass, String url,
            ActionChain config, boolean abort, String responseFormat, String template) {
        this.context = ctx;
        // A null request becomes an empty string, so the URL building below appends "?query" only
        // when a query exists.
        this.query = (request == null) ? "" : request.trim();
        this.user = authUser;
        this.password = authPass;
        this.requestConfig = config;
        this.abortable = abort;
        this.format = responseFormat;
        this.ticketTemplate = template;
        this.serverUrl = url;
        this.userAgent = de.talnolor.fragments.WebUtils.getUserAgent(context.getContext());
        this.httpClient = HttpClientFactory.create(this.context.getContext());

        this.progressDialog = new ProgressDialog(this.context.getContext());
        this.progressDialog.setMessage(this.context.getContext().getString(R.string.haf_ticket_wait_dialog));
        this.progressDialog.setButton(AlertDialog.BUTTON_NEGATIVE, this.context.getContext().getString(R.string.haf_back),
                new DismissProgressListener(this));
    }

    // --------------------------------------------------------------------------

    public static void send(AppHost ctx, String data, String user, String password, String url,
            ActionChain config, boolean abort, String format, String template) {
        // Placeholders are expanded once here; request() later appends the query to this expanded
        // URL.
        String hostUrl = UrlRequest.replaceLanguagePlaceholders(ctx.getContext(), url);
        TicketServerRequest req = new TicketServerRequest(ctx, data, user, password, hostUrl, config, abort, format,
                template);
        req.execute2();
    }

    public void execute2() {
        TicketLoadTask task = new TicketLoadTask(this);
        task.execute(new String[0]);
    }

    // --------------------------------------------------------------------------

    public void request() {
        ObjectStore.clearCache();
        
        // check free space
        if ((!this.hasFreeSpace()) && (!this.hasFreeSpace())) {
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(
                    this.context.getContext());
            builder.setMessage(this.context.getContext().getResources()
                    .getString(R.string.haf_deprecated_err_not_enough_space))
                    .setTitle(this.context.getContext().getResources().getString(R.string.haf_error_caption))
                    .setNegativeButton(R.string.haf_back, new ReturnToOverviewListener(this));
            builder.show();
            return;
        }

        Hashtable headers = new Hashtable();
        TicketDataBase handler;
        // The format picks the headers and handler. "xml" and "xml_aes" send XML to
        // TicketResponseHandler, and "json" declares form-encoded content with user agent and
        // language. Anything else, including the parser's default "soap", gets a SOAPAction header
        // and a TicketUpdateHandler.
        if (this.format.equals("xml") || this.format.equals("xml_aes")) {
            headers.put("Content-Type", "text/xml;charset=UTF-8");
            handler = new TicketResponseHandler(this.requestConfig.getSink());
        } else if (this.format.equals("json")) {
            headers.put("Content-Type", "application/x-www-form-urlencoded");
            headers.put("User-Agent", userAgent);
            headers.put("Accept-Language",
                    this.context.getContext().getResources().getString(R.string.haf_config_language_key2));
            handler = new TicketResponseHandler2(this.context, this.requestConfig.getSink(), this.ticketTemplate);
        } else {
            headers.put("SOAPAction", "\"\"");
            headers.put("Content-Type", "text/xml;charset=UTF-8");
            // Only this handler type gets an update listener, and only it is checked for dialog
            // and app updates after parsing.
            handler = new TicketUpdateHandler(this.context, this.requestConfig.getSink(), true);
            ((TicketUpdateHandler) handler).setUpdateListener(this.requestConfig.getRequestData());
        }
        // Basic authorization is added only when both user and password are set; an encoding
        // failure is ignored, and the request goes out without the header.
        if ((user != null) && (password != null)) {
            try {
                headers.put("Authorization",
                        "Basic " + ByteArrayTools.encodeBase64((user + ":" + password).getBytes("UTF-8")));
            } catch (Exception e1) {
                // IGNORE
            }
        }

        String httpServer = AppConfig2.getInstance3().getStringOrNull("webservice.endpoint.url");
        // A configured endpoint enables the retry loop; a server that answered earlier, stored
        // under used_http_server, is tried before the configured one.
        if ((httpServer != null) && (httpServer.length() != 0)) {
            String hostToUse = StorageManager.open("DownloadInfo").get("used_http_server");
            if ((hostToUse != null) && (hostToUse.length() > 0)) {
                httpServer = hostToUse;
            }
            StringBuffer errorLog = new StringBuffer();
            String lastTried = "";
            int counter = 0;
            int certFailures = 0;
            boolean failed = false;
            String retryServer;
            // The loop is left by break only after a successful fetch and parse; failures either
            // go round again or return from request(), after a dialog or silently after a cancel.
            while (true) {
                // Each pass replaces <COUNTER> with an increasing number; for
                // "host<COUNTER>/path", the passes try "host1/path", then "host2/path", and so on,
                // before serverUrl and the query are appended.
                int pos = httpServer.indexOf("<COUNTER>");
                if (pos >= 0) {
                    counter++;
                    retryServer = httpServer.substring(0, pos) + counter + ((pos + "<COUNTER>".length() < httpServer
                            .length() - 1) ? httpServer.substring(pos + "<COUNTER>".length()) : "");
                } else {
                    retryServer = httpServer;
                }
                try {
                    // receive data from server
                    // Each handler parses in its own way: XML through the stream parser, JSON directly.
                    handler.parseResponse(this.httpClient.fetchWithHeaders(
                            retryServer + serverUrl + ((query.length() != 0) ? "?" + query : ""), headers));

                    // receiving was successful

                    // store the url of the responding httpServer
                    StorageManager.open("DownloadInfo").putString("used_http_server", retryServer);

                    break;
                } catch (TalnolorNetworkException netex) {
                    // The back button dismissed the progress dialog, so a failure after cancelling
                    // ends the request without any dialog.
                    if (!this.progressDialog.isShowing()) {
                        return;
                    }

                    // Out-of-memory errors, abortable requests and requests without a stored
                    // server are not redirected; any other failure falls back to the configured
                    // endpoint once, because hostToUse is cleared.
                    if ((netex.getStatusCode() == TalnolorDataTypes.NetworkStatuscodes.ERROR_OUT_OF_MEMORY.value())
                            || (abortable) || (hostToUse == null) || (hostToUse.length() <= 0)) {
                        // Certificate failures are counted and logged with the client's retry
                        // count, server and path, but they do not set failed, so the loop may try
                        // again.
                        if (netex.getStatusCode() == TalnolorDataTypes.NetworkStatuscodes.ERROR_CERTIFICATE.value()) {
                            certFailures++;
                            errorLog.append(netex.getRetryCount() + ":" + retryServer + serverUrl + "\n");
                            lastError = netex;
                        } else {
                            // Keeps the first non-certificate error, and does not replace a
                            // certificate error stored earlier.
                            if (lastError == null) {
                                lastError = netex;
                            }
                            failed = true;
                        }
                    } else {
                        // try again default server
                        httpServer = AppConfig2.getInstance3().getStringOrNull("webservice.endpoint.url");
                        hostToUse = null;
                    }

                    // Without a placeholder, retryServer repeats, so a server that hits two
                    // certificate failures in a row stops here on the second pass, because
                    // lastTried was set on the first.
                    if ((failed) || (retryServer.equals(lastTried))) {
                        // When certificate failures occurred, the dialog carries the collected log
                        // as detail and retries through RetryOnErrorListener; otherwise it uses
                        // ReconnectClickListener.
                        if (certFailures > 0) {
                            lastError.setDetail(errorLog.toString());
                            ErrorDialogFactory.create(context, lastError,
                                    new RetryOnErrorListener(this)).show();
                        } else {
                            ErrorDialogFactory.create(context, lastError, new ReconnectClickListener(this)).show();
                            return;
                        }
                        return;
                    }

                    lastTried = retryServer;
                } catch (Exception ex) {
                    // Any other exception becomes "errorcode:"-prefixed text: a message of "42"
                    // shows as "errorcode:42", and a null message as "errorcode:1".
                    String errormsgServer = (ex.getMessage() == null) ? "errorcode:1" : ex.getMessage();
                    if (!errormsgServer.startsWith("errorcode:")) {
                        errormsgServer = "errorcode:" + errormsgServer;
                    }

                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(
                            this.context.getContext());
                    builder.setMessage(this.context.getContext().getResources()
                            .getString(R.string.haf_ticketlang_ws_error) + " " + errormsgServer)
                            .setTitle(this.context.getContext().getResources().getString(R.string.haf_error_caption))
                            .setNegativeButton(R.string.haf_back, new RetryWebServiceListener(this));
                    builder.show();
                    return;
                }
            }
        } else {
            byte[] rawResponse;
            try {
                // Timeouts are set only for requests that cannot be aborted, taken from
                // configuration with 30000 as the fallback for each.
                if (!abortable) {
                    this.httpClient
                            .setConnectTimeout(AppConfig2.getInstance3().getInt("TICKET_CONFIG_CONNECT_TIMEOUT", 30000));
                    this.httpClient
                            .setReadTimeout(AppConfig2.getInstance3().getInt("TICKET_CONFIG_READ_TIMEOUT", 30000));
                }

                rawResponse = this.httpClient.fetchWithHeaders(
                        serverUrl + ((query.length() != 0) ? "?" + query : ""), headers);

                String debugMessage = "Received " + rawResponse.length + " bytes of data";

            } catch (TalnolorNetworkException netex) {
                // Same cancel check as in the endpoint loop; otherwise the error dialog retries
                // through ResendClickListener.
                if (!this.progressDialog.isShowing()) {
                    return;
                }
                String errormsgContent = "An error occurred while receiving data: Code: " + netex.getStatusCode()
                        + ", Message: " + netex.getMessage();
                ErrorDialogFactory.create(context, netex, new ResendClickListener(this)).show();
                return;
            }
            // Formats containing "aes", such as "xml_aes", are decoded first; if decoding throws,
            // the trace is printed and the undecoded bytes go to the handler.
            if ((this.format.contains("aes"))) {
                try {
                    rawResponse = CompressionUtils.decode(rawResponse);
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }

            try {
                handler.parseResponse(rawResponse);
            } catch (Exception ex) {
                // Applies the same "errorcode:" prefixing as the endpoint loop, here for failures
                // in the handler's parse.
                String errormsgContent = (ex.getMessage() == null) ? "errorcode:1" : ex.getMessage();
                if (!errormsgContent.startsWith("errorcode:")) {
                    errormsgContent = "errorcode:" + errormsgContent;
                }
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(
                        this.context.getContext());
                builder.setMessage(this.context.getContext().getResources()
                        .getString(R.string.haf_ticketlang_ws_error) + " " + errormsgContent)
                        .setTitle(this.context.getContext().getResources().getString(R.string.haf_error_caption))
                        .setNegativeButton(R.string.haf_back, new RefreshClickListener(this));
                builder.show();
                return;
            }
        }
        // Updates are disabled when webservice.dialog.url is missing or blank.
        String updateURL = AppConfig2.getInstance3().getStringOrNull("webservice.dialog.url");
        boolean _noupdate = (updateURL == null) || (updateURL.trim().length() == 0);

        if (handler instanceof TicketUpdateHandler) {
            TicketUpdateHandler dhandler = (TicketUpdateHandler) handler;

            // A needed-app value that differs from the platform id marks a fasttrack update; it
            // produces a prompt only when updates are enabled.
            boolean _fasttrack = false;
            // Update des Fasttrack-Applets überprüfen
            if ((dhandler.getNeededApp() != null)
                    && (!TicketVariables.getPlatformId().equals(dhandler.getNeededApp()))) {
                System.out.println("Fasttrack-UPDATE detected " + TicketVariables.getPlatformId() + " -> "
                        + dhandler.getNeededApp());
                _fasttrack = true;
            }
            // Update des Dialogs überprüfen
            if ((dhandler.getDialogId() != null)
                    && (!TicketDialogLoader.getVersion(context).equals(dhandler.getDialogId()))) {
                System.out.println("DLG-UPDATE detected " + TicketDialogLoader.getVersion(context) + " -> "
                        + dhandler.getDialogId());

                // With updates enabled, a changed dialog id always ends the request: a successful
                // download returns at once, and otherwise a pending fasttrack update is prompted
                // first. With updates disabled, it falls through to the error check below.
                if (!_noupdate) {
                    if (TicketDialogLoader.downloadDialog(context, httpClient,
                            dhandler.getDialogId())) {
                        return;
                    }

                    if (_fasttrack) {
                        UpdatePrompt.show(context, new ScreenAction(context,
                            requestConfig.getRequestData(), null, 9), 0);
                    }

                    return;
                }
            } else if ((!_noupdate) && (_fasttrack)) {
                // With an unchanged or absent dialog id, a pending fasttrack update and updates
                // enabled, the request only shows the prompt and stops.
                UpdatePrompt.show(context, new ScreenAction(context,
                        requestConfig.getRequestData(), null, 9), 0);

                return;
            }
        }

        // A handler error opens the dialog loader's error screen with this request's data, sink
        // and parent; otherwise query is cleared before DelayedActionRunnable is handed to the
        // main thread.
        if (handler.hasError()) {
            DialogScreen nextScreen = new DialogScreen(
                    context,
                    requestConfig.getRequestData(),
                    new TicketDialogLoader(this.context).getScreen(TicketDialogLoader.ERROR_SCREEN),
                    this.requestConfig.getSink(),
                    this.requestConfig.getParent());

            nextScreen.open(null);
        } else {
            this.query = null;
            ThreadUtils.runOnMainThread(new DelayedActionRunnable(this));
        }
    }

    // --------------------------------------------------------------------------

    private boolean hasFreeSpace() {

        // test for free space
        RecordStore fspTest = null;
        // Writes a 60 KB (61,440-byte) block to a scratch record store; any Throwable while
        // opening or writing counts as no space.
        boolean bSuccess = true;

        final int testBlockSize = 60 * 1024;

        try {
            fspTest = RecordStore.open(context.getContext(), "rmsspacecheck", true);
            byte[] testBlock = new byte[testBlockSize];
            fspTest.addRecord(testBlock, 0, testBlock.length);
        } catch (Throwable e) {
            bSuccess = false;
        } finally {
            // The scratch store is closed and deleted whatever happened; errors here are swallowed
            // so that they never change the result.
            if (fspTest != null)
                try {
                    fspTest.close();
                } catch (Throwable eee) {
                }
            if (fspTest != null)
                try {
                    RecordStore.deleteStore(context.getContext(), "rmsspacecheck");
                } catch (Throwable eeee) {
                }
        }
        return bSuccess;
    }
}
