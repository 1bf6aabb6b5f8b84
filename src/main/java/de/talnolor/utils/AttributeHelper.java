package de.talnolor.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import de.talnolor.common.R;
import de.talnolor.data.Labeled;
import de.talnolor.data.hci.HciMessageConverter;

import java.util.Hashtable;

public class AttributeHelper {
    private final Context context;
    private final Labeled attribute;
    private final int attributeIndex;

    /**
     * Static cache shared by all instances. It is filled from the raw "haf_attrib" properties on
     * first use.
     */
    private static Hashtable<String,String> attribTable;

    /**
     * Create an AttributeHelper based on an Labeled object.
     * @param context The context for resource lookups.
     * @param attribute The attribute to process.
     */
    public AttributeHelper(Context context, Labeled attribute) {
        this.context = context;
        this.attribute = attribute;
        this.attributeIndex = parseIndex(attribute.getLabel());
    }

    /**
     * Create an AttributeHelper based on a short string.
     * @param context The context for resource lookups.
     * @param attribute The attribute to process.
     */
    public AttributeHelper(Context context, String attribute) {
        this.context = context;
        this.attribute = null;
        this.attributeIndex = parseIndex(attribute);
    }

    /**
     * Parse a short string and find the corresponding attribute index.
     * @param shortname The shortened textual representation of the attribute (TYPE)
     * @return The index, or -1 if none was found
     */
    private int parseIndex(String shortname) {
        try {
            // Any failure gives -1: a null name, an unknown key (parseInt(null)) or a non-numeric
            // value.
            return Integer.parseInt(getAttribTable().get(shortname.trim()));
        } catch (Exception e) {
            // just return -1
        }
        return -1;
    }

    /**
     * Return the cached mapping of short attribute names to their index in haf_attribute_icons.
     * @return Hashtable
     */
    private Hashtable<String,String> getAttribTable() {
        if (attribTable == null) {
            attribTable = ContextUtils.loadRawProperties(context, "haf_attrib");
        }
        return attribTable;
    }

    /**
     * @return The resource id of the icon for this attribute
     */
    public int getIconResId() {
        TypedArray iconArray = context.getResources().obtainTypedArray(de.talnolor.android.sbahnberlin.R.array.haf_attribute_icons);
        int iconResId;
        // Indices outside the icon array, including -1 for unknown attributes, get the default
        // icon.
        if (attributeIndex < 0 || attributeIndex >= iconArray.length()) {
            iconResId = de.talnolor.android.sbahnberlin.R.drawable.haf_attribute_default;
        } else {
            iconResId = iconArray.getResourceId(attributeIndex, de.talnolor.android.sbahnberlin.R.drawable.haf_attribute_default);
        }

        // unload TypedArray
        iconArray.recycle();
        return iconResId;
    }

    /**
     * @return true if there exists an icon for this attribute
     */
    public boolean hasIcon() {
        boolean hasIcon;
        TypedArray iconArray = context.getResources().obtainTypedArray(de.talnolor.android.sbahnberlin.R.array.haf_attribute_icons);
        if (attributeIndex < 0 || attributeIndex >= iconArray.length()) {
            hasIcon = false;
        } else {
            // The default of -1 separates entries without a resource from real icons.
            hasIcon = iconArray.getResourceId(attributeIndex, -1) != -1;
        }

        // unload TypedArray
        iconArray.recycle();
        return hasIcon;
    }

    /**
     * @return The drawable of the icon for this attribute
     */
    public Drawable getIcon() {
        return ContextCompat.getDrawable(context, getIconResId());
    }

    /**
     * @return The text for this attribute
     */
    public String getText() {
        // Text sources in priority order: keyword text, then the attribute's own text, then the
        // text array entry at attributeIndex. The result is never null.
        String s = buildTextFromAttribs();
        if (s == null || s.length() == 0) {
            if (attribute != null) {
                s = attribute.getShortLabel();
            }
        }

        if (s == null || s.length() == 0) {
            String[] textArray = context.getResources().getStringArray(de.talnolor.android.sbahnberlin.R.array.haf_attribute_texts);
            if (attributeIndex >= 0 && attributeIndex < textArray.length) {
                s = textArray[attributeIndex];
            }
        }

        if (s == null) {
            return "";
        }
        return s;
    }

	/**
     * Builds the text to be displayed from the attributes by interpreting
     * the special keywords '$WALK_TEXT', '$DIST', '$DUR_W2C', '$DUR_W2D',
     * '$DUR_ST' and '$ZONE_ARR'.
     * @return The attribute text or null if none were found.
     */
    private String buildTextFromAttribs() {
        if (this.attribute == null) {
            return null;
        }

        // default value
        String result = "";

        // Values form a flat token list. A keyword starting with '$' is followed by its arguments,
        // which this loop passes over because they do not start with '$'.
        for (int i = 0; i < attribute.getAliases().length; i++) {
            String element = attribute.getAliases()[i];

            // only look for elements starting with $
            if (element == null || !element.startsWith("$")) {
                continue;
            }

            // The separator is added before the keyword's text is known, so a keyword that yields
            // null still adds a space.
            if (result.length() > 0) {
                result += " ";
            }
            String textPart = getAttributeText(i);

            if (textPart != null) {
                result += textPart;
            }
        }

        if (result.length() > 0) {
            return result;
        }
        return null;
    }

    /**
     * Returns the text for a specific token from the perspective of the
     * attribute.
     * @param pos
     *            The position of the token.
     * @return The attribute text or null.
     */
    private String getAttributeText(int pos) {
        if (attribute.getAliases().length < pos) {
            return null;
        }

        // A switch on a null string would throw; the caller passes only non-null tokens.
        switch (attribute.getAliases()[pos]) {
            case "$WALK_TEXT": {
                // Each keyword reads its argument at pos + 1. A missing argument yields null for
                // that keyword.
                if (attribute.getAliases().length <= pos + 1) {
                    return null;
                }
                String text = attribute.getAliases()[pos + 1];
                if (text == null || text.length() == 0) {
                    // An empty walk text falls back to the default walk string rather than null.
                    return context.getResources().getString(R.string.attrib_text_walk_default);
                }
                return text;
            }
            case "$DIST": {
                if (attribute.getAliases().length <= pos + 1) {
                    return null;
                }
                String distText = attribute.getAliases()[pos + 1];
                if (distText == null || distText.length() == 0) {
                    return null;
                }
                // Non-numeric distance text throws NumberFormatException, and it is not caught in
                // this method.
                int dist = Integer.parseInt(distText);
                String distStr = TextFormatter.formatDistance(context, dist);
                return context.getResources().getString(R.string.attrib_text_distance,
                        distStr);
            }
            // The three duration keywords differ only in the string resource. Each parses its
            // argument with HciMessageConverter.parseTime.
            case "$DUR_W2C": {
                if (attribute.getAliases().length <= pos + 1) {
                    return null;
                }
                String durText = attribute.getAliases()[pos + 1];
                if (durText == null || durText.length() == 0) {
                    return null;
                }
                int time = HciMessageConverter.parseTime(durText);
                return context.getResources()
                        .getString(R.string.attrib_text_dur_w2c,
                                TextFormatter.formatDuration(context, time, true));
            }
            case "$DUR_W2D": {
                if (attribute.getAliases().length <= pos + 1) {
                    return null;
                }
                String durText = attribute.getAliases()[pos + 1];
                if (durText == null || durText.length() == 0) {
                    return null;
                }
                int time = HciMessageConverter.parseTime(durText);
                return context.getResources()
                        .getString(R.string.attrib_text_dur_w2d,
                                TextFormatter.formatDuration(context, time, true));
            }
            case "$DUR_ST": {
                if (attribute.getAliases().length <= pos + 1) {
                    return null;
                }
                String durText = attribute.getAliases()[pos + 1];
                if (durText == null || durText.length() == 0) {
                    return null;
                }
                int time = HciMessageConverter.parseTime(durText);
                return context.getResources().getString(R.string.attrib_text_dur_st,
                        TextFormatter.formatDuration(context, time, true));
            }
            case "$ZONE_ARR": {
                // Needs two arguments, the text at pos + 1 and the id at pos + 2. Both must be
                // non-empty.
                if (attribute.getAliases().length <= pos + 2) {
                    return null;
                }
                String azbText = attribute.getAliases()[pos + 1];
                String azbId = attribute.getAliases()[pos + 2];
                if (azbText == null || azbText.length() == 0 || azbId == null
                        || azbId.length() == 0) {
                    return null;
                }
                return context.getResources().getString(R.string.attrib_text_az_id,
                        azbText, azbId);
            }
	}

        // Unknown '$' keywords yield null, so they add only the separator.
        return null;
    }
}
