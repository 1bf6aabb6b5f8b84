/*
 * Resolves a GeoPoint to a named Location2 with the platform Geocoder and hands it to the callback
 * on the calling thread. It starts from a coordinate-based fallback name, tries to build a better
 * one from the first address found, and delivers the result even when the lookup fails, as type 2
 * and pinned and selected in mode 98.
 */
package de.talnolor.location.lookup;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import de.talnolor.common.R;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.Location2;

import java.util.List;

/**
 * A {@link LocationTask} which tries to resolve a {@link GeoPoint} using Android's {@link Geocoder}.
 */
public class GeocodeLocationTask extends LocationTask {

    public GeocodeLocationTask(@NonNull LocationResultListener callback, @NonNull GeoPoint request, Context context, int mode) {
        super(callback, request, context, mode);
    }

    @Override
    public void run() {
        // default to a fallback display name
        String displayName = context.getString(R.string.haf_locating_default, request.getLatitude(), request.getLongitude());
        try {
            // Only one address is asked for; an empty list makes get(0) throw, which lands in the
            // catch below and keeps the fallback name.
            List<Address> addresses = new Geocoder(context).getFromLocation(request.getLatitude(), request.getLongitude(), 1);
            Address address = addresses.get(0);
            StringBuilder displayNameBuilder = new StringBuilder();

            if (!TextUtils.isEmpty(address.getThoroughfare())) {
                displayNameBuilder.append(address.getThoroughfare());
            }

            // the sub-thoroughfare, e.g. a house number, follows the thoroughfare
            if (!TextUtils.isEmpty(address.getSubThoroughfare())) {
                if (displayNameBuilder.length() > 0) displayNameBuilder.append(" ");
                displayNameBuilder.append(address.getSubThoroughfare());
            }

            // append the locality
            if (!TextUtils.isEmpty(address.getLocality())) {
                // Separators are only added after existing text, so thoroughfare "Main St",
                // sub-thoroughfare "5" and locality "Town" give "Main St 5, Town", while a
                // locality alone gives just "Town".
                if (displayNameBuilder.length() > 0) displayNameBuilder.append(", ");
                displayNameBuilder.append(address.getLocality());
            }

            if (displayNameBuilder.length() == 0) {
                // fall back to the address lines
                for (int i = address.getMaxAddressLineIndex() - 1; i >= 0; i--) {
                    displayNameBuilder.append(address.getAddressLine(i));
                    if (i > 0) displayNameBuilder.append(", ");
                }
            }

            if (displayNameBuilder.length() > 0) {
                displayName = displayNameBuilder.toString();
            }

        } catch (Exception ex) {
            // keep the fallback display name
        }

        // Location2 takes the longitude before the latitude, both in E6 form.
        Location2 result = new Location2(displayName, request.getLongitudeE6(), request.getLatitudeE6());
        // 98: current position mode
        if (mode == 98) {
            result.setPinned(true);
            result.setSelected(true);
        }

        result.setType(2);

        callback.onResult(result);
    }
}
