/*
 * Stand-in for the servers that the app talks to and that can't be had here: the HCI timetable
 * server and the app's other addresses. One HTTP server on 127.0.0.1 at the port of the shipped
 * settings (URL_HCI_SERVER in src/main/res/raw/haf_config_base.properties); each address gets a
 * handler class beside this one, which computes its answers from the data files in
 * stubs/server/data. The start command and the tests start it in their own JVM (AppDriver);
 * `java -cp <the test class path> server.StandInServer` runs it alone.
 */
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Properties;
import java.util.concurrent.Executors;

public final class StandInServer {

    /** The data files of the stand-in, relative to the project's root. */
    public static final File DATA = new File("stubs/server/data");

    private static HttpServer running;

    private StandInServer() {
    }

    /** Starts the server once in this JVM; later calls do nothing. */
    public static synchronized void start() throws IOException {
        if (running != null) {
            return;
        }
        Properties settings = settings();
        int port = new URL(settings.getProperty("URL_HCI_SERVER")).getPort();
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stand-in server");
            thread.setDaemon(true);
            return thread;
        }));
        // Handlers, one context each address (path prefix) of the settings.
        http.createContext(settings.getProperty("URL_HCI_DOCUMENT"), new HciHandler(settings));
        http.createContext(PushHandler.PATH, new PushHandler());
        http.createContext(RssHandler.PATH, new RssHandler());
        http.createContext(PageHandler.PATH, new PageHandler());
        http.createContext(EventPageHandler.PATH, new EventPageHandler());
        http.createContext(TileHandler.PATH, new TileHandler());
        http.createContext(NetworkMapHandler.PATH, new NetworkMapHandler());
        http.createContext(CloudHandler.PATH, new CloudHandler());
        http.createContext(ShareHandler.PATH, new ShareHandler());
        http.createContext(ShopHandler.PATH, new ShopHandler());
        http.createContext(MessagingHandler.PATH, new MessagingHandler());
        http.start();
        running = http;
    }

    /** The shipped settings of the app, which hold the addresses that this server answers. */
    public static Properties settings() throws IOException {
        Properties settings = new Properties();
        try (InputStream in = new FileInputStream("src/main/res/raw/haf_config_base.properties")) {
            settings.load(in);
        }
        return settings;
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Stand-in server on " + running.getAddress());
        Thread.currentThread().join();
    }
}
