/*
 * Builds one list row per product group of a location, showing the group icon, name and line
 * signets. When expandable lines are enabled and a group has named lines, the row is wrapped in an
 * ExpandView whose content lists those lines through LineStatusAdapter. setProducts rebuilds the
 * groups and refreshes, while getCount and getView read them under the same adapter lock. The
 * footer is an EmptyAdapterView that shows a no-lines message, or a progress state while loading
 * is set.
 */
package de.talnolor.location.info;

import android.content.Context;
import android.support.annotation.UiThread;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.data.Location2;
import de.talnolor.data.LocationInfo;
import de.talnolor.description.ConnectionDescriptions;
import de.talnolor.ui.adapter.CustomListAdapter;
import de.talnolor.ui.view.EmptyAdapterView;
import de.talnolor.ui.view.ExpandView;
import de.talnolor.utils.LocationUtils;
import de.talnolor.utils.ProductGroupHelper;
import de.talnolor.utils.ProductIconHelper;
import de.talnolor.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class LineListAdapter extends CustomListAdapter {
    private Context context;

    /**
     * Location whose product list feeds the groups, the signets and the expandable lines; null
     * until setProducts receives a location.
     */
    private Location2 products;

    /**
     * Derived from products and null exactly when products is null, which makes getCount return 0.
     */
    private ProductGroupHelper productGroups;

    /**
     * Created on the first footer request or loading change, then reused with only its progress
     * mode updated.
     */
    private EmptyAdapterView emptyView;

    /**
     * Holds the last setLoading value and switches the footer between progress and message.
     */
    private boolean loading = false;

    /**
     * Receives clicks on single lines inside expanded groups; handed to every LineStatusAdapter
     * this adapter creates.
     */
    private OnProductClickListener listener;

    public LineListAdapter(Context context, OnProductClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public synchronized int getCount() {
        return productGroups != null ? productGroups.getGroupCount() : 0;
    }

    @Override
    public View getFooterView(ViewGroup parent) {
        updateEmptyView();
        return emptyView;
    }

    @UiThread
    private synchronized void updateEmptyView() {
        if (emptyView == null) {
            emptyView = new EmptyAdapterView(context);
            emptyView.setText(context.getResources().getString(R.string.haf_location_no_lines));
        }
        emptyView.setProgressMode(loading);
    }

    @Override
    public synchronized View getView(int position, ViewGroup parent) {
        // A fresh row is inflated on every call; no earlier row view is reused.
        ViewGroup line = (ViewGroup)LayoutInflater.from(context).inflate(R.layout.haf_view_location_products_line, parent, false);

        if (productGroups == null) {
            return line;
        }

        ImageView image = line.findViewById(R.id.image_location_product);
        if (image != null) {
            ProductIconHelper iconHelper = new ProductIconHelper(context, productGroups.getIconIndex(position));
            image.setImageDrawable(iconHelper.getIcon());
        }

        TextView text = line.findViewById(R.id.text_location_product);
        if (text != null) {
            text.setText(productGroups.getName(position));
        }

        ViewGroup signets = line.findViewById(R.id.container_location_lines);
        if (signets != null) {
            // The signets and the container's content description are both built from the same
            // group bitfield.
            LineProductSignets helper = new LineProductSignets(context, products, productGroups.getBitfield(position));
            helper.addLineItems(signets);
            signets.setContentDescription(ConnectionDescriptions.productNames(context, products, productGroups.getBitfield(position)));
        }

        // Returns either the row itself or an ExpandView wrapping it, depending on configuration
        // and on named lines.
        return addExpandableLines(line, productGroups.getBitfield(position));
    }

    // true if any product of the given classes has a non-empty origin name
    private boolean hasNamedLines(int bitfield) {
        // A product belongs to the group when all its track-count bits lie inside the bitfield;
        // e.g. track count 0b0100 with bitfield 0b0110 gives 0b0100 & 0b0110 = 0b0100, a match,
        // and a track count of 0 matches every group.
        boolean hasNames = false;
        for (LocationInfo info : products.getProducts()) {
            if ((info.getTrackCount() & bitfield) == info.getTrackCount()) {
                // Unnamed members are skipped only until the first name is found; after that the
                // flag stays true.
                if (!hasNames && (info.getOriginName() == null || info.getOriginName().length() <= 0)) {
                    continue;
                }
                hasNames = true;
            }
        }
        return hasNames;
    }

    private View addExpandableLines(ViewGroup parent, int bitfield) {
        // With the feature off, rows stay plain and get no click handler.
        if (!AppConfig2.getInstance3().showExpandableLines()) {
            return parent;
        }

        boolean hasNamedLines = hasNamedLines(bitfield);
        final View expandIcon = parent.findViewById(R.id.image_location_expand_line);
        if (expandIcon != null) {
            // INVISIBLE keeps the arrow's layout space in rows that cannot expand.
            expandIcon.setVisibility(hasNamedLines ? View.VISIBLE : View.INVISIBLE);
            if (hasNamedLines) {
                parent.setClickable(true);
                ViewUtils.setClickableBackground(parent);
            }
        }

        if (hasNamedLines) {
            ExpandView expandView = new ExpandView(context);

            // Only products with a non-empty origin id become expanded entries, while
            // hasNamedLines checks origin names, so the expanded list can be shorter than the
            // group.
            List<LocationInfo> productList = LocationUtils.getProductsByClass(products, bitfield);
            List<LocationInfo> displayedProducts = new ArrayList<>();
            for (LocationInfo product : productList) {
                if (product.getOriginId() != null && product.getOriginId().length() > 0) {
                    displayedProducts.add(product);
                }
            }
            // The row is given as the ExpandView's container, and the ExpandView returned below
            // takes the row's place in the list.
            LineStatusAdapter statusAdapter = new LineStatusAdapter(context, parent, displayedProducts);
            statusAdapter.setClickListener(listener);
            expandView.setContentProvider(statusAdapter);

            // Row clicks go to an ExpandLineListener bound to this ExpandView.
            parent.setOnClickListener(new ExpandLineListener(this, expandView));

            return expandView;
        }

        return parent;
    }


    @UiThread
    public void setLoading(boolean loading) {
        this.loading = loading;
        updateEmptyView();
    }

    public synchronized void setProducts(Location2 products) {
        this.products = products;

        if (products != null) {
            // Groups come from the haf_prodgroups_line_list array resource applied to this
            // location's products.
            productGroups = new ProductGroupHelper(context, R.array.haf_prodgroups_line_list, products);
        }
        else {
            productGroups = null;
        }

        // Both fields change while holding the lock that getCount and getView also take, so
        // neither sees products of one location with groups of another.
        refresh();
    }
}
