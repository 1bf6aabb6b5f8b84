package de.talnolor.maps.livemap2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.RealtimeDisplayMode;
import de.talnolor.data.ConnectionChecksums;
import de.talnolor.data.ConnectionResult;
import de.talnolor.data.Leg;
import de.talnolor.data.StopPoint;
import de.talnolor.maps.overlay.MapItem;
import de.talnolor.maps.overlays.MarkerLayer;
import de.talnolor.utils.TimeDisplayFormatter;

/**
 * Badge drawn below a marker, showing the route title (flag 1) and, with flag 2, a realtime delay
 * as text or icon. The text is re-read from the host on every draw and render.
 */
public class InfoWindow implements MarkerLayer {

    private MapItem host;

    private Rect primaryBounds, secondaryBounds;
    private Paint borderPaint;
    private Paint fillPaint;
    private Paint textPaint;
    private String primaryText, secondaryText;
    private final int padding;
    private final int innerPadding;
    private int arrowSize;
    private int secondaryColor;
    private Context context;
    private int flags;
    private int textColor = 0;
    private int highlightColor = 0;

    /**
     * This is the base bitmap for the 'realtime-on' icon (only relevant in 'icon' modus)
     */
    private static Bitmap rtBitmap = null;

    /**
     * Constructs a new info window for the given overlay item.
     * <p>
     * Instances are obtained by the static factory method {@link #obtain(MapItem, int, Context, InfoWindow)},
     * which reuses an existing instance if given.
     *
     * @param host the overlay item to get data from
     */
    private InfoWindow(MapItem host, Context context) {
        this.context = context;
        this.host = host;
        primaryBounds = new Rect();
        secondaryBounds = new Rect();
        borderPaint = new Paint();
        borderPaint.setStrokeWidth(context.getResources().getDimension(R.dimen.haf_map_infowindow_border_width));
        borderPaint.setColor(Color.GRAY);
        borderPaint.setStyle(Paint.Style.STROKE);
        textPaint = new Paint();
        textPaint.setTextSize(context.getResources().getDimension(R.dimen.haf_map_infowindow_textsize));
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        padding = context.getResources().getDimensionPixelSize(R.dimen.haf_livemap_info_below_box_padding);

        // this is the additional padding that is added between main text and the realtime / secondary text
        innerPadding = context.getResources().getDimensionPixelSize(R.dimen.haf_livemap_info_below_box_padding_inner);

        // arrow size, i.e. the window pointer pointing to the location. should stick out just that much
        arrowSize = context.getResources().getDimensionPixelSize(R.dimen.haf_livemap_direction_arrow_size);

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Constructs the info window.
     * <p>
     * If no instance to reuse is given, a new one is created, otherwise the given instance is updated with the new
     * flags.
     * </p>
     *
     * @param host the overlay item to take the data from
     * @param configurationFlags the configuration flags, 0 for no info window
     * @param ctx the context to resolve resource from
     * @param cache an instance to reuse if possible
     *
     * @return either a new instance or a reference to the updated instance, <code>null</code> if the flags are 0
     */
    public static InfoWindow obtain(MapItem host, int configurationFlags, Context ctx, InfoWindow cache) {
        // Flags of 0 return null even when a cache is given; the cache itself is left unchanged.
        if (configurationFlags == 0) {
            return null;
        }
        /*
         * If the cached parameter is null, create a new instance first
         */
        if (cache == null) {
            // A reused cache keeps its original host and context; only the flags change.
            cache = new InfoWindow(host, ctx);
        }
        /*
         * Switch to the new flag values and update
         */
        cache.setFlags(configurationFlags);
        return cache;
    }

    /**
     * This method updates the set of flags for the overlay
     *
     * @param configurationFlags the new set of flags to apply. This will be directly assigned to the internal field -
     * <em>not</em> OR'd or AND'ed!
     */
    private void setFlags(int configurationFlags) {
        this.flags = configurationFlags;
    }

    public void draw(Canvas c, Point offset) {
        // updateText runs first so the bounds used for measuring match the text that is drawn.
        updateText();
        if (!TextUtils.isEmpty(primaryText)) {
            int width = measureWidth();
            int height = measureHeight();
            // The box is centered on offset.x and starts half an arrow below offset.y, e.g. width
            // 100, offset (50, 0) and arrow 10 give left 0, right 99 and top 5.
            float left = offset.x - width / 2.0f;
            float top = offset.y + arrowSize / 2;
            // The baseline sits one padding below the top, plus the height of the taller of the
            // two texts.
            float baseline = top + padding + Math.max(primaryBounds.height(), secondaryBounds.height());
            float right = offset.x + width / 2.0f - 1;
            float bottom = top + height;
            // Right and bottom are pulled in by one pixel so the border stays inside a bitmap of
            // exactly width by height.
            RectF dest = new RectF(left, top, right, bottom - 1);
            fillPaint.setColor(Color.WHITE);
            c.drawRect(dest, fillPaint);
            c.drawRect(dest, borderPaint);

            if (highlightColor != 0) {
                // The highlight box covers the primary text area, inset by padding - innerPadding
                // on each side.
                final float highlightPadding = padding - innerPadding;
                dest.set(left + highlightPadding, top + highlightPadding, left + padding * 2 - highlightPadding + primaryBounds.width(), bottom - highlightPadding);
                fillPaint.setColor(highlightColor);
                c.drawRect(dest, fillPaint);
            }

            // A textColor of 0 means unset and falls back to the resource color.
            textPaint.setColor(textColor != 0 ? textColor : ContextCompat.getColor(context, R.color.haf_product_signet_text));
            c.drawText(primaryText, left + padding + primaryBounds.width() / 2, baseline, textPaint);

            if (!TextUtils.isEmpty(secondaryText)) {
                if (AppConfig2.getInstance3().getDelayedTimeFormat() == RealtimeDisplayMode.REAL_ICON) {
                    // updateText loads rtBitmap before secondary text in this mode first becomes
                    // non-empty; the icon is vertically centered in the box.
                    c.drawBitmap(rtBitmap, left + padding * 2 + primaryBounds.width(), top + (height - secondaryBounds.height()) / 2, null);
                } else {
                    textPaint.setColor(secondaryColor);
                    // The paint aligns text to the center, so x is the middle of the secondary
                    // bounds, one inner padding from the right edge.
                    c.drawText(secondaryText, right - innerPadding - secondaryBounds.width() / 2, baseline, textPaint);
                }
            }
        }
    }

    public Bitmap render(boolean force) {
        boolean textChanged = updateText();
        // Without a text change and without force, no bitmap is produced.
        if (textChanged || force) {
            // Returns null when both texts are empty in either dimension.
            if ((secondaryBounds.height() == 0 && primaryBounds.height() == 0) || (secondaryBounds.width() == 0 && primaryBounds.width() == 0)) {
                return null;
            }
            int badgeWidth = measureWidth();
            int height = measureHeight();

            // Half the arrow size is added to the height because draw starts the box at y =
            // arrowSize / 2.
            Bitmap result = Bitmap.createBitmap(badgeWidth, height + arrowSize / 2, Bitmap.Config.ARGB_8888);
            draw(new Canvas(result), new Point(badgeWidth / 2, 0));
            return result;
        }

        return null;
    }

    /**
     * E.g. primary width 40, padding 6, secondary width 20 and inner padding 4 give 40 + 12 + 4 +
     * 20 = 76.
     */
    private int measureWidth() {
        int result = primaryBounds.width() + padding * 2;
        if (!TextUtils.isEmpty(secondaryText)) {
            result += innerPadding + secondaryBounds.width();
        }
        return result;
    }

    private int measureHeight() {
        return Math.max(primaryBounds.height(), secondaryBounds.height()) + padding * 2;
    }

    /**
     * Updates the text information...
     *
     * @return <code>true</code> if a change in the text configuration was detected
     */
    private boolean updateText() {
        // Without a host, map or route nothing is updated and false is returned, so the previous
        // text and bounds stay.
        boolean result = false;
        if (host != null && host.getMap() != null && host.getMap().getRoute() != null) {
            // get the underlying route result to have data for either the primary or the secondary info (optionally)
            ConnectionResult icr = host.getMap().getRoute();
            String primary = null, secondary = null;
            // flag 2: show the realtime information, flag 1: show the title
            boolean overrideRealTime = (getFlags() & 2) == 2;
            // The realtime part also requires filter params on the route.
            overrideRealTime = overrideRealTime && (icr.getFilterParams() != null);
            boolean usePrimary = (getFlags() & 1) == 1;

            if (usePrimary) {
                primary = icr.getTitle();
            }
            // Reset on every update so that a previous delay color does not carry over.
            secondaryColor = Color.BLACK;
            if (overrideRealTime) {
                Leg leg = icr.getFilterParams();
                int realtimeArrival = leg.getRealtimeArrival();
                int arrivalTime = leg.getArrivalTime();

                // A realtime arrival of -1 or a negative arrival time means there is no
                // realtime value, so the secondary text is cleared.
                if (realtimeArrival == -1 || arrivalTime < 0) {
                    secondary = null;
                } else {
                    if (AppConfig2.getInstance3().getDelayedTimeFormat() == RealtimeDisplayMode.REAL_ICON) {
                        // In icon mode this text only makes secondary non-empty; draw shows
                        // rtBitmap instead of it.
                        secondary = "1";
                    } else {
                        TimeDisplayFormatter timeFormatter = new TimeDisplayFormatter(context);
                        secondary = timeFormatter.formatDelay(realtimeArrival, arrivalTime, false);

                        secondaryColor = timeFormatter.resolveTimeColor(
                                leg.getArrivalTimeColor(),
                                ConnectionChecksums.timeDifference(realtimeArrival, arrivalTime),
                                "livemap"
                        );
                    }
                }
            }
            // Bounds are measured again only when the text changes; null text gets empty bounds.
            if (!TextUtils.equals(primary, primaryText)) {
                if (primary != null) {
                    textPaint.getTextBounds(primary, 0, primary.length(), primaryBounds);
                } else {
                    primaryBounds.set(0, 0, 0, 0);
                }
                result = true;
            }
            primaryText = primary;
            if (!TextUtils.equals(secondary, secondaryText)) {
                if (secondary != null) {
                    if (AppConfig2.getInstance3().getDelayedTimeFormat() == RealtimeDisplayMode.REAL_ICON) {
                        // if necessary, create the bitmap
                        if (rtBitmap == null) {
                            rtBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.haf_rt_stboard);
                        }

                        // The icon's size takes the place of text bounds.
                        secondaryBounds.set(0, 0, rtBitmap.getWidth(), rtBitmap.getHeight());
                    } else {
                        textPaint.getTextBounds(secondary, 0, secondary.length(), secondaryBounds);
                    }
                } else {
                    secondaryBounds.set(0, 0, 0, 0);
                }
                result = true;
            }
            secondaryText = secondary;

            StopPoint stopPoint = icr.getPlatform();
            if (stopPoint != null) {
                // Both colors come from the stop point; without one, the previous colors are kept.
                textColor = stopPoint.getId();
                highlightColor = stopPoint.getX();
            }
        }
        return result;
    }

    private int getFlags() {
        return flags;
    }

}
