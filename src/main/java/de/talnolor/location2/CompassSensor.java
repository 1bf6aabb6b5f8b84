/*
 * Combines accelerometer and magnetometer readings into a device azimuth and reports it to an
 * OrientationListener, together with the stored bearing minus that azimuth. The bearing is
 * computed from a target and a position; the target arrives through CompassUpdater after
 * pushUpdate asks the location service for a fix. pushUpdate also adds a default tracker, and each
 * of the two actions runs at most once per ten seconds. start must succeed before sensor events
 * arrive, and stop unregisters them again.
 */
package de.talnolor.location2;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.data.GeoPoint;
import de.talnolor.cache.policy.DefaultCachePolicy;
import de.talnolor.utils.GeoUtils;
import de.talnolor.utils.TimeSource;

public class CompassSensor implements SensorEventListener {

    /**
     * Static, so the ten-second throttle for adding the tracker is shared by every CompassSensor
     * instance.
     */
    private static long lastPush = 0;
    private final LocationService locationProvider;
    private final SensorManager sensorManager;

    private OrientationListener orientationListener;
    private GeoPoint position;
    private GeoPoint target;
    /**
     * NaN until both target and position are known, so the relative angle passed to the listener
     * is NaN until then.
     */
    private float bearing = Float.NaN;
    /**
     * Starts at 0, so the first azimuth is only reported if it differs from 0 by more than 0.01
     * degrees.
     */
    private float lastAzimuth;
    private long lastRequest;
    private boolean registered = false;

    /**
     * Latest raw readings of each sensor; both must be present before a rotation matrix can be
     * built.
     */
    private float[] geomagnetic;
    private float[] gravity;
    @Nullable
    private final Sensor accelerometer;
    @Nullable
    private final Sensor magnetometer;

    public CompassSensor(Context context, @NonNull OrientationListener listener) {
        orientationListener = listener;
        locationProvider = LocationServiceFactory.getService(context);
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // The sensors stay null when the sensor service or the hardware is missing, which makes
        // start return false.
        accelerometer = sensorManager != null
                ? sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
                : null;
        magnetometer = sensorManager != null
                ? sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
                : null;
    }

    private void updateOrientation() {
        // Both points are needed; until then the previous bearing, possibly NaN, is kept.
        if (target != null && position != null) {
            bearing = (float) GeoUtils.bearingDegrees(target, position);
        }
    }

    public synchronized void setTarget(GeoPoint point) {
        target = point;
        updateOrientation();
    }

    /**
     * Does not recompute the bearing; the new position only takes effect on the next setTarget
     * call.
     */
    public void setPosition(@NonNull GeoPoint position) {
        this.position = position;
    }

    public void pushUpdate() {
        long now = TimeSource.getInstance().currentMillis();
        // Example: calls at 0 and 5000 ms add the tracker once; a call at 10001 ms adds it again,
        // since the gap must exceed 10000 ms.
        if (now - lastPush > 10000) {
            locationProvider.addLocationTracker(DefaultCachePolicy.getDefault());
            lastPush = now;
        }
        if (now - lastRequest > 10000) {
            // request updates every 10 seconds
            locationProvider.requestLocation(new CompassUpdater(this));
            lastRequest = now;
        }
    }

    public boolean start() {
        if (!registered) {
            // Short-circuits: a missing sensor or a failed accelerometer registration skips the
            // rest, and any partial registration is undone below.
            registered = accelerometer != null && magnetometer != null &&
                    sensorManager.registerListener(this, accelerometer,
                            SensorManager.SENSOR_DELAY_UI) &&
                    sensorManager.registerListener(this, magnetometer,
                            SensorManager.SENSOR_DELAY_UI);
            // Unregisters this listener from every sensor, so a half-completed registration does
            // not leave the accelerometer running.
            if (!registered && sensorManager != null) {
                sensorManager.unregisterListener(this);
            }
        }
        return registered;
    }

    public void stop() {
        // Only unregisters after a successful start, so a second stop does nothing.
        if (registered) {
            sensorManager.unregisterListener(this);
            registered = false;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // Keeps the event's value array itself; the newest reading of each sensor replaces the
            // previous one.
            gravity = event.values;
        }
        if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            geomagnetic = event.values;
        }
        if (gravity != null && geomagnetic != null) {
            float R[] = new float[9];
            float I[] = new float[9];
            // Fails when the readings give no usable rotation, for example in free fall; the event
            // is then ignored.
            boolean success = SensorManager.getRotationMatrix(R, I, gravity, geomagnetic);
            if (success) {
                float[] orientation = new float[3];
                SensorManager.getOrientation(R, orientation);
                // orientation[0] is the azimuth in radians from -pi to pi, so the degree value
                // lies between -180 and 180.
                float azimuth = (float) Math.toDegrees(orientation[0]);
                // Drops changes of 0.01 degrees or less; with bearing 90 and azimuth 30 the
                // listener gets 30 and 60.
                if (Math.abs(lastAzimuth - azimuth) > 0.01) {
                    orientationListener.onOrientationChanged(azimuth, bearing - azimuth);
                    lastAzimuth = azimuth;
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

}
