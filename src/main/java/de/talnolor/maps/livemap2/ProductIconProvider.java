/*
 * Maps live-map products to icons for vehicles on the map. The constructor indexes each product
 * under one key per set bit of its product bit value, adding the line name when there is one.
 * findProduct looks a vehicle up by its line-specific key first, then by the bit-only key.
 * resolveIcon runs a fixed priority chain of icon sources, where the first source that yields a
 * tile wins, and may then overlay a warning badge. computeIconHash condenses the vehicle state
 * that shapes a generated or state-dependent icon into one int, and getDrawable turns a
 * product-only lookup into a Drawable.
 */
package de.talnolor.maps.livemap2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.ConnectionChecksums;
import de.talnolor.data.ConnectionResult;
import de.talnolor.data.Leg;
import de.talnolor.maps.pojo.LiveMapProduct;
import de.talnolor.utils.ProductIconHelper;
import de.talnolor.utils.TimeDisplayFormatter;

import java.util.Hashtable;
import java.util.List;

public class ProductIconProvider {

    private Context context;

    /**
     * Keys come from buildKey. When two products map to the same key, the one later in the list
     * replaces the earlier one.
     */
    private Hashtable<String, LiveMapProduct> productsByKey = new Hashtable<String, LiveMapProduct>();

    public ProductIconProvider(Context context, List<LiveMapProduct> products) {
        this.context = context;

        if (products != null) {
            for (LiveMapProduct prod : products) {
                // Walks the powers of two up to the bit value and registers the product under each
                // set bit. For example, a value of 5 (binary 101) yields keys for bits 1 and 4 and
                // skips 2, while a value of 0 or below registers nothing.
                int bitMask = 1;

                while (bitMask <= prod.getProdBitsDecimal()) {
                    int bit = prod.getProdBitsDecimal() & bitMask;
                    if (bit == bitMask && bit != 0) {
                        // An empty line name makes this product the generic entry for the bit,
                        // which findProduct falls back to.
                        if (!TextUtils.isEmpty(prod.getLineName())) {
                            productsByKey.put(buildKey(bit, prod.getLineName()), prod);
                        } else {
                            productsByKey.put(buildKey(bit, null), prod);
                        }
                    }
                    bitMask *= 2;
                }
            }
        }
    }

    private String buildKey(int productBit, String productName) {
        StringBuilder key = new StringBuilder(20);
        // Gives for example "clmsk|4|S1" with a name and "clmsk|4" without one; null and empty
        // names produce the same generic key.
        key.append("clmsk");
        key.append("|");
        key.append(productBit);

        if (!TextUtils.isEmpty(productName)) {
            key.append("|");
            key.append(productName);
        }

        return key.toString();
    }

    public LiveMapProduct findProduct(ConnectionResult vehicle) {
        // The vehicle's getTrackCount() value is used as the product bit. Keys exist only for
        // single bits, so a combined value such as 5 never matches.
        LiveMapProduct result = productsByKey.get(buildKey(vehicle.getTrackCount(), vehicle.getName3()));

        // now search for generic product
        if (result == null) {
            // No line-specific product was found, so the generic entry for the bit is tried; null
            // is returned when neither key is present.
            result = productsByKey.get(buildKey(vehicle.getTrackCount(), null));
        }

        return result;
    }

    public Drawable getDrawable(LiveMapProduct product) {
        // With no vehicle and the filter icon preferred, only the filter icon, the main icon key
        // and the group-bit fallback can apply, and no warning badge is added.
        TileImage tileImage = ProductIconProvider.this.resolveIcon(
                product,
                null,
                true,
                false
        );

        // A resource id takes precedence, then a bare bitmap is wrapped, and otherwise the tile's
        // drawable is returned as is.
        if (tileImage.iconResId != 0) {
            return ContextCompat.getDrawable(context, tileImage.iconResId);
        } else if (tileImage.drawable == null && tileImage.bitmap != null) {
            return new BitmapDrawable(context.getResources(), tileImage.bitmap);
        } else {
            return tileImage.drawable;
        }
    }

    /**
     * Resolves the icon for a product and vehicle.
     *
     * @param product The product
     * @param vehicle The corresponding vehicle
     * @param hasHigherRes Whether the filter icon is preferred and icons depending on the vehicle state are skipped
     * @param trainFix Whether the secondary icon is used for vehicles that are not complete
     * @return the {@link TileImage} most closely matching all criteria
     */
    public TileImage resolveIcon(LiveMapProduct product, ConnectionResult vehicle, boolean hasHigherRes, boolean trainFix) {

        // Each step below runs only while img is still null, so the order of the steps sets the
        // priority.
        TileImage img = null;
        if (hasHigherRes && product != null && !TextUtils.isEmpty(product.getIconFilterKey())) {
            // getIdentifier returns 0 when no drawable of that name exists, which leaves img null
            // for the next steps.
            int id = context.getResources().getIdentifier(product.getIconFilterKey(), "drawable", context.getPackageName());
            if (id != 0) {
                img = new TileImage(id, null, null, computeIconHash(product, vehicle));
            }
        }

        // amount of HIMs relevant?
        boolean mostHIMs = !hasHigherRes && product != null && vehicle != null && product.getDrawHimHint() && vehicle.size2() > 0;

        // Applies only when trainFix is set and the vehicle reports isComplete2() as false.
        if (img == null && trainFix && product != null && vehicle != null && !vehicle.isComplete2() && !TextUtils.isEmpty(product.getIconSecondaryKey())) {
            img = iconFromResource(product.getIconSecondaryKey(), product, vehicle);
        }

        // get from resource if HIMs exist
        if (img == null && mostHIMs && product != null && !TextUtils.isEmpty(product.getIconHimKey())) {
            img = iconFromResource(product.getIconHimKey(), product, vehicle);
        }

        // Chosen when the vehicle has no realtime arrival on its filter leg, as decided by
        // hasRealtimeStop.
        if (img == null && !hasHigherRes && product != null && !TextUtils.isEmpty(product.getIconWithoutRTKey()) && !hasRealtimeStop(vehicle)) {
            img = iconFromResource(product.getIconWithoutRTKey(), product, vehicle);
        }

        if (img == null && product != null && !TextUtils.isEmpty(product.getIconKey())) {
            img = iconFromResource(product.getIconKey(), product, vehicle);
        }

        // Draws an icon from the vehicle's line name and colours, for products that ask for server
        // colours when no resource icon matched.
        if (img == null && !hasHigherRes && product != null && product.getIconServerColors() && vehicle != null) {
            Bitmap bitmap = createGeneratedIcon(vehicle);
            img = new TileImage(0, null, bitmap, computeIconHash(product, vehicle));
        }
        // create fallback icons
        if (img == null) {
            // Fallback order with a vehicle: the helper's resource id, then its bitmap, then its
            // plain icon drawable.
            if (vehicle != null) {
                ProductIconHelper productIconHelper = new ProductIconHelper(context, vehicle);
                int productIconId = productIconHelper.getIconRes();
                if (productIconId != 0) {
                    img = new TileImage(productIconId, null, null, computeIconHash(product, vehicle));
                } else {
                    Bitmap red = productIconHelper.getIconBitmap();
                    if (red != null) {
                        img = new TileImage(0, null, red, computeIconHash(product, vehicle));
                    } else {
                        // Here productIconId is 0 and red is null, so the tile carries only the
                        // drawable.
                        img = new TileImage(productIconId, productIconHelper.getIcon(), red, computeIconHash(product, vehicle));
                    }
                }
            } else {
                // Without a vehicle the helper is built from the product's bit value, or from 1
                // when there is no product.
                ProductIconHelper productIconHelper = ProductIconHelper.fromGroupBits(context, product != null ? product.getProdBitsDecimal() : 1);
                int productIconId = productIconHelper.getIconRes();
                if (productIconId != 0) {
                    img = new TileImage(productIconId, null, null, computeIconHash(product, vehicle));
                } else {
                    Bitmap bft = productIconHelper.getIconBitmap();
                    if (bft != null) {
                        img = new TileImage(0, null, bft, computeIconHash(product, vehicle));
                    } else {
                        img = new TileImage(productIconId, productIconHelper.getIcon(), bft, computeIconHash(product, vehicle));
                    }
                }
            }
        }

        // use RT warn if enabled
        if (mostHIMs) {
            // Replaces img with a bitmap-only tile. The chosen tile's resource id or bitmap
            // drawable is turned into a bitmap first.
            img = withRealtimeWarning(img, product, vehicle);
        }
        return img;
    }

    private TileImage iconFromResource(String iconKey, LiveMapProduct product, ConnectionResult vehicle) {
        TileImage img = null;
        // Returns null rather than a tile when the name resolves to no drawable, so resolveIcon
        // moves on to its next source.
        int id = context.getResources().getIdentifier(iconKey, "drawable", context.getPackageName());
        if (id != 0) {
            img = new TileImage(id, null, null, computeIconHash(product, vehicle));
        }

        return img;
    }

    private TileImage withRealtimeWarning(TileImage sourceTile, LiveMapProduct product, ConnectionResult vehicle) {
        TileImage returnImg = null;
        Bitmap base = null;
        // The base bitmap is taken from the tile's bitmap first, then by decoding its resource id,
        // then from a BitmapDrawable.
        if (sourceTile != null) {
            if (sourceTile.bitmap != null) {
                base = sourceTile.bitmap;
            } else if (sourceTile.iconResId != 0) {
                base = BitmapFactory.decodeResource(context.getResources(), sourceTile.iconResId);
            } else if (sourceTile.drawable != null && sourceTile.drawable instanceof BitmapDrawable) {
                base = ((BitmapDrawable) sourceTile.drawable).getBitmap();
            }

            if (base != null) {
                // Draws onto a new bitmap of the same size and config, so the base bitmap itself
                // is not drawn on.
                Bitmap bm = Bitmap.createBitmap(base.getWidth(), base.getHeight(), base.getConfig());

                Bitmap warning = BitmapFactory.decodeResource(context.getResources(), R.drawable.haf_ic_rt_warn);

                // draw the warning icon into the upper right corner of the base icon
                bm.eraseColor(Color.TRANSPARENT);
                Canvas canvas = new Canvas(bm);
                final Paint paint = new Paint();
                paint.setFilterBitmap(true);
                canvas.drawBitmap(base, 0, 0, paint);
                // The warning's left edge sits at the base width minus the warning width, for
                // example 48 - 16 = 32 px, along the top edge.
                canvas.drawBitmap(warning, base.getWidth() - warning.getWidth(), 0, paint);

                base = bm;
            }
        }
        returnImg = new TileImage(0, null, base, computeIconHash(product, vehicle));
        return returnImg;
    }

    public int computeIconHash(LiveMapProduct product, ConnectionResult vehicle) {
        // A hash of 0 means no state-dependent appearance. It is returned when there is no vehicle
        // or product, and further below when neither server colours nor the draw-HIM hint apply.
        if (vehicle == null || product == null) {
            return 0;
        }

        boolean useServerColors = product.getIconServerColors();
        boolean drawHim = product.getDrawHimHint();

        if (useServerColors || drawHim) {
            // The string joins only the inputs that change the icon, each followed by "|". For
            // example, with only the HIM hint set and no without-RT key, it is "true|" or
            // "false|".
            StringBuilder z2build = new StringBuilder(100);

            if (useServerColors) {
                z2build.append(getLineName(vehicle)).append("|").append(getLineColor(vehicle)).append("|")
                        .append(getPrimaryColor(vehicle))
                        .append("|").append(getSecondaryColor(vehicle)).append("|");
            }

            if (drawHim) {
                z2build.append(vehicle.size2() > 0).append("|");
            }

            if (!TextUtils.isEmpty(product.getIconWithoutRTKey())) {
                // Included because the without-RT icon depends on whether realtime data exists.
                z2build.append(hasRealtimeStop(vehicle)).append("|");
            }

            // String.hashCode is fixed by the Java spec, so equal inputs always give the same
            // hash, though different inputs can collide.
            return z2build.toString().hashCode();
        }

        return 0;
    }

    private int getSecondaryColor(ConnectionResult vehicle) {
        // Platform values are used as ARGB colours here and in getPrimaryColor. The 0 returned
        // without a platform is fully transparent.
        return vehicle.getPlatform() != null ? vehicle.getPlatform().getX() : 0;
    }

    private int getPrimaryColor(ConnectionResult vehicle) {
        return vehicle.getPlatform() != null ? vehicle.getPlatform().getId() : 0;
    }

    /**
     * A realtime arrival of -1 counts as having no realtime data.
     */
    private boolean hasRealtimeStop(ConnectionResult vehicle) {
        Leg leg = vehicle.getFilterParams();
        // A missing leg also counts as no realtime data.
        return leg != null && leg.getRealtimeArrival() != -1;
    }

    private int getLineColor(ConnectionResult vehicle) {
        Leg leg = vehicle.getFilterParams();

        int minutes = 0;
        // Without realtime data the deviation stays at 0 minutes; with no leg, an arrival colour
        // of 0 is passed as well.
        if (leg != null && leg.getRealtimeArrival() != -1) {
            minutes = ConnectionChecksums.timeDifference(leg.getRealtimeArrival(), leg.getArrivalTime());
        }
        return new TimeDisplayFormatter(context).resolveTimeColor(
                leg != null ? leg.getArrivalTimeColor() : 0,
                minutes,
                "livemap");
    }

    private String getLineName(ConnectionResult vehicle) {
        final String displayName = vehicle.getOriginName();
        // The origin name takes precedence; getName3() is used when it is null or empty.
        return TextUtils.isEmpty(displayName) ? vehicle.getName3() : displayName;
    }

    private Bitmap createGeneratedIcon(ConnectionResult vehicle) {
        // Layers, outermost first: a white disk, a ring in the line colour, an inner disk in the
        // secondary colour, and the line name in the primary colour.
        int size = context.getResources().getDimensionPixelSize(R.dimen.haf_map_icon_size_generated);
        String lineName = getLineName(vehicle);
        int lineColor = getLineColor(vehicle);

        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint();
        paint.setAntiAlias(true);

        // draw white background circle
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        // Insetting by 1 px keeps the disk inside the bitmap edges.
        canvas.drawArc(new RectF(1, 1, size - 1, size - 1), 0, 360, true, paint);

        // draw outer border
        paint.setStyle(Paint.Style.STROKE);
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes scale with screen density. For example, at density 2 the ring is 3 px wide and the
        // inner disk is inset by 6 px.
        float borderWidth = 1.5f * density;

        paint.setStrokeWidth(borderWidth);
        paint.setColor(lineColor);
        canvas.drawArc(new RectF(1, 1, size - 1, size - 1), 0, 360, true, paint);

        int borderSize = (int) (3 * density);
        int borderWidthPx = (int) borderWidth;

        // draw background circle
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getSecondaryColor(vehicle));
        canvas.drawArc(new RectF(borderSize, borderSize, size - borderSize, size - borderSize), 0, 360, true, paint);

        paint.setColor(getPrimaryColor(vehicle));
        paint.setTypeface(Typeface.DEFAULT);
        // Text size is half the inner disk diameter, using integer division. For example, size 48
        // and inset 6 give (48 - 12) / 2 = 18.
        paint.setTextSize((size - borderSize * 2) / 2);
        Rect bounds = new Rect();
        paint.getTextBounds(lineName, 0, lineName.length(), bounds);
        // The clip is the inner disk's square inset by the ring width, for example 6 + 3 = 9 px
        // from each edge at density 2.
        Rect clip = new Rect(borderSize + borderWidthPx, borderSize + borderWidthPx, size - borderSize - borderWidthPx,
                size - borderSize - borderWidthPx);
        if (bounds.width() < clip.width()) {
            // The paint is left-aligned, so this x centres the text horizontally, and a baseline
            // at (size + height) / 2 roughly centres it vertically.
            canvas.drawText(lineName, (size - bounds.width()) / 2, (size + bounds.height()) / 2, paint);
        } else {
            // Text too wide for the clip starts at the clip's left edge and is cut off at its
            // right edge.
            canvas.clipRect(clip);
            canvas.drawText(lineName, clip.left, (size + bounds.height()) / 2, paint);
        }

        return bitmap;
    }
}
