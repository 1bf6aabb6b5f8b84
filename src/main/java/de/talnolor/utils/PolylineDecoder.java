/*
 * Decodes a compact text path into GeoPoints by reading alternating latitude and longitude deltas
 * and summing them into running totals.
 */
package de.talnolor.utils;

import de.talnolor.data.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * helper to decode encoded polylines.
 */
public final class PolylineDecoder {

    /**
     * Decodes a compressed polyline and returns the corresponding list of points
     */
    public static List<GeoPoint> decode(final String encodedPath) {

        // A null or empty string returns null, not an empty list.
        if (encodedPath != null && !encodedPath.equals("")) {

            int len = encodedPath.length();
            final List<GeoPoint> path = new ArrayList<>();
            int index = 0;
            int lat = 0;
            int lng = 0;

            while (index < len) {
                int result = 0;
                int shift = 0;
                int b;
                do {
                    // Each character minus 63 gives a chunk: the low 5 bits are value bits, least
                    // significant first, and 0x20 marks that another chunk follows; 'A' (65) gives
                    // 2 and ends the value. A string ending inside a value makes charAt throw.
                    b = encodedPath.charAt(index++) - 63;
                    result |= (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                // The lowest bit holds the sign: 2 decodes to 1, while 1 decodes to ~0, which is
                // -1.
                int dLat = (((result & 1) != 0) ? ~(result >> 1) : (result >> 1));
                lat += dLat;

                shift = 0;
                result = 0;
                do {
                    b = encodedPath.charAt(index++) - 63;
                    result |= (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                int dLng = (((result & 1) != 0) ? ~(result >> 1) : (result >> 1));
                lng += dLng;

                // The totals are multiplied by 10 before going to the int GeoPoint constructor.
                GeoPoint p = new GeoPoint(lat * 10, lng * 10);
                path.add(p);
            }

            return path;

        }
        return null;
    }

}
