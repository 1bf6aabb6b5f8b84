/*
 * Stand-in for the web server of the pages that the app opens in its web views (INFO_URL,
 * URL_INFO, URL_FAQ, haf_privacy_link_url, the URL_SBERLIN_* pages, UPDATE_URL, WHATS_NEW_URL):
 * plain HTML files served from data/pages, by their name. Registered at "/", it answers every path that no other
 * handler takes; names of no file there get 404.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

final class PageHandler implements HttpHandler {

    static final String PATH = "/";

    private static final File DIR = new File(StandInServer.DATA, "pages");

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String name = Replies.subPath(exchange);
        File page = new File(DIR, name);
        if (name.isEmpty() || name.contains("/") || !page.isFile()) {
            Replies.send(exchange, 404, "text/html", "<html><body><h1>Not found</h1><p>" + Replies.escape(name) + "</p></body></html>");
            return;
        }
        Replies.send(exchange, 200, name.endsWith(".html") ? "text/html;charset=UTF-8" : "application/octet-stream",
                Files.readAllBytes(page.toPath()));
    }
}
