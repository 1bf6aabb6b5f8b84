/*
 * Fills a container with one signet view per product of a location that
 * LocationUtils.getFilteredProducts keeps for a group bitfield. Create it with the location and
 * bitfield, then call addLineItems on the target container; the inflater is taken from the context
 * once at construction.
 */
package de.talnolor.location.info;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.Location2;
import de.talnolor.data.LocationInfo;
import de.talnolor.ui.view.ProductSignetView;
import de.talnolor.utils.LocationUtils;

import java.util.List;

public class LineProductSignets {
    private final Location2 products;
    /**
     * The group's bitfield passed in by the caller.
     */
    private final int bitfield;
    private LayoutInflater inflater;

    public LineProductSignets(@NonNull Context context, @NonNull Location2 products, int bitfield) {
        this.products = products;
        this.bitfield = bitfield;

        this.inflater = LayoutInflater.from(context);
    }

    public void addLineItems(@NonNull ViewGroup parent) {
        // Existing children are removed first, so calling this again on the same container
        // replaces the signets instead of adding more.
        parent.removeAllViews();

        // The filter is called with true as third argument, and its result order sets the signet
        // order.
        List<LocationInfo> items = LocationUtils.getFilteredProducts(products, bitfield, true);
        for (LocationInfo item : items) {
            View view = createLineItem(item, parent);
            parent.addView(view);
        }
    }

    @NonNull
    private View createLineItem(@NonNull LocationInfo item, @NonNull ViewGroup parent) {
        // Inflated against the parent for layout params but not attached; addLineItems adds it.
        View view = inflater.inflate(R.layout.haf_view_location_line_item, parent, false);

        ProductSignetView signet = view.findViewById(R.id.location_product_line_item_signet);
        signet.setProduct(item);

        return view;
    }
}
