/*
 * Resolves a transport product to an integer index, productType, and uses that index to pick icon,
 * map icon and color resources from parallel resource arrays. Each constructor first builds the
 * signet from a stop point or null, then resolves the index from a number, a product name, a ride
 * or a journey section, and finally reads the maximum map icon height. Name resolution goes
 * through the haf_products properties, and product-group bit fields are matched against two
 * parallel integer arrays. An index of -1 means unresolved and leads to the default resources. The
 * properties map and both bitmap caches are static, so they are shared by all instances and keyed
 * only by productType.
 */
package de.talnolor.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import de.talnolor.common.R;
import de.talnolor.data.GisElement;
import de.talnolor.data.JourneySection;
import de.talnolor.data.LocationInfo;
import de.talnolor.data.StopPoint;
import de.talnolor.data.impl.PlaceInfo;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

public class ProductIconHelper {
    private final Context context;
    /**
     * Built from the platform of the ride or section, or from null. It supplies the color
     * override, signet type, value and text.
     */
    private PlaceInfo signet;
    /**
     * This is the position in the haf_product_icons, haf_product_icons_map and haf_product_colors
     * arrays, and -1 when no product was found.
     */
    private int productType;
    /**
     * Set when the signet has no name. The icon and bitmap getters then return null, while the
     * resource ids and the color are still computed.
     */
    private boolean hidden;

    /**
     * Loaded lazily once from the haf_products raw properties and shared by every instance; keys
     * are lower-case product names and values are index strings.
     */
    private static Hashtable<String, String> productMap;
    private int maxIconHeight;
    private Integer smallIconSize;

    /**
     * Static caches keyed by productType, so a bitmap built once serves every later instance with
     * the same index, whatever its context.
     */
    private static SparseArray<Bitmap> iconBitmaps;
    private static SparseArray<Bitmap> mapIconBitmaps;

    /**
     * idx is used unchanged as productType; fromGroupBits relies on this by passing 0 and then
     * overwriting it.
     */
    public ProductIconHelper(Context context, int idx) {
        this.context = context;
        initSignet(null);
        productType = idx;
        loadMaxIconHeight(context);
    }

    public ProductIconHelper(Context context, String productName) {
        this.context = context;
        initSignet(null);
        productType = lookupProductId(productName);
        loadMaxIconHeight(context);
    }

    public ProductIconHelper(Context context, LocationInfo dep) {
        this.context = context;
        initSignet(dep.getPlatform());
        productType = resolveFromRide(dep);
        loadMaxIconHeight(context);
    }

    /**
     * A signet whose id is 0 gets the haf_product_signet_text color as its rank.
     */
    private void initSignet(StopPoint dep) {
        signet = new PlaceInfo(dep);
        if (signet.getId() == 0) {
            signet.setRank(ContextCompat.getColor(context, de.talnolor.android.sbahnberlin.R.color.haf_product_signet_text));
        }
    }

    private void loadMaxIconHeight(Context context) {
        maxIconHeight = context.getResources().getDimensionPixelSize(R.dimen.haf_product_icon_maxheight);
    }

    public ProductIconHelper(Context context, JourneySection isec) {
        this.context = context;
        initSignet(isec.getPlatform());
        productType = resolveFromSection(isec);
        loadMaxIconHeight(context);
    }

    /**
     * Takes the icon index of the first configured group whose bit field shares a bit with bits.
     * For example, with bit fields {1, 6} and bits 4, the second group matches. If no group
     * matches, the helper holds -1.
     */
    public static ProductIconHelper fromGroupBits(Context context, int bits) {
        ProductIconHelper helper = new ProductIconHelper(context, 0);
        helper.productType = helper.firstIconIndex(bits);
        return helper;
    }

    /**
     * Both factories use fixed keys that must exist in haf_products, otherwise productType is -1.
     */
    public static ProductIconHelper forWalk(Context context) {
        return new ProductIconHelper(context, "fuss");
    }
    public static ProductIconHelper forChange(Context context) {
        return new ProductIconHelper(context, "change");
    }

    private Hashtable<String, String> getProductMap() {
        if (productMap == null) {
            productMap = ContextUtils.loadRawProperties(context, "haf_products");
        }
        return productMap;
    }

    private int lookupProductId(String product) {
        try {
            // The key is trimmed and lower-cased in the root locale. A missing key makes get
            // return null, so parseInt throws and the catch returns -1; a non-numeric value ends
            // the same way.
            return Integer.parseInt(getProductMap().get(product.trim().toLowerCase(Locale.ROOT)));
        } catch (Exception e) {
            return -1;
        }
    }

    private int[] getIconIndices(int bits) {
        int[] icons = context.getResources().getIntArray(de.talnolor.android.sbahnberlin.R.array.haf_prodgroup_icon_indices);
        int[] prodBits = context.getResources().getIntArray(de.talnolor.android.sbahnberlin.R.array.haf_prodgroup_bitfields);
        List<Integer> indices = new ArrayList<>();
        // The two arrays are parallel, so bit field i selects icon index i, and the shorter array
        // bounds the loop. Matches keep array order, which decides what firstIconIndex returns.
        for (int i = 0; i < prodBits.length && i < icons.length; i++) {
            if ((prodBits[i] & bits) != 0) {
                indices.add(icons[i]);
            }
        }
        int[] res = new int[indices.size()];
        for (int i = 0; i < indices.size(); i++) {
            res[i] = indices.get(i);
        }
        return res;
    }

    private int firstIconIndex(int bits) {
        int[] indices = getIconIndices(bits);
        if (indices.length > 0) {
            return indices[0];
        } else {
            return -1;
        }
    }

    private int resolveFromRide(LocationInfo dep) {
        // A signet without a name hides the icon, but the product is still resolved from the ride
        // fields. A known signet name wins over every other source.
        if (signet.getName() == null) {
            hidden = true;
        } else if (isKnownProduct(signet.getName())) {
            return lookupProductId(signet.getName().trim().toLowerCase(Locale.ROOT));
        }
        return resolveFromRideFields(dep);
    }

    private int resolveFromSection(JourneySection isec) {
        if (signet.getName() == null) {
            hidden = true;
        } else if (isKnownProduct(signet.getName())) {
            return lookupProductId(signet.getName().trim().toLowerCase(Locale.ROOT));
        }
        // Only LocationInfo and GisElement sections can be resolved; any other section type gives
        // -1.
        if (isec instanceof LocationInfo) {
            return resolveFromRideFields((LocationInfo) isec);
        } else if (isec instanceof GisElement) {
            return resolveFromGisPart((GisElement) isec);
        }
        return -1;
    }

    private int resolveFromRideFields(LocationInfo dep) {
        // Sources are tried in this order: the full title, the via id, the leading letter prefix
        // of the title, and then the track count as group bits. For example, a title "Bus 100"
        // that is not in the map gives the prefix "Bus", which is then looked up as "bus".
        String prod = dep.getTitle();
        if (isKnownProduct(prod)) {
            return lookupProductId(prod.trim().toLowerCase(Locale.ROOT));
        }
        prod = dep.getViaId();
        if (isKnownProduct(prod)) {
            return lookupProductId(prod.trim().toLowerCase(Locale.ROOT));
        }

        // try initial phrase of product-label
        prod = leadingAlphaPrefix(dep.getTitle());
        if (isKnownProduct(prod)) {
            return lookupProductId(prod.trim().toLowerCase(Locale.ROOT));
        }

        // A positive track count is treated as a product-group bit field; zero or a negative count
        // gives -1.
        int bits = dep.getTrackCount();
        if (bits > 0) {
            return firstIconIndex(bits);
        }
        return -1;
    }

    private static String leadingAlphaPrefix(String title) {
        int i = 0;
        // Stops at the first character that is not a letter, '-' or above code 192. So "S-Bahn 7"
        // gives "S-Bahn", and a title starting with a digit gives an empty string, which
        // isKnownProduct rejects.
        while (i < title.length() && isAlphaOrMinus(title.charAt(i))) {
            i++;
        }
        return title.substring(0, i);
    }

    private static boolean isAlphaOrMinus(char ch) {
        ch = Character.toLowerCase(ch);
        // The character is compared after lower-casing, and anything above code 192 passes, so
        // letters such as 'ä' (code 228) count.
        return ch >= 'a' && ch <= 'z' || ch == '-' || ch > 192;
    }

    private int resolveFromGisPart(GisElement isec) {
        // GIS types without a case keep "unknown", which is looked up like any other key.
        // PARKRIDE, KISSRIDE and CAR all share the "car" key.
        String prod = "unknown";
        switch (isec.getGisType()) {
            case TAXI:
                prod = "taxi";
                break;
            case TETA:
                prod = "teletaxi";
                break;
            case BIKE:
                prod = "bike";
                break;
            case TRANSFER:
                prod = "transfer";
                break;
            case PARKRIDE:
            case KISSRIDE:
            case CAR:
                prod = "car";
                break;
            case WALK:
                prod = "fuss";
                break;
        }
        return lookupProductId(prod);
    }


    private int getResourceIdAt(int arrayId, int pos, int defaultIfError) {
        int res = defaultIfError;
        TypedArray array = context.getResources().obtainTypedArray(arrayId);
        try {
            // A position past the end keeps defaultIfError, and any exception while reading falls
            // back to it as well.
            if (pos < array.length()) {
                res = array.getResourceId(pos, res);
            }
        } catch (Exception e) {
            // ignore
        } finally {
            // Recycled in finally, so the TypedArray is released even when reading fails.
            array.recycle();
        }
        return res;
    }

    /**
     * Whether this instance was created correctly and references a valid product
     */
    public boolean hasProduct() {
        // Any non-negative index counts, even one past the end of the arrays; the resource getters
        // then fall back to their defaults.
        return productType >= 0;
    }

    /**
     * Whether the given product is known in the haf_products configuration
     */
    public boolean isKnownProduct(String product) {
        // Null and empty strings are rejected before the map is consulted. A whitespace-only
        // string passes this check and is looked up as an empty key.
        return product != null && product.length() > 0 && getProductMap().containsKey(product.trim().toLowerCase(Locale.ROOT));
    }

    public int getIconRes() {
        return getResourceIdAt(de.talnolor.android.sbahnberlin.R.array.haf_product_icons, productType, de.talnolor.android.sbahnberlin.R.drawable.haf_prod_default);
    }

    public int getMapIconRes() {
        return getResourceIdAt(de.talnolor.android.sbahnberlin.R.array.haf_product_icons_map, productType, de.talnolor.android.sbahnberlin.R.drawable.haf_map_prod_gen);
    }

    public Drawable getIcon() {
        // A hidden product yields no drawable at all rather than the default icon.
        return hidden ? null : ContextCompat.getDrawable(context, getIconRes());
    }

    public Drawable getMapIcon() {
        return hidden ? null : ContextCompat.getDrawable(context, getMapIconRes());
    }

    public int getSignetType() {
        return signet.getId();
    }

    /**
     * the color of this product: the signet's color if set, otherwise the configured product color
     */
    public int getColor() {
        // Zero means no signet color is set. In that case the color comes from haf_product_colors
        // at productType, defaulting to haf_prod_default.
        if (signet.getX() != 0) {
            return signet.getX();
        } else {
            int listColor = getResourceIdAt(de.talnolor.android.sbahnberlin.R.array.haf_product_colors, productType, de.talnolor.android.sbahnberlin.R.color.haf_prod_default);
            return ContextCompat.getColor(context, listColor);
        }
    }

    public int getSignetValue() {
        return signet.getY();
    }

    @Nullable
    public String getSignetText() {
        return signet.getPlatformName();
    }

    /**
     * Returns the product icon as bitmap
     * Uses a cache to speed up repeated queries
     */
    public Bitmap getIconBitmap() {
        // The first call creates the cache; later calls return the bitmap already stored for this
        // productType. A hidden instance never reads or fills the cache.
        if (hidden) {
            return null;
        } else if (iconBitmaps == null) {
            iconBitmaps = new SparseArray<>();
        } else if (iconBitmaps.get(productType) != null) {
            return iconBitmaps.get(productType);
        }
        Drawable drawable = ContextCompat.getDrawable(context, getIconRes());
        Bitmap scaled = BitmapUtils.toBitmap(drawable);
        iconBitmaps.put(productType, scaled);
        return scaled;
    }

    /**
     * Returns the size-restricted icon that can directly be displayed on the map
     * Uses a cache to speed up repeated queries
     */
    public Bitmap getMapIconBitmap() {
        if (hidden) {
            return null;
        } else if (mapIconBitmaps == null) {
            mapIconBitmaps = new SparseArray<>();
        } else if (mapIconBitmaps.get(productType) != null) {
            return mapIconBitmaps.get(productType);
        }
        // Starts from the full-size cached bitmap and shrinks it only when it is taller than
        // maxIconHeight, keeping the aspect ratio. For example, a 120x80 bitmap with maxIconHeight
        // 40 gives a factor of 0.5 and a 60x40 result.
        Bitmap scaled = getIconBitmap();
        if (scaled != null && scaled.getHeight() > maxIconHeight) {
            float scaleFactor = maxIconHeight / (float) scaled.getHeight();
            scaled = Bitmap.createScaledBitmap(scaled, Math.round(scaled.getWidth() * scaleFactor), Math.round(scaled.getHeight() * scaleFactor), true);
        }
        mapIconBitmaps.put(productType, scaled);
        return scaled;
    }

    /**
     * Not cached: every call renders the drawable again and scales it down only when it is taller
     * than maxHeight.
     */
    public Bitmap getScaledIconBitmap(int maxHeight) {
        if (hidden) {
            return null;
        }
        Drawable drawable = ContextCompat.getDrawable(context, getIconRes());
        Bitmap scaled = BitmapUtils.toBitmap(drawable);
        if (scaled.getHeight() > maxHeight) {
            float scaleFactor = maxHeight / (float) scaled.getHeight();
            scaled = Bitmap.createScaledBitmap(scaled, Math.round(scaled.getWidth() * scaleFactor), Math.round(scaled.getHeight() * scaleFactor), true);
        }
        return scaled;
    }

    @Nullable
    public Bitmap getSmallIconBitmap() {
        if (hidden) {
            return null;
        } else {
            int iconRes = getIconRes();
            // The target size is read once per instance through getSmallIconSize.
            return BitmapUtils.getScaledBitmap(context, iconRes, getSmallIconSize());
        }
    }

    private int getSmallIconSize() {
        // The dimension is read on the first call and then kept in the field.
        if (smallIconSize == null) {
            smallIconSize = context.getResources().getDimensionPixelSize(R.dimen.haf_prod_icon_small_size);
        }
        return smallIconSize;
    }
}
