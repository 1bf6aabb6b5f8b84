/*
 * Spherical-earth helpers for GeoPoint values whose coordinates are read as millionths of a degree
 * and converted to radians. distanceMeters uses the spherical law of cosines, bearingDegrees the
 * initial great-circle heading, and destinationPoint steps a distance along a heading; the first
 * and last share a 6378137-meter radius. boundingBox collects extreme latitudes and longitudes.
 */
package de.talnolor.utils;

import android.support.annotation.NonNull;

import de.talnolor.data.GeoPoint;

/**
 * Helper to calculate geo points, distances, and more.
 */
public class GeoUtils {

    /**
     * Equals 2π times the 6378137-meter radius used below.
     */
    public static double earthCircumference = 40075016.68557849;

    /**
     * Returns the distance between two geoPoints in meters
     * @param geoPointA The first geoPoint
     * @param geoPointB The second geoPoint
     * @return The distance in meters
     */
    public static int distanceMeters(@NonNull GeoPoint geoPointA, @NonNull GeoPoint geoPointB) {
        // Equal points return 0 at once, without evaluating acos.
        if (geoPointA.equals(geoPointB)) {
            return 0;
        }

        // 0.017453292f is a float approximation of π/180; E6 values divided by 1e6 give degrees,
        // so 52500000 becomes 52.5° and about 0.9163 rad.
        double latA = geoPointA.getLatitudeE6() * 0.017453292f / 1e6;
        double latB = geoPointB.getLatitudeE6() * 0.017453292f / 1e6;
        double deltaLng = (geoPointA.getLongitudeE6() - geoPointB.getLongitudeE6()) * 0.017453292f / 1e6;

        double d = Math.acos(Math.sin(latA) * Math.sin(latB) +
                Math.cos(latA) * Math.cos(latB) *
                        Math.cos(deltaLng)) * 6378137;

        // The central angle times the radius gives meters, and the cast truncates toward zero, so
        // 1234.9 becomes 1234.
        return (int) d;
    }

    public static double bearingDegrees(GeoPoint current, GeoPoint destination) {
        double curLat = Math.toRadians(current.getLatitudeE6() / 1E6);
        double curLng = Math.toRadians(current.getLongitudeE6() / 1E6);
        double desLat = Math.toRadians(destination.getLatitudeE6() / 1E6);
        double desLng = Math.toRadians(destination.getLongitudeE6() / 1E6);

        double deltaLng = desLng - curLng;
        double y = Math.sin(deltaLng) * Math.cos(desLat);
        double x = Math.cos(curLat) * Math.sin(desLat) - Math.sin(curLat) * Math.cos(desLat) * Math.cos(deltaLng);
        double bearing = Math.atan2(y,x);
        bearing = Math.toDegrees(bearing);
        // atan2 yields −180..180 degrees; adding 360 and taking the remainder maps it to 0..360,
        // so −90 becomes 270. Two equator points with the destination further east give y > 0 and
        // x = 0, hence 90.
        bearing = (bearing + 360) % 360;
        return bearing;
    }

    /**
     * Takes a start location and distances and returns a new destination point.
     * @param startingPoint the start location
     * @param distanceToDestination the distance in meters
     * @param angleTowardsDestination the angle in degrees
     * @return the destination point
     */
    public static GeoPoint destinationPoint(GeoPoint startingPoint, double distanceToDestination, float angleTowardsDestination) {
        // Distance divided by the radius is the angle at the sphere's center, in radians.
        double angularDistance = distanceToDestination / 6378137;

        double lat1 = startingPoint.getLatitudeE6() * 0.017453292f / 1e6;
        double lon1 = startingPoint.getLongitudeE6() * 0.017453292f / 1e6;
        double angle = angleTowardsDestination * 0.017453292f;

        double lat2 = Math.asin( Math.sin(lat1)*Math.cos(angularDistance) +
                Math.cos(lat1)*Math.sin(angularDistance)*Math.cos(angle) );
        double lon2 = lon1 + Math.atan2(Math.sin(angle)*Math.sin(angularDistance)*Math.cos(lat1),
                Math.cos(angularDistance)-Math.sin(lat1)*Math.sin(lat2));

        // Dividing by the degree-to-radian factor turns both radian results back into degrees for
        // the double GeoPoint constructor.
        return new GeoPoint(lat2 / 0.01745329238474369, lon2 / 0.01745329238474369);
    }

    public static GeoPoint[] boundingBox(GeoPoint... points){
        // Start values lie beyond any real coordinate so the first non-null point replaces them;
        // null points are skipped. With no non-null point, element 0 keeps Integer.MAX_VALUE and
        // element 1 Integer.MIN_VALUE for both coordinates; otherwise element 0 holds the minima
        // and element 1 the maxima.
        double minLat = Integer.MAX_VALUE,
            maxLat = Integer.MIN_VALUE,
            minLon = Integer.MAX_VALUE,
            maxLon = Integer.MIN_VALUE;

        for(GeoPoint point : points){
            if(point != null){
                minLat = Math.min(minLat, point.getLatitude());
                minLon = Math.min(minLon, point.getLongitude());
                maxLat = Math.max(maxLat, point.getLatitude());
                maxLon = Math.max(maxLon, point.getLongitude());
            }
        }

        return new GeoPoint[]{
            new GeoPoint(minLat, minLon),
            new GeoPoint(maxLat, maxLon)
        };
    }

}
