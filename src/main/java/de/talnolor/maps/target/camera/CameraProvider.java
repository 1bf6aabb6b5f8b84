package de.talnolor.maps.target.camera;

import android.content.Context;

import de.talnolor.maps.Updatable;
import de.talnolor.maps.hint.MapConfig;

/**
 * Provides a camera update which represents the intended camera position on the map.
 */
public interface CameraProvider
{

    /**
     * Calculates the camera update and passes it to the callback.
     *
     * @param context  Android context which can be used to access the location provider.
     * @param config   The current map configuration.
     * @param width    The width of the map in pixels.
     * @param height   The height of the map in pixels.
     * @param callback A callback to be notified with the camera update.
     */
    void updateCamera(Context context, MapConfig config, int width, int height, CameraCallback callback);

    /**
     * @return Whether this provider is available.
     */
    boolean isAvailable();

    /**
     * @return The overlay of the map options.
     */
    Updatable getMapMode();


}
