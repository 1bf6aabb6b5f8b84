/*
 * Builds traffic tile URLs from the "TRAFFIC" quick selection. The constructor takes the URL
 * template, host count and host format from that selection's reference and registers a listener
 * for mode changes. For each tile, getTileUrl converts the corners to spherical Mercator meters,
 * shifts the current time by the traffic mode in minutes and fills the placeholders, rotating the
 * host number. Traffic mode -1, an inactive source or a missing configuration all return null.
 */
package de.talnolor.maps.reachability;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.RelativeLayout;

import de.talnolor.data.TalnolorDateTime;
import de.talnolor.maps.MapTileSource;
import de.talnolor.maps.hint.QuickSelectionManager;
import de.talnolor.maps.pojo.QuickSelectionItem;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.net.UrlRequest;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class TrafficTileSource implements MapTileSource {
    /**
     * Timestamp with a numeric zone offset; its colons and plus sign are percent-encoded when
     * inserted.
     */
    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);

    QuickSelectionManager selectionManager;
    private Context context;

    BasicMapScreen screen;

    private boolean active;

    private int hostIndex = 0;
    private String urlTemplate;
    /**
     * Defaults to 1 when the reference sets no count; stays 0 without a reference, which blocks
     * all URLs.
     */
    private int maxHosts;
    private String hostFormat;

    public TrafficTileSource(Context context, @NonNull QuickSelectionManager manager, @NonNull BasicMapScreen screen) {
        this.context = context;
        this.screen = screen;
        this.selectionManager = manager;

        this.selectionManager.addListener(new TrafficListener(this));
        
        QuickSelectionItem trafficState = manager.getQuickSelectionItem2("TRAFFIC");

        if (trafficState != null && trafficState.getHaitiRef() != null) {
            this.urlTemplate = trafficState.getHaitiRef().getUrl();
            this.maxHosts = trafficState.getHaitiRef().getMaxHosts() != null ? trafficState.getHaitiRef().getMaxHosts() : 1;
            this.hostFormat = trafficState.getHaitiRef().getHostFormat();
        }
    }

    @Override
    public URL getTileUrl(int z, int x, int y) {
        if (selectionManager.getTrafficMode() == -1 || !active || maxHosts <= 0 || urlTemplate == null || hostFormat == null) {
            return null;
        }

        // Rows y and y + 1 bound the tile vertically, and columns x and x + 1 bound it
        // horizontally.
        double lat1 = tileYToLatitude(y, z);
        double lng1 = tileXToLongitude(x, z);

        double lat2 = tileYToLatitude(y + 1, z);
        double lng2 = tileXToLongitude(x + 1, z);

        // Min and max order the corners regardless of which edge is which.
        double minX = longitudeToMeters(Math.min(lng1, lng2));
        double maxX = longitudeToMeters(Math.max(lng1, lng2));

        double minY = latitudeToMeters(Math.min(lat1, lat2));
        double maxY = latitudeToMeters(Math.max(lat1, lat2));

        TalnolorDateTime time = new TalnolorDateTime();
        // Traffic mode counts minutes ahead, so a mode of 30 asks for the state half an hour from
        // now.
        time.setMillis(time.getMillis() + selectionManager.getTrafficMode() * 60000);

        // Incremented before use and printed 1-based: with 3 hosts the numbers run 2, 3, 1, 2.
        hostIndex = (hostIndex + 1) % maxHosts;

        String url = urlTemplate
                .replace("$(bbox_minx)", minX + "")
                .replace("$(bbox_miny)", minY + "")
                .replace("$(bbox_maxx)", maxX + "")
                .replace("$(bbox_maxy)", maxY + "")
                .replace("$(hostnumber)", String.format(hostFormat, hostIndex + 1))
                .replace("$(time)", TIME_FORMAT.format(time.toDate()).replace(":", "%3a").replace("+", "%2b"));

        try {
            return new URL(UrlRequest.replaceLanguagePlaceholders(context, url));
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void addOverlay(RelativeLayout layout) {

    }

    @Override
    public void removeOverlay(RelativeLayout layout) {
    }

    @Override
    public void setAutoRefresh(boolean autoRefresh) {
        this.active = autoRefresh;
    }

    @Override
    public String getName() {
        return null;
    }

    @NonNull
    @Override
    public String getId() {
        return "TRAFFIC";
    }

    @Override
    public int getMinZoom() {
        return Integer.MIN_VALUE;
    }

    @Override
    public int getMaxZoom() {
        return Integer.MAX_VALUE;
    }

    /**
     * Traffic tiles show the current situation and are only downloaded.
     */
    @Override
    public boolean isOnlineOnly() {
        return true;
    }

    @Override
    public int getTileWidth() {
        return 256;
    }

    @Override
    public int getTileHeight() {
        return 256;
    }

    @Override
    public int getZIndex() {
        // Fixed stacking position 2.
        return 2;
    }

    @Override
    public boolean isLoaded() {
        return false;
    }

    private double tileYToLatitude(int y, int zoom) {
        // Inverse Web Mercator; the tile width cancels out, leaving the ratio y / 2^zoom. At zoom
        // 0, y 0 gives about 85.05 degrees and y 1 about -85.05.
        return +90 - Math.atan(Math.exp(-(0.5 - ((getTileWidth() * 1.0 * y) / (getTileWidth() << zoom))) * (Math.PI * 2))) * 360 / Math.PI;
    }

    private double tileXToLongitude(int x, int zoom) {
        // Maps x / 2^zoom onto -180 to 180 degrees; at zoom 0, x 0 gives -180 and x 1 gives 180.
        return +((getTileWidth() * 1.0 * x) / (getTileWidth() << zoom) - 0.5) * 360;
    }

    private double latitudeToMeters(double latE6) {
        // Takes degrees and returns spherical Mercator meters on the same scale as
        // longitudeToMeters.
        double latE6Rad = (latE6 + 90) * Math.PI / 360;
        double latE6MapScaled = Math.log(Math.tan(latE6Rad)) / (Math.PI / 180);
        return 2.003750834E7 * latE6MapScaled / 180.0;
    }

    private double longitudeToMeters(double lonE6) {
        // Linear scale: 180 degrees gives 2.003750834E7, so zoom 0 spans roughly plus or minus
        // 20,037,508 meters.
        return 2.003750834E7 * lonE6 / 180.0;
    }

}
