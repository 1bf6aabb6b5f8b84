/*
 * Fetches reachability data with a GET request and stores the result on the layer: style becomes
 * currentUrl, ld becomes pendingUrl, and bbox is parsed. An empty bbox leads to postRefresh, and
 * any other bbox leads to replaceTask. A null response changes nothing, and any exception, such as
 * malformed JSON, is dropped, leaving the fields set up to that point.
 */
package de.talnolor.maps.reachability;

import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.net.HttpClientFactory;
import de.talnolor.net.UrlRequest;

import org.json.JSONObject;

/**
 * Runnable to execute a call to the Reachability Service.
 */
class ReachabilityFetchTask implements Runnable {

    final ReachabilityLayer controller;
    final String path;

    ReachabilityFetchTask(ReachabilityLayer controller, String path) {
        this.controller = controller;
        this.path = path;
    }

    @Override
    public void run() {
        try {
            byte[] response = HttpClientFactory.create(controller.context).fetchWithMethod(
                    UrlRequest.replaceLanguagePlaceholders(controller.context, path), null, TalnolorDataTypes.HttpMethod.GET);
            if (response != null) {
                // The body is decoded as UTF-8 JSON, and optString with a null fallback leaves a
                // field null when its key is missing.
                JSONObject result = new JSONObject(new String(response, "UTF-8"));
                controller.currentUrl = result.optString("style", null);
                controller.pendingUrl = result.optString("ld", null);
                controller.parseBbox(result, "bbox");
                if (controller.isBboxEmpty()) {
                    controller.postRefresh();
                } else {
                    controller.replaceTask();
                }
            }
        } catch (Exception e) {
            // ignore all errors
        }
    }
}
