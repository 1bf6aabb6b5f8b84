/*
 * Camera fixed on one given point that serves both as a CameraProvider and as a ViewportTarget.
 * updateCamera builds the position synchronously from that point and the optional source values,
 * and calls the callback exactly once. The getters expose the same source values but report 0 when
 * a value is unset, and getPoints hands back the source's points.
 */
package de.talnolor.maps.target.camera;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import de.talnolor.data.GeoPoint;
import de.talnolor.maps.Updatable;
import de.talnolor.maps.hint.MapConfig;
import de.talnolor.maps.target.ViewportTarget;
import de.talnolor.maps.view2.MapOptions;

public class PointCamera extends ViewportTarget implements CameraProvider
{

    private GeoPoint location;
    private MapOptions source;

    public PointCamera(@NonNull GeoPoint location, @NonNull MapOptions source)
    {
        // Interactivity is read once here, so isAvailable does not follow later changes to the
        // source.
        super(source.isInteractive());
        this.location = location;
        this.source = source;
    }

    @Override
    public void updateCamera(Context context, MapConfig config, int w, int h, @NonNull CameraCallback callback)
    {
        CameraPosition.Builder builder = CameraPosition.builder().target(new LatLng(location.getLatitude(), location.getLongitude()));

        if (source.getMinZoom() != null)
        {
            builder.bearing(source.getMinZoom());
        }
        if (source.getMaxZoom() != null)
        {
            builder.tilt(source.getMaxZoom());
        }
        // Zoom is applied only when it is present and non-negative; for example, -1 keeps the
        // builder's default zoom even though getZoom still reports -1.
        if (source.getZoom() != null && source.getZoom() >= 0)
        {
            builder.zoom(source.getZoom());
        }

        callback.onCameraReady(CameraUpdateFactory.newCameraPosition(builder.build()));
    }

    @Override
    public GeoPoint getLocation()
    {
        return location;
    }

    @Override
    public float getZoom()
    {
        // Unboxes the source zoom; null becomes 0.
        return source.getZoom() != null ? source.getZoom() : 0;
    }

    @Override
    public float getBearing()
    {
        return source.getMinZoom() != null ? source.getMinZoom() : 0;
    }

    @Override
    public float getTilt()
    {
        return source.getMaxZoom() != null ? source.getMaxZoom() : 0;
    }

    @Override
    public GeoPoint[] getPoints()
    {
        // Returns the source's array itself, so any changes to it are visible through the source.
        return source.getPoints();
    }

    @Override
    public Updatable getMapMode()
    {
        return source.getOverlay();
    }

}
