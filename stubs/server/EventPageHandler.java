/*
 * Stand-in for the web server of the events' pages, whose addresses the HCI server hands out with
 * its events (HCIEvent webview, LocationAnswers), which the event details show in their web view:
 * the page of an event on a day ("/events?name=Jazz at the tower&date=20261216"), computed from the
 * event in stubs/server/data/timetable.json: its name, date and time, place and description.
 * Events of no such name get 404.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.Map;

final class EventPageHandler implements HttpHandler {

    static final String PATH = "/events";

    private final Timetable timetable;

    EventPageHandler() throws IOException {
        this.timetable = new Timetable(new File(StandInServer.DATA, "timetable.json"));
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = Replies.fields(exchange.getRequestURI().getRawQuery());
        String name = query.getOrDefault("name", "");
        for (Timetable.Event event : timetable.events) {
            if (event.name.equals(name) && query.containsKey("date")) {
                String when = Timetable.parseDate(query.get("date")) + ", "
                        + String.format(Locale.ROOT, "%02d:%02d", event.minute / 60, event.minute % 60);
                Replies.send(exchange, 200, "text/html", "<html><head><title>" + Replies.escape(event.name) + "</title></head><body><h1>"
                        + Replies.escape(event.name) + "</h1><p>" + when + "</p><p>" + Replies.escape(event.place.name) + "</p><p>"
                        + Replies.escape(event.description) + "</p></body></html>");
                return;
            }
        }
        Replies.send(exchange, 404, "text/html", "<html><body><h1>Not found</h1><p>" + Replies.escape(name) + "</p></body></html>");
    }
}
