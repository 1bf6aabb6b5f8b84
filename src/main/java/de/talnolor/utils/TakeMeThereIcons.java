/*
 * Resolves take-me-there icons to drawables and texts from resource arrays indexed in parallel
 * with the icon id array. An item's icon is looked up first by its key, through an emoji code
 * point or a drawable resource. If that fails, the item's own bitmap is used, and after that its
 * icon string is drawn as an emoji onto a mask. Rendered and masked emoji drawables go into one
 * static map keyed by the emoji string, shared by every instance. Static helpers also derive
 * initials from names.
 */
package de.talnolor.utils;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;

import de.talnolor.common.R;
import de.talnolor.data.location.TakeMeThereItem;

import java.util.Hashtable;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Class to access take me there icons throughout the app
 */
public class TakeMeThereIcons {

    /**
     * The map is created lazily under getCache's lock, and no entry is ever removed, so it grows
     * with each distinct emoji string drawn.
     */
    private static Map<String, Drawable> cache;

    final Context context;
    final Resources resources;
    /**
     * An id's position in this array is the index used in the icons, texts and emojis arrays.
     */
    final String[] iconIds;

    /**
     * Rendered emoji bitmaps take the minimum width and height of the home emoji drawable.
     */
    private final int emojiWidth;
    private final int emojiHeight;
    private final float emojiScale;

    public TakeMeThereIcons(@NonNull Context context) {
        this.context = context;
        resources = context.getResources();
        iconIds = resources.getStringArray(de.talnolor.android.sbahnberlin.R.array.haf_takemethere_icon_ids);

        Drawable emoji_home = ContextCompat.getDrawable(context, de.talnolor.android.sbahnberlin.R.drawable.haf_emoji_home);
        emojiWidth = emoji_home.getMinimumWidth();
        emojiHeight = emoji_home.getMinimumHeight();

        TypedValue typedValue = new TypedValue();
        // The dimension resource is read as a plain float scale factor, not as a pixel size.
        resources.getValue(R.dimen.haf_takemethere_emoji_scale, typedValue, true);
        emojiScale = typedValue.getFloat();
    }

    public Drawable getItemIcon(@NonNull TakeMeThereItem item) {
        // The fallback order is icon id resolution, then the item's bitmap, then its icon string
        // masked as an emoji, and the result can still be null.
        Drawable d = getIconDrawable(item.getKey());

        if (d == null) {
            d = getItemBitmapDrawable(item);
        }

        if (d == null) {
            d = getMaskedEmojiDrawable(item.getIconRes());
        }

        return d;
    }

    /**
     * Returns drawables corresponding to take me there icons
     */

    @Nullable
    public Drawable getIconDrawable(@Nullable String iconId) {
        int id = indexOfIconId(iconId);

        if (id < 0) {
            return null;
        }

        // first try to access emoji
        String emojis = getEmojiString(id);
        if (emojis != null) {
            return loadEmojiDrawable(emojis);
        }

        TypedArray typedArray = resources.obtainTypedArray(de.talnolor.android.sbahnberlin.R.array.haf_takemethere_icons);
        // A resource id of 0 marks an icon without a drawable, which gives null.
        int resource = typedArray.getResourceId(id, 0);
        Drawable drawable = resource == 0 ? null : ContextCompat.getDrawable(context, resource);
        typedArray.recycle();

        return drawable;
    }

    @Nullable
    public Drawable getItemBitmapDrawable(@NonNull TakeMeThereItem item) {
        Bitmap bitmap = item.getIcon();
        return bitmap == null ? null : new BitmapDrawable(resources, bitmap);
    }

    @Nullable
    public Drawable getMaskedEmojiDrawable(String emoji) {
        if (emoji == null || emoji.length() == 0) {
            return null;
        }

        if (getCache().containsKey(emoji)) {
            return getCache().get(emoji);
        }

        Bitmap mask = BitmapFactory.decodeResource(resources, de.talnolor.android.sbahnberlin.R.drawable.haf_emoji_mask);
        Bitmap maskedBitmap = BitmapUtils.createMaskedBitmap(context, null, mask, emoji);
        BitmapDrawable drawable = new BitmapDrawable(resources, maskedBitmap);

        getCache().put(emoji, drawable);
        return drawable;
    }

    /**
     * Get initials based on a name for displaying in a circle. Selects the first letter of each
     * word, preferring upper case initials (No camel case handling is done).
     *
     * @param name   name to create initials of
     * @param maxLen maximum length of initials to return
     * @return string with initials or ?
     */
    @NonNull
    public static String getInitials(@NonNull String name, int maxLen) {
        String result = "";
        if (name.length() > 0 && name.length() <= maxLen) {
            // if maxLen letters or less, return them all capitalized
            result = name.toUpperCase();
        } else {
            // Java's \w matches only ASCII word characters, so accented letters are listed one by
            // one. A match is a letter at the start of the text or after one space.
            Pattern re = Pattern.compile("((^| )[\\wÄÁÀÂÅÆÉÈÊÎÖÓÒÔØÜÚÙÛäáàâåæéèêîöóòôøüúùû])");
            Matcher m = re.matcher(name);

            String firstInitials = "";
            String secondInitials = "";
            // Each word's first letter is collected up to maxLen, and the upper-case ones are
            // collected separately. The loop ends once maxLen upper-case initials are found. For
            // "top of Main Street" with maxLen 2, the first set is "to" and the second is "MS", so
            // the result is "MS". For "main street" no capital exists, so "ms" becomes "MS".
            while (m.find() && secondInitials.length() < maxLen) {
                String str = m.group().trim();
                if (firstInitials.length() < maxLen) {
                    firstInitials += str;
                }
                if (Character.isUpperCase(str.charAt(0))) {
                    secondInitials += str;
                }

            }
            if (secondInitials.length() > 0) {
                result = secondInitials;
            } else if (firstInitials.length() > 0) {
                result = firstInitials.toUpperCase();
            } else {
                // This is reached for an empty name, or for a longer one that has no letter at a
                // word start.
                result = "?";
            }
        }
        return result;
    }

    /**
     * Get up to two initials from a string
     *
     * @param name name to get initials from
     * @return string of two letters or ?
     */
    @NonNull
    public static String getShortInitials(@NonNull String name) {
        return getInitials(name, 2);
    }

    public String getIconText(@Nullable String itemIconId) {
        int id = indexOfIconId(itemIconId);

        if (id < 0) {
            return null;
        }

        String[] texts = resources.getStringArray(de.talnolor.android.sbahnberlin.R.array.haf_takemethere_texts);

        // The texts array may be shorter than iconIds, and ids past its end give null.
        if (id >= 0 && id < texts.length) {
            return texts[id];
        }

        return null;
    }

    public String[] getIconIds() {
        return iconIds;
    }

    public TakeMeThereItem getTemplate(int id) {
        int[] indices = resources.getIntArray(de.talnolor.android.sbahnberlin.R.array.haf_takemethere_template_icons);

        if (id >= indices.length) {
            return null;
        }

        // Template entries are indices into iconIds, and the built item gets that icon's text and
        // the template id.
        String iconId = iconIds[indices[id]];

        String text = getIconText(iconId);

        return new TakeMeThereItem(text, iconId, null, id);
    }

    public int getTemplateCount() {
        int[] indices = resources.getIntArray(de.talnolor.android.sbahnberlin.R.array.haf_takemethere_template_icons);
        return indices.length;
    }

    /**
     * Find take me there icon id
     *
     * @param s take me there icon id to find
     * @return index of icon or -1 if not found
     */
    private int indexOfIconId(@Nullable String s) {

        if (s == null) {
            return -1;
        }

        for (int i = 0; i < iconIds.length; i++) {
            //If there is a match in the string array, return the index position
            if (s.equals(iconIds[i])) {
                return i;
            }
        }

        return -1;
    }

    private String getEmojiString(int iconId) {
        int emojis[] = resources.getIntArray(de.talnolor.android.sbahnberlin.R.array.haf_takemethere_emojis);

        // A 0 entry, or an index past the array's end, means the icon has no emoji.
        if (iconId >= emojis.length || emojis[iconId] == 0) {
            return null;
        }

        int emoji = emojis[iconId];

        try {
            // The int is a Unicode code point. An invalid one makes toChars throw, which is caught
            // and yields null.
            return String.copyValueOf(Character.toChars(emoji));
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * Synchronized so that concurrent first calls create only one map.
     */
    private static synchronized Map<String, Drawable> getCache() {
        if (cache == null) {
            cache = new Hashtable<>();
        }
        return cache;
    }

    private Drawable loadEmojiDrawable(String iconId) {
        if (getCache().containsKey(iconId)) {
            return getCache().get(iconId);
        }

        Bitmap emojiBitmap = renderEmoji(iconId);
        BitmapDrawable drawable = new BitmapDrawable(resources, emojiBitmap);

        getCache().put(iconId, drawable);
        return drawable;
    }

    /**
     * This method renders the given emoji into a bitmap at the appropriate size
     */
    private Bitmap renderEmoji(String body) {
        Paint p = new Paint();
        
        Bitmap bitmap = Bitmap.createBitmap(emojiWidth, emojiHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        
        // The font is measured at size 100 to see how line height scales with text size. Then the
        // code picks the size whose line height equals emojiScale times the bitmap height. For
        // example, a line height of 120 at size 100, with emojiHeight 48 and scale 0.75, gives 100
        // * 0.75 * 48 / 120 = 30.
        p.setTextSize(100);
        Paint.FontMetrics metrics = p.getFontMetrics();

        float newSize = 100 * emojiScale * emojiHeight / (metrics.bottom - metrics.top);

        p.setTextSize(newSize);

        Paint.FontMetrics metrics2 = p.getFontMetrics();

        float textOffset = - metrics2.top;

        p.setTextAlign(Paint.Align.CENTER);
        // The glyph is centered at half the width, using integer division. Its baseline sits at
        // the ascent distance, rescaled from the line height to the full bitmap height.
        canvas.drawText(body, emojiWidth / 2, textOffset * emojiHeight / (metrics2.bottom - metrics2.top), p);
        return bitmap;
    }

}
