/*
 * Supplies an ExpandView's content: the given container is returned as the container, there are no
 * leading views, and each location becomes one LineStatusLineView among the trailing views.
 * Trailing views are built on the first request and cached, so later requests get the same
 * instances. Line clicks travel through ProductClickListener to whatever listener was set with
 * setClickListener.
 */
package de.talnolor.location.info;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.LocationInfo;
import de.talnolor.data.impl.HimMessageCopy;
import de.talnolor.ui.view.LayoutChildrenProvider;

import java.util.ArrayList;
import java.util.List;

public class LineStatusAdapter implements LayoutChildrenProvider {
    private Context context;
    private ViewGroup container;
    private List<LocationInfo> locations;
    private List<View> cachedViews;

    /**
     * Package-visible so ProductClickListener can read it at click time; may be null.
     */
    OnProductClickListener listener;

    public LineStatusAdapter(Context context, ViewGroup container, List<LocationInfo> locations) {
        this.context = context;
        this.container = container;
        this.locations = locations;
    }

    @Override
    public ViewGroup createContainer(ViewGroup parent) {
        return container;
    }

    @Override
    public List<View> getLeadingViews(ViewGroup parent) {
        return new ArrayList<>();
    }

    @Override
    public List<View> getTrailingViews(ViewGroup parent) {
        // After the first call the cached list is returned and the parent argument is no longer
        // used.
        if (cachedViews == null) {
            cachedViews = createLineViews(parent);
        }
        return cachedViews;
    }

    private List<View> createLineViews(ViewGroup parent) {
        List<View> lines = new ArrayList<>();
        for (LocationInfo location : locations) {
            LineStatusLineView lineView = (LineStatusLineView) LayoutInflater.from(context).inflate(R.layout.haf_view_stationinfo_line_status, parent, false);
            // Each location is wrapped in a HimMessageCopy, which both the line view and the click
            // listener receive.
            HimMessageCopy product = new HimMessageCopy(location);
            lineView.setProduct(product);
            // Only products with at least one id get a click handler.
            if (product.getIdCount() > 0) {
                lineView.setOnClickListener(new ProductClickListener(this, product));
            }
            // The next arrow is hidden on every line built here.
            lineView.setNextIconVisibility(View.GONE);
            lines.add(lineView);
        }
        return lines;
    }

    /**
     * Since ProductClickListener reads the field when clicked, setting it after the views were
     * built still takes effect.
     */
    public void setClickListener(OnProductClickListener listener) {
        this.listener = listener;
    }
}
