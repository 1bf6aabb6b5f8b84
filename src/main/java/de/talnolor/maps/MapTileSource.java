package de.talnolor.maps;

import android.support.annotation.NonNull;
import android.widget.RelativeLayout;

import java.net.URL;

public interface MapTileSource {
    public String getName();

    public URL getTileUrl(int z, int x, int y);

    public void addOverlay(RelativeLayout layer);

    public void removeOverlay(RelativeLayout layer);

    public void setAutoRefresh(boolean autoRefresh);

    public int getTileHeight();

    /**
     * @return true if the tiles can only be downloaded, so no stored tiles are looked up
     */
    public boolean isOnlineOnly();

    public int getTileWidth();

    public int getZIndex();

    public int getMinZoom();

    public int getMaxZoom();

    @NonNull
    public String getId();

    public boolean isLoaded();
}
