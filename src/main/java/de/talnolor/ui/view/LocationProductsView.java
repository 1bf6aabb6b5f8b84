/*
 * Draws a location's transport products on one line, as groups made of a product icon followed by
 * line-name signets, and can also inflate the same products as separate rows into a container.
 * setLocation turns the location into sections, groups them into ProductEntryCollector entries,
 * takes icon sizes from the first entry with a bitmap and requests a new layout. onMeasure then
 * uses the stored content height, and onDraw lays the groups out from the start edge, running
 * right to left when the layout is RTL. A static helper builds the spoken description that both
 * paths use.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.Location2;
import de.talnolor.ui.signet.SignetConfig;
import de.talnolor.ui.signet.SignetRenderer;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.ProductIconHelper;

import java.util.ArrayList;
import java.util.List;

public class LocationProductsView extends View {

    /**
     * Shared renderer for every line name; its icon and colors are set again before each name is
     * drawn.
     */
    private final SignetRenderer textPainter;
    private ProductSectionBuilder sectionBuilder;
    /**
     * Height of the first icon found by computeSizes; setLocation compares it with the renderer
     * height to get contentHeight.
     */
    private int lineHeight;
    /**
     * Space one later group needs: icon width plus iconSpacing on both sides. offsetFor multiplies
     * it.
     */
    private int columnWidth;
    private int textSize;
    private int iconSpacing; //horizontal space
    /**
     * Drawn height without padding; it stays 0 until setLocation runs, so before that the view
     * measures to its vertical padding only.
     */
    private int contentHeight = 0;
    private boolean rtl;
    private RectF textRect = new RectF();
    private Rect clipBounds = new Rect();
    private final String ellipsis = String.valueOf(Character.toChars(8230));
    /**
     * One entry per icon group, in section order; cleared and rebuilt on each setLocation.
     */
    private final List<ProductEntryCollector> iconEntries = new ArrayList<>();

    public LocationProductsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadStyle(attrs);
        Resources resources = context.getResources();
        int textSpacing = resources.getDimensionPixelSize(R.dimen.haf_product_margin_line_names);
        iconSpacing = resources.getDimensionPixelSize(R.dimen.haf_product_margin_icons);
        rtl = ContextUtils.isRtlLayout(context);

        textPainter = new SignetRenderer(context, new SignetConfig(context));
        textPainter.setTextSize(textSize);
        // The text spacing is put on one side only, and the side is chosen by layout direction, so
        // there is a gap after each name in reading order.
        textPainter.setPadding(rtl ? textSpacing : 0, 0, rtl ? 0 : textSpacing, 0);
    }

    public LocationProductsView(Context context) {
        this(context, null, 0);
    }

    public LocationProductsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads the text size from index 0 of the LocationProductsView styleable and falls back to the
     * haf_t4 dimension. It must run before the renderer is built, because the constructor passes
     * textSize to it.
     */
    public void loadStyle(AttributeSet attrs) {

        TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs, R.styleable.LocationProductsView, 0, 0);
        try {
            textSize = a.getDimensionPixelSize(0, getResources().getDimensionPixelSize(R.dimen.haf_t4));
        } finally {
            a.recycle();
        }
    }

    /**
     * The order matters: entries must exist before computeSizes reads their icons. contentHeight
     * is the larger of icon and renderer height, e.g. icon 24 and renderer 30 give 30. forceLayout
     * plus requestLayout make the next pass call onMeasure again with that height.
     */
    public void setLocation(Location2 location2) {
        this.sectionBuilder = new ProductSectionBuilder(location2);
        rebuildEntries();
        computeSizes();
        contentHeight = Math.max(lineHeight, (int) textPainter.getHeight());
        invalidate();
        forceLayout();
        requestLayout();
    }

    /**
     * Groups consecutive section items. A new entry starts with the first item, and again whenever
     * an item shows a header whose product name differs from the current entry's iconUrl, which
     * holds the product name given at creation. Other items join the current entry, e.g. [A with
     * header, A, B with header] gives two entries: A with two labels, B with one.
     */
    private void rebuildEntries() {
        iconEntries.clear();
        if (sectionBuilder == null) {
            return;
        }

        ProductEntryCollector latestEntry = null;
        for (ProductSectionItem item : sectionBuilder.getSections()) {
            ProductIconHelper helper = new ProductIconHelper(getContext(), item.item);
            if (latestEntry == null || (item.showHeader && !item.getProductName().equals(latestEntry.iconUrl))) {
                latestEntry = addEntry(helper.getMapIconBitmap(), item.getProductName());
            }

            // Every item adds its label, even an empty one; onDraw reads an entry's names, keys
            // and color ids by the same index and skips the empty names.
            latestEntry.addProduct(item.getLabel(), helper);

        }
    }

    /**
     * Creates an entry holding the group's icon, which may be null, and its product name, appends
     * it to iconEntries and returns it so that following items can be added to it.
     */
    @NonNull
    private ProductEntryCollector addEntry(@Nullable Bitmap icon, @Nullable String url) {
        ProductEntryCollector entry = new ProductEntryCollector(this, icon, url);
        iconEntries.add(entry);
        return entry;
    }

    /**
     * Keeps the width that super computes from the spec, but replaces the height with
     * contentHeight plus vertical padding.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getPaddingTop() + contentHeight + getPaddingBottom());
    }

    /**
     * Takes both sizes from the first entry that has an icon bitmap, e.g. a 24x24 icon with
     * iconSpacing 4 gives columnWidth 32 and lineHeight 24. When no entry has an icon, both keep
     * their earlier values.
     */
    private void computeSizes() {
        for (ProductEntryCollector entry : iconEntries) {
            if (entry.icon != null) {
                columnWidth = entry.icon.getWidth() + 2 * iconSpacing;
                lineHeight = entry.icon.getHeight();
                return;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (iconEntries == null)
            return;

        // Right content edge; the RTL starting point and every overflow check use it.
        int width = canvas.getWidth() - getPaddingRight();
        int pos = rtl ? width : getPaddingLeft();
        int top = getPaddingTop();
        canvas.getClipBounds(clipBounds);
        // Set once a name has been cut off. After that no more names are drawn, but the icons of
        // later entries still are.
        boolean done = false;

        float ellipsisWidth = textPainter.measureWidth(ellipsis);

        for (int i = 0; i < iconEntries.size(); i++) {
            ProductEntryCollector entry = iconEntries.get(i);

            int iconWidth = 0;
            Bitmap icon = entry.icon;
            if (icon != null) {
                iconWidth = icon.getWidth();
                canvas.drawBitmap(icon, rtl ? pos - iconWidth : pos, top, null);
            }

            // Moves past the icon plus one spacing in reading direction. If that reaches or passes
            // an edge, drawing stops for good, before any of this group's names.
            pos = rtl ? pos - iconWidth - iconSpacing : // rtl
                    pos + iconWidth + iconSpacing; // ltr
            if (pos >= width || pos <= 0)
                break;

            // Counts the non-empty names of this entry seen so far, so the first real name is
            // recognised even when empty names come before it.
            int validLocationIndex = 0;
            for (int j = 0; j < entry.names.size(); j++) {
                if (done)
                    break;
                String text = entry.names.get(j);
                if (TextUtils.isEmpty(text))
                    continue;
                validLocationIndex++;
                textPainter.setIcon(getContext(), entry.keys.get(j));

                float w = textPainter.measureWidth(text);
                // end of this name, keeping room for the icons still to come
                float end = rtl ? pos - w - offsetFor(i) : pos + w + offsetFor(i);
                // Example, LTR: pos 100, w 50, two later entries with columnWidth 40, ellipsis 10,
                // not the last name: end = 100 + 50 + 80 + 10 = 240, which overflows a width of
                // 230.
                if (j != entry.names.size() - 1) { // no ellipsis for last one
                    end = rtl ? end - ellipsisWidth : end + ellipsisWidth;
                }
                // A later name that overflows is drawn as the ellipsis alone, using the ellipsis
                // width, and no names are drawn after it.
                if (end >= width || end <= 0) {
                    if (validLocationIndex == 1) {
                        // the first name does not fit: stop without drawing it
                        done = true;
                        break;
                    }
                    text = ellipsis;
                    w = ellipsisWidth;
                    done = true;
                }

                // The text box is w wide in reading direction, ending at pos in RTL, and spans the
                // full canvas height.
                textRect.set(rtl ? pos - w : pos, 0, rtl ? pos : pos + w, canvas.getHeight());

                textPainter.setColors(
                        entry.firstIds.get(j),
                        entry.secondIds.get(j),
                        entry.thirdIds.get(j));

                textPainter.draw(canvas, text, textRect);
                // Advances by the drawn width (the ellipsis width after a cut), truncated to int.
                pos = (int) (pos + (rtl ? -w : w));
            }
        }
    }

    /**
     * Space kept free for the icon columns of the entries after index, e.g. 4 entries with
     * columnWidth 32 reserve 64 at index 1.
     */
    private int offsetFor(int index) {
        return columnWidth * (iconEntries.size() - 1 - index);
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /**
     * Returns an empty string before setLocation, because buildDescription treats a null builder
     * like a location without products.
     */
    public CharSequence getDescription() {
        return buildDescription(getContext(), sectionBuilder);
    }

    /**
     * Starts with the means-of-transport label and appends each product name after a comma and
     * space, e.g. the label with names A and B gives "label, A, B".
     */
    private static CharSequence buildDescription(Context context, ProductSectionBuilder builder) {
        if (builder == null || builder.getProductNames().size() == 0) {
            return "";
        }

        StringBuilder result = new StringBuilder(context.getString(R.string.haf_descr_stationlist_meansoftransport));
        for (String item : builder.getProductNames()) {
            result.append(", ");
            result.append(item);
        }

        return result.toString();
    }

    /**
     * Builds the expanded product list as views instead of drawing it. For each section it adds a
     * header row with the product icon when the section shows a header, then a signet view when
     * its label is not empty. The views are appended after any children the container already has,
     * and the container gets the same description that getDescription builds.
     */
    public static void inflateLines(Context context, LinearLayout scrollContainer, Location2 location2) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final ProductSectionBuilder builder = new ProductSectionBuilder(location2);

        for (ProductSectionItem item : builder.getSections()) {
            ProductIconHelper helper = new ProductIconHelper(context, item.item);
            if (item.showHeader) {
                // Inflated with attachToRoot false, so the container's layout params apply while
                // addView attaches the row explicitly.
                LinearLayout entryLayout = (LinearLayout) inflater.inflate(R.layout.haf_view_mobilitymap_product_line_entry,
                        scrollContainer, false);

                ImageView icon = entryLayout.findViewById(R.id.image_mobilitymap_popup_product);
                icon.setImageResource(helper.getIconRes());
                scrollContainer.addView(entryLayout);
            }

            if (!item.getLabel().isEmpty()) {
                ProductSignetView view = (ProductSignetView) inflater.inflate(R.layout.haf_view_mobilitymap_signet,
                        scrollContainer, false);

                view.setProduct(item.item);
                view.setText(item.getLabel());
                scrollContainer.addView(view);
            }
        }

        scrollContainer.setContentDescription(buildDescription(context, builder));
    }

}
