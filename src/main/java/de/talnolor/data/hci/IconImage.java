package de.talnolor.data.hci;

import android.support.annotation.Nullable;

import de.talnolor.data.StopPoint;
import de.talnolor.hci.model.HCIIcon;

import java.io.Serializable;

/**
 * An icon of an HCI result as a {@link StopPoint}: the name of its image, the name of its
 * background shape and its foreground (text), background and border colours. The values are
 * copied when the icon is made; a null icon gives no names and colour 0.
 */
public class IconImage implements StopPoint, Serializable {
    private final String name;
    private final String shapeName;
    private final int foreground;
    private final int background;
    private final int border;

    public IconImage(@Nullable HCIIcon icon) {
        if (icon != null) {
            name = icon.getRes();
            shapeName = icon.getShpRes();
            foreground = icon.getFg() != null ? HciMessageConverter.parseColor(icon.getFg()) : 0;
            background = icon.getBg() != null ? HciMessageConverter.parseColor(icon.getBg()) : 0;
            border = icon.getBrd() != null ? HciMessageConverter.parseColor(icon.getBrd()) : 0;
        } else {
            name = null;
            shapeName = null;
            foreground = 0;
            background = 0;
            border = 0;
        }
    }

    @Nullable
    @Override
    public String getName() {
        return name;
    }

    /** The foreground (text) colour. */
    @Override
    public int getId() {
        return foreground;
    }

    /** The background colour. */
    @Override
    public int getX() {
        return background;
    }

    /** The border colour. */
    @Override
    public int getY() {
        return border;
    }

    /** The name of the background shape image. */
    @Nullable
    @Override
    public String getPlatformName() {
        return shapeName;
    }
}
