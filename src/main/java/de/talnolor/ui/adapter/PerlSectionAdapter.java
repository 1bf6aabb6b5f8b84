/*
 * Provides the trailing views of a navigation section as a small state machine over LoadState.
 * COLLAPSED shows one loading line; LOADING keeps it while routes are unknown. Once routes exist
 * or loading has finished, the loading line is removed and one clickable line per route is added,
 * moving to LOADED. Each new perl view is linked after the previous one through perlCallback.
 * getStopTimes and getStopTime turn a route's start and end indexes into polyline points for
 * LineClickListener.
 */
package de.talnolor.ui.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.AppHost;
import de.talnolor.data.Connection2;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.GisElement;
import de.talnolor.data.RouteInfo;
import de.talnolor.ui.view.IVNavigationLineView;
import de.talnolor.ui.view.LoadingLineView;
import de.talnolor.ui.view.perl.PerlView;
import de.talnolor.utils.PerlProgressManager;
import de.talnolor.utils.ProductIconHelper;
import de.talnolor.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class PerlSectionAdapter extends ConnectionLineAdapter {

    /**
     * When true, buildStopViews changes nothing, so views keeps whatever it already holds.
     */
    private boolean expandedLines;

    /**
     * The loading line's perl; it is kept so it can be removed when the real lines replace it.
     */
    private PerlView loadingPerlView;
    private LoadState loadState = LoadState.COLLAPSED;

    public PerlSectionAdapter(AppHost app, Connection2 connection, int index, PerlProgressManager progressManager) {
        super(app, connection, index, progressManager);
        // Only GisElement sections are accepted; anything else fails here instead of at the later
        // casts.
        if (!(connection.getSection(index) instanceof GisElement)) {
            throw new IllegalArgumentException("IVNavigationViewProvider requires IVConSection!");
        }
    }

    @Override
    public List<View> getLeadingViews(ViewGroup parent) {
        // This section has no leading views; a new empty list is returned each time.
        return new ArrayList<>();
    }

    @Override
    public List<View> getTrailingViews(ViewGroup parent) {
        // The list is rebuilt before being returned, so the caller sees the current load state.
        buildStopViews();
        return views;
    }

    public void setExpandedLines(boolean expandedLines) {
        this.expandedLines = expandedLines;
    }

    @Override
    protected void buildStopViews() {
        if (views == null) {
            views = new ArrayList<>();
        }
        // Once LOADED, the route lines are final and are not built again.
        if (expandedLines || loadState == LoadState.LOADED) {
            return;
        }
        GisElement navigationElement = (GisElement) item;
        // Routes not yet known: the first call shows a single loading line linked after perlView
        // and moves to LOADING. A later call while loading is still unfinished keeps the loading
        // line and stays at LOADING.
        if (!navigationElement.hasRoutes() && !navigationElement.isLoaded()) {
            if (loadState == LoadState.COLLAPSED) {
                LoadingLineView view = new LoadingLineView(app.getContext());
                view.setMinimumHeight(app.getContext().getResources()
                        .getDimensionPixelSize(R.dimen.haf_min_conn_line_height));
                view.setPerlColor(getLineColor());
                views.clear();
                views.add(view);
                loadingPerlView = view.getPerlView();
                loadingPerlView.setLineStyle(PerlView.lineStyleFor(navigationElement));
                // Links the loading perl directly after the section's own perl.
                perlCallback.insertView(loadingPerlView, perlView);
                loadState = LoadState.LOADING;
            } else {
                // Still loading: the placeholder line stays in views.
                return;
            }
        } else {
            // Removes the loading perl that the COLLAPSED step linked in, then clears the list.
            perlCallback.removeView(loadingPerlView);
            views.clear();
            // A finished load with no routes leaves an empty list but still moves to LOADED.
            if (navigationElement.hasRoutes()) {
                addLineViews(views);
            }
            loadState = LoadState.LOADED;
        }
    }

    protected void addLineViews(List<View> views) {
        // Each new route perl is linked after the previous one, starting from the section's own
        // perl, so they form one chain.
        PerlView lastPerl = perlView;
        GisElement navElement = (GisElement) item;

        for (int i = 0; i < navElement.getRoutes().size(); i++) {
            IVNavigationLineView view = new IVNavigationLineView(app.getContext());
            ViewUtils.setClickableBackground(view);
            // Each line keeps its route index for the click handler.
            view.setOnClickListener(new LineClickListener(this, i));

            view.setNavigationElement(navElement, navElement.getRoutes().get(i), getLineColor());
            views.add(view);
            perlCallback.insertView(view.getPerlView(), lastPerl);
            lastPerl = view.getPerlView();
        }
    }

    private int getLineColor() {
        // When known routes are enabled and the item is reachable, a fixed color is used;
        // otherwise the product's color.
        if (AppConfig2.getInstance3().isConnEnableKnownRoutes() && item.isReachable()) {
            return ContextCompat.getColor(context, R.color.haf_perl_known_routes);
        } else {
            int color = new ProductIconHelper(context, item).getColor();
            // A color of -1 falls back to the helper's signet type.
            return color == -1
                    ? new ProductIconHelper(context, item).getSignetType()
                    : color;
        }
    }

    GeoPoint[] getStopTimes(int routeIndex) {
        if (item == null || ((GisElement) item).getRoutes() == null
                || item.getPolyline() == null
                || item.getPolyline().getPoints() == null
                || item.getPolyline().getPoints().size() == 0) {
            return null;
        } else {
            RouteInfo selectedRoute = ((GisElement) item).getRoutes().get(routeIndex);
            int lastStopIndex = item.getPolyline().getPoints().size() - 1;
            // For example, with 10 points (last index 9), start 3 and end 12, start stays 3 and
            // end is clamped to 9, giving 7 points.
            int start = selectedRoute.getStartIndex() == -1
                    ? 0 : Math.min(selectedRoute.getStartIndex(), lastStopIndex);
            // A missing end of -1 uses start, so the result is a single point.
            int end = selectedRoute.getEndIndex() == -1
                    ? start : Math.min(selectedRoute.getEndIndex(), lastStopIndex);
            GeoPoint[] summedLine = new GeoPoint[end - start + 1];
            for (int i = start, j = 0; i <= end; i++, j++) {
                summedLine[j] = item.getPolyline().getPoints().get(i);
            }
            return summedLine;
        }
    }

    GeoPoint getStopTime(int routeIndex) {
        if (item == null || ((GisElement) item).getRoutes() == null
                || item.getPolyline() == null) {
            return null;
        } else {
            RouteInfo selectedRoute = ((GisElement) item).getRoutes().get(routeIndex);
            if (selectedRoute == null) {
                return null;
            }
            int start = selectedRoute.getStartIndex();
            // A missing start of -1 falls back to the first point when there is one.
            if (start < 0 && item.getPolyline().getPoints() != null && item.getPolyline().getPoints().size() > 0) {
                start = 0;
            }
            // Returns null when the start is out of range or there are no points.
            if (start < 0 || item.getPolyline().getPoints() == null || item.getPolyline().getPoints().size() <= start) {
                return null;
            } else {
                return item.getPolyline().getPoints().get(start);
            }
        }
    }
}
