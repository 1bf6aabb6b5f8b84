/*
 * Describes a route line with its points, a line style (solid unless set) and background and
 * foreground colors. Each color getter reads an alpha percentage from app config on every call and
 * replaces the color's own alpha with it, so config changes apply without rebuilding the line.
 */
package de.talnolor.maps;

import android.graphics.Color;
import android.support.annotation.NonNull;

import de.talnolor.app.AppConfig2;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.PointList;
import de.talnolor.maps.overlay.LineStyle;

import java.util.List;

public class Polyline {
    private PointList routeData;
    private LineStyle lineStyle = LineStyle.SOLID;
    private int backgroundColor;
    private int foregroundColor;

    public Polyline(PointList routeData, int backgroundColor, int foregroundColor) {
        this.routeData = routeData;
        this.backgroundColor = backgroundColor;
        this.foregroundColor = foregroundColor;
    }


    public Polyline(List<GeoPoint> points, int backgroundColor, int foregroundColor) {
        this(new PointList(points), backgroundColor, foregroundColor);
    }

    public void setLineStyle(@NonNull LineStyle style) {
        lineStyle = style;
    }

    public LineStyle getLineStyle() {
        return lineStyle;
    }

    public List<GeoPoint> getPoints() {
        return routeData.getPoints();
    }

    public int getBackgroundColor() {
        int alphaPercentage = AppConfig2.getInstance().getInt(
                "MAP_POLYLINE_BACKGROUND_ALPHA_PERCENTAGE",
                -1);
        return applyAlpha(backgroundColor, alphaPercentage);
    }

    public int getForegroundColor() {
        int alphaPercentage = AppConfig2.getInstance().getInt(
                "MAP_POLYLINE_FOREGROUND_ALPHA_PERCENTAGE",
                -1);
        return applyAlpha(foregroundColor, alphaPercentage);
    }

    private int applyAlpha(int color, int alphaPercentage) {
        final int colorAlpha = Color.alpha(color);
        int intAlpha;
        if(alphaPercentage >= 0) {
            // Converts percent to 0-255 with rounding: 50 gives round(127.5) = 128, while 120
            // gives 306 and is capped at 255.
            intAlpha = Math.round(alphaPercentage * 255f / 100f);
            intAlpha = Math.min(intAlpha, 255);
        } else {
            // A negative percentage, including the -1 default, keeps the color's own alpha.
            intAlpha = colorAlpha;
        }

        // Only the alpha changes; red, green and blue are copied from the input color.
        return Color.argb(intAlpha,
                Color.red(color),
                Color.green(color),
                Color.blue(color)
        );
    }
}
