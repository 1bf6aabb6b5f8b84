/*
 * Row view for the status of one line: inflates its own layout, finds the signet, percentage,
 * message count, product icon and next arrow, and leaves filling them to LineStatusUpdater.
 * setProduct stores the product and, like attaching to a window, schedules an update through
 * ContextUtils.runOnMainThread when a product is present. The updater reads the package-visible
 * fields and the has/get helpers, which fall back to an unknown text or color when parts of the
 * line status are missing. The hideIcon attribute drives both the product icon and the bottom
 * divider.
 */
package de.talnolor.location.info;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.impl.HimMessageCopy;
import de.talnolor.ui.view.ProductSignetView;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.ViewUtils;

public class LineStatusLineView extends LinearLayout {

    /*
     * Product currently displayed by this view
     */
    HimMessageCopy product;

    /*
     * View for the name of the product being displayed
     */
    ProductSignetView signetView;

    /*
     * View for the percentage text of the line status
     */
    TextView percentageView;

    /*
     * View for the number of messages to the product
     */
    TextView himCountView;

    /*
     * View for the standard product icon
     */
    ImageView productIcon;

    /*
     * View for the next icon
     */
    private ImageView nextIcon;

    /*
     * If this view hides the standard product icon
     */
    boolean hideIcon = true;
    public LineStatusLineView(Context context) {
        super(context);
        init(context, null);
    }

    public LineStatusLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LineStatusLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Children inflated into this LinearLayout are stacked vertically.
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.haf_view_line_status_line, this, true);
        if (attrs != null) {
            // Styleable index 0 is read as hideIcon with true as default; the array is recycled
            // even if reading throws.
            TypedArray values = getContext().getTheme().obtainStyledAttributes(attrs, de.talnolor.android.sbahnberlin.R.styleable.LineStatusLineView, 0, 0);
            try {
                hideIcon = values.getBoolean(0, true);
            } finally {
                values.recycle();
            }
        }

        signetView = findViewById(R.id.text_line_status_name);
        percentageView = findViewById(R.id.text_line_status_percentage);
        himCountView = findViewById(R.id.text_line_status_himcount);
        nextIcon = findViewById(R.id.image_line_next);
        productIcon = findViewById(R.id.image_location_product);
        if (productIcon != null) {
            // INVISIBLE keeps the icon's space when it is hidden.
            productIcon.setVisibility(hideIcon ? INVISIBLE : VISIBLE);
        }

        View divider = findViewById(R.id.divider_bottom);
        // The bottom divider shows only when the icon is hidden and dividers are enabled in
        // resources; e.g. hideIcon false removes it whatever the resource says.
        ViewUtils.setVisibleOrGone(divider, hideIcon && context.getResources().getBoolean(R.bool.haf_dividers_enabled));
    }

    private void updateStatus() {
        // Without a product nothing is drawn; a later setProduct or attach runs the update.
        if (product == null) {
            return;
        }
        ContextUtils.runOnMainThread(new LineStatusUpdater(this));
    }

    @Override
    protected void onAttachedToWindow() {
        // Each attach triggers an update in addition to the one from setProduct.
        updateStatus();
        super.onAttachedToWindow();
    }

    /**
     * True only when the line status, its message colors and a non-empty count text all exist;
     * product must be non-null.
     */
    final boolean hasHimCount() {
        return product.getLineStatus() != null && product.getLineStatus().getHimColors() != null && product.getLineStatus().getHimCountText() != null && !product.getLineStatus().getHimCountText().isEmpty();
    }


    /**
     * Same rule as hasHimCount, applied to the percentage colors and percentage text.
     */
    final boolean hasPercentage() {
        return product.getLineStatus() != null && product.getLineStatus().getPercentageColors() != null && product.getLineStatus().getPercentageText() != null && !product.getLineStatus().getPercentageText().isEmpty();
    }

    /**
     * Falls back to the unknown string only when status or text is null; an empty text is returned
     * as is, and hasPercentage is checked before use.
     */
    final String getPercentageText() {
        String unknown = getContext().getString(R.string.haf_location_line_percentage_unknown);
        return product.getLineStatus() != null && product.getLineStatus().getPercentageText() != null ? product.getLineStatus().getPercentageText() : unknown;
    }

    /**
     * The background takes getX of the percentage colors and the text color below takes getId;
     * both fall back to the same unknown color.
     */
    final int getPercentageBackgroundColor() {
        int unknownColor = ContextCompat.getColor(getContext(), R.color.haf_line_status_percentage_unknown);
        return product.getLineStatus() != null && product.getLineStatus().getPercentageColors() != null ? product.getLineStatus().getPercentageColors().getX() : unknownColor;
    }

    final int getPercentageTextColor() {
        int unknownColor = ContextCompat.getColor(getContext(), R.color.haf_line_status_percentage_unknown);
        return product.getLineStatus() != null && product.getLineStatus().getPercentageColors() != null ? product.getLineStatus().getPercentageColors().getId() : unknownColor;
    }

    public void setProduct(HimMessageCopy product) {
        this.product = product;
        updateStatus();
    }

    /**
     * Takes View visibility constants; does nothing if the layout has no next icon.
     */
    public void setNextIconVisibility(int visibility) {
        if (nextIcon != null) {
            nextIcon.setVisibility(visibility);
        }
    }
}
