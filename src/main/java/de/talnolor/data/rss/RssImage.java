/*
 * Holds an image's title, link, URL and raw bytes, all nullable. The fields are plain and mutable
 * so that RssChannel's merge code can fill null fields from an older copy. createDrawable decodes
 * the bytes for display.
 */
package de.talnolor.data.rss;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.Log;

import de.talnolor.utils.ContextUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class RssImage {
    private String title;
    private String link;
    private String url;

    private byte[] data;

    public RssImage() {
        this(null, null, null, null);
    }

    public RssImage(@Nullable String title, @Nullable String link, @Nullable String url, @Nullable byte[] data) {
        this.title = title;
        this.link = link;
        this.url = url;
        this.data = data;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    /**
     * Returns null when there are no bytes or decoding throws; the error is logged only in debug
     * builds.
     */
    @Nullable
    public Drawable createDrawable() {
        if (data != null) {
            try {
                InputStream is = new ByteArrayInputStream(data, 0, data.length);
                return BitmapDrawable.createFromStream(is, "");
            } catch (Exception e) {
                if (ContextUtils.isDebugBuild()) {
                    Log.e("RssImage", "Error creating Drawable!", e);
                }
                return null;
            }
        }
        return null;
    }

    /**
     * True when data, link or url is set; a title alone does not count.
     */
    public boolean hasContent() {
        return getData() != null || (getLink() != null) || (getUrl() != null);
    }
}
