/*
 * Performs one request on its own thread: it opens the URL through UrlRequest with the owner's
 * context, reads and discards the whole response, then closes the stream, ignoring any exception.
 */
package de.talnolor.tracking;

import de.talnolor.net.UrlRequest;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

class HttpRequestTask implements Runnable {
    private String url;
    final HttpUsageTracker owner;

    public HttpRequestTask(HttpUsageTracker owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    public void run() {
        InputStream in = null;
        try {
            URLConnection httpConn = UrlRequest.openConnection2(owner.context, url);
            // Ten-second connect and read limits keep a stalled server from holding the thread
            // indefinitely.
            httpConn.setConnectTimeout(10000);
            httpConn.setReadTimeout(10000);
            in = httpConn.getInputStream();
            byte buf[] = new byte[1024];
            // Reading to the end of the stream completes the request; the bytes themselves are
            // discarded.
            while(in.read(buf) != -1) {
                //consume everything
            }
        } catch (Exception e) {
            // we don't care
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // we don't care
                }
            }
        }
    }
}
