/*
 * Shows how far one can travel from an origin. requestReachability fills the configured
 * calculation URL with the origin, maximum duration, date and time, and passes a fetch task to the
 * screen's hint mechanism. parseBbox, replaceTask and postRefresh are package helpers that store
 * the result area, swap in a new tile provider and post follow-up work to the main thread.
 * showLegend adds a colored legend of travel-time ranges to a container. hideLegend sets the
 * cancelled flag and tears down provider, legend and current URL, unless skipNext makes it skip
 * that one call.
 */
package de.talnolor.maps.reachability;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Location2;
import de.talnolor.description.ConnectionDescriptions;
import de.talnolor.maps.hint.MapConfig;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.utils.HtmlElement;
import de.talnolor.utils.SignetHtmlTagHandler;
import de.talnolor.utils.SignetSpanHandler;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReachabilityLayer {

    MapConfig layerConfig;
    Context context;
    BasicMapScreen screen;
    private LinearLayout legendView;

    String currentUrl;
    String pendingUrl;

    /**
     * Set only when a reachability config exists, using the same rule as HaitiTileSource.
     */
    boolean retina;
    ReachabilityTileProvider calcTask;

    /**
     * Cleared by each new request and set by hideLegend.
     */
    boolean cancelled = false;
    boolean skipNext;
    private Location2 origin;

    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yy", Locale.US);
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.US);
    /**
     * Legend ranges, paired by index with rangeColors.
     */
    private static final String[] rangeLabels = {"0-4", "4-8", "8-12", "12-16", "16-20"};
    private static final int[] rangeColors = {Color.GREEN, Color.CYAN, Color.YELLOW, Color.parseColor("#ffff9900"), Color.parseColor("#ffff2200")};
    GeoPoint[] bbox;

    public ReachabilityLayer(@NonNull Context context, @NonNull BasicMapScreen screen) {
        this.context = context;
        this.screen = screen;
        this.layerConfig = screen.getMapConfig();

        if (hasLayerConfig()) {
            this.retina = context.getResources().getDisplayMetrics().density >= 2
                    && (layerConfig.getReachability().getUrl() != null && layerConfig.getReachability().getUrl().contains("$(scale)")
                    || layerConfig.getReachability().getRetinaUrl() != null);
        }
    }

    final boolean hasLayerConfig() {
        return layerConfig != null && layerConfig.getReachability() != null;
    }

    public void requestReachability(Location2 origin) {
        // Without an origin, a reachability config or a calculation URL, nothing is requested.
        if (origin == null || !hasLayerConfig() || TextUtils.isEmpty(layerConfig.getReachability().getCalculationUrl())) {
            return;
        }

        cancelled = false;
        this.origin = origin;

        // Falls back to 20 when no maximum duration is configured.
        int maxDuration = layerConfig.getReachability().getMaxDuration() == null ? 20 : layerConfig.getReachability().getMaxDuration();

        // Date and time are taken from the current moment.
        String url = layerConfig.getReachability().getCalculationUrl()
                .replace("$(maxdur)", maxDuration + "")
                .replace("$(longitude)", origin.getLongitude() + "")
                .replace("$(latitude)", origin.getLatitude() + "")
                .replace("$(time)", timeFormat.format(new TalnolorDateTime().toDate()))
                .replace("$(date)", dateFormat.format(new TalnolorDateTime().toDate()));

        ReachabilityFetchTask task = new ReachabilityFetchTask(this, url);
        // The fetch task is handed over together with a hint message instead of being run here.
        screen.postHint(R.string.haf_map_notification_reachability, task);
    }

    final boolean isBboxEmpty() {
        // A box that is null, malformed, or spans the whole world (180 degrees of latitude and 360
        // of longitude, in E6) counts as empty.
        return bbox == null ||
                bbox.length != 2 ||
                bbox[0] == null ||
                bbox[1] == null ||
                (
                        Math.abs(bbox[0].getLatitudeE6() - bbox[1].getLatitudeE6()) == 180000000
                                && Math.abs(bbox[0].getLongitudeE6() - bbox[1].getLongitudeE6()) == 360000000
                );
    }

    final void postRefresh() {
        new Handler(Looper.getMainLooper()).post(new ReachabilityErrorDialog(this));
    }

    final void parseBbox(JSONObject json, String key) {
        // Cleared first, so a missing key, a wrong length or a parse error leaves no box.
        bbox = null;
        try {
            JSONArray bboxParts = json.getJSONArray(key);

            // Needs exactly four numbers; the corners are built from entries 2 and 0, then from 3
            // and 1.
            if (bboxParts != null && bboxParts.length() == 4) {
                bbox = new GeoPoint[]{
                        new GeoPoint(bboxParts.getDouble(2), bboxParts.getDouble(0)),
                        new GeoPoint(bboxParts.getDouble(3), bboxParts.getDouble(1))
                };
            }
        } catch (JSONException e) {
        }
    }

    final void replaceTask() {
        ReachabilityTileProvider oldProvider = calcTask;
        // The new provider is installed at once, and the old one is handed to a refresh task on
        // the main thread.
        calcTask = new ReachabilityTileProvider(this);
        new Handler(Looper.getMainLooper()).post(new ReachabilityRefreshTask(this, oldProvider));
    }

    synchronized void showLegend(RelativeLayout container) {
        if (!hasLayerConfig() || container == null) {
            return;
        }

        // The legend is inflated once and then reused; only a freshly inflated one is added to the
        // container.
        boolean addToContainer = legendView == null;
        if (legendView == null) {
            legendView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.haf_view_reachability_legend, container, false);
        }

        TextView headerView = (TextView) legendView.findViewById(R.id.text_map_reachability_legend_header);

        if (headerView != null) {
            StringBuilder legend = new StringBuilder();

            // j starts at 4, so the first step wraps it to 0 and label i gets color i: "0-4" is
            // green and "16-20" gets the last color.
            for (int j = 4, i = 0; i < rangeLabels.length; i++) {
                legend = legend.append(new HtmlElement("SIGNET")
                        .addAttribute("BG_COLOR", rangeColors[j = (j + 1) % rangeColors.length] + "")
                        .addAttribute("FG_COLOR", R.color.haf_flyout_text + "")
                        .addContent(rangeLabels[i])
                        .toString());
            }

            // The origin here is the one stored by the last requestReachability call.
            headerView.setText(SignetHtmlTagHandler.fromSignetHtml(
                    context.getResources().getString(R.string.haf_map_reachable, origin.getName(), legend.toString()),
                    new SignetSpanHandler(context)
            ));
            headerView.setContentDescription(ConnectionDescriptions.reachableText(context, rangeLabels, origin));
        }

        View closeButton = legendView.findViewById(R.id.button_map_flyout_mobilitymap_close);

        if (closeButton != null) {
            closeButton.setOnClickListener(new ReachabilityDisableClickListener(this));
        }

        if (addToContainer) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // Spans the full width at the bottom of the container.
            container.addView(legendView, lp);
        }
    }

    public boolean hideLegend() {
        // A set skipNext swallows exactly one call, which returns false and changes nothing.
        if (skipNext) {
            skipNext = false;
            return false; // don't change
        }

        // Cancels even when no reachability config exists.
        cancelled = true;

        if (hasLayerConfig()) {
            if (calcTask != null) {
                // The provider is unregistered from the screen before it is dropped.
                screen.removeMapListener(calcTask);
            }

            if (legendView != null) {
                ViewGroup parent = (ViewGroup) legendView.getParent(); // Null möglich!
                if (parent != null) {
                    parent.removeView(legendView);
                }
            }

            // With these cleared, the next showLegend inflates and adds a fresh legend.
            calcTask = null;
            legendView = null;
            currentUrl = null;
        }

        return true; // modified
    }
}
