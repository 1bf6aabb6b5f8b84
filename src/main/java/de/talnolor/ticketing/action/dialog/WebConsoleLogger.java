/*
 * Forwards web page console messages to the Android log under the tag WebView, with the source
 * line and file appended; debug and tip messages are dropped, and any other unlisted level goes to
 * Log.wtf.
 */
package de.talnolor.ticketing.action.dialog;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

class WebConsoleLogger extends WebChromeClient {


    final PageUpdater updater;

    WebConsoleLogger(PageUpdater updater) {
        this.updater = updater;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage pConsoleMessage) {
        String message = pConsoleMessage.message() + " | From line " + pConsoleMessage.lineNumber() + " of " + pConsoleMessage.sourceId();
        switch(pConsoleMessage.messageLevel()) {
            case DEBUG:
            case TIP:
                break;
            case ERROR:
                Log.e("WebView", message);
                break;
            case WARNING:
                Log.w("WebView", message);
                break;
            case LOG:
                Log.i("WebView", message);
                break;
            default:
                Log.wtf("WebView", message);
        }

        // Returning true reports every message as handled by this client, including dropped ones.
        return true;
    }
}
