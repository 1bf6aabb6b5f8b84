/*
 * Shows a product's line signet in a TextView that never draws its own text. Instead, onDraw hands
 * the text and a bounds rectangle to a SignetRenderer, and may add a highlight at the rectangle's
 * top-right corner. Measuring uses the renderer's text width and height plus compound padding.
 * Four offset methods then place the signet inside the measured size according to gravity.
 * setProduct takes colours and icon from a ProductIconHelper, sets the long or short name as text,
 * and creates the highlight when stop line status is enabled and the product has a lower-right
 * place.
 */
package de.talnolor.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.MainConfig;
import de.talnolor.data.LocationInfo;
import de.talnolor.data.StopPoint;
import de.talnolor.ui.signet.SignetConfig;
import de.talnolor.ui.signet.SignetHighlight;
import de.talnolor.ui.signet.SignetRenderer;
import de.talnolor.utils.ProductIconHelper;

@SuppressLint("AppCompatCustomView")
public class ProductSignetView extends TextView {

    private SignetRenderer signetPainter;
    /**
     * A Boolean, so null means the attribute was not given and the SignetConfig's own bold setting
     * is kept.
     */
    private Boolean boldOverride;
    private boolean useLongName;
    private float signetSpacing;
    private RectF bounds;
    private SignetHighlight secondarySignet;

    public ProductSignetView(Context context) {
        super(context);
        initPainters(null);
    }

    public ProductSignetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPainters(attrs);
    }

    public ProductSignetView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPainters(attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ProductSignetView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPainters(attrs);
    }

    private void initPainters(AttributeSet attrs) {
        // Allocated once and refilled on every onDraw call.
        bounds = new RectF();
        readAttributes(attrs);

        SignetConfig config = new SignetConfig(getContext());

        // Zero, which is also the value when the attribute is missing, keeps the config's own
        // minimum height.
        if (signetSpacing > 0f) {
            config.setMinHeight(signetSpacing);
        }

        if (boldOverride != null) {
            config.setBold(boldOverride);
        }

        signetPainter = new SignetRenderer(getContext(), config);
        // getTextSize is in pixels; both setTextSize overrides below keep the renderer in step
        // with it.
        signetPainter.setTextSize(getTextSize());
    }

    private void readAttributes(AttributeSet attrs) {
        // The one-argument constructor passes null attrs. Indices 0, 1 and 2 are positions in the
        // ProductSignetView styleable array, with defaults true for the long name and 0 for
        // spacing.
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, de.talnolor.android.sbahnberlin.R.styleable.ProductSignetView, 0, 0);
        try {
            useLongName = a.getBoolean(0, true);
            signetSpacing = a.getDimension(2, 0);
            if (a.hasValue(1)) {
                boldOverride = a.getBoolean(1, false);
            }
        } finally {
            // Recycled in finally, so the TypedArray is released even if reading a value throws.
            a.recycle();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Each side of the box is inset by its compound padding plus that side's share of the
        // spare space, chosen by gravity.
        bounds.left = getLeftOffset();
        bounds.top = getTopOffset();
        bounds.right = getMeasuredWidth() - getRightOffset();
        bounds.bottom = getMeasuredHeight() - getBottomOffset();

        signetPainter.draw(canvas, getText(), bounds);

        if (secondarySignet != null) {
            // The highlight is anchored at the signet box's right and top edges.
            signetPainter.drawHighlight(canvas, secondarySignet, bounds.right, bounds.top);
        }
    }

    private int getTopOffset() {
        int paddingTop = getCompoundPaddingTop();

        // Spare vertical space is the measured height minus the height the signet needs; at zero
        // or below there is nothing to shift, and only padding applies.
        int textBlockHeight = getMeasuredHeight() - getTextHeight();
        if (textBlockHeight <= 0)
            return paddingTop;

        // Example: measured height 60, needed 40, top padding 4 gives spare 20. TOP returns 4,
        // CENTER_VERTICAL 14, BOTTOM 24, and any other vertical gravity is treated as centred.
        switch (getGravity() & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP:
                return paddingTop;
            case Gravity.CENTER_VERTICAL:
                return paddingTop + textBlockHeight / 2;
            case Gravity.BOTTOM:
                return paddingTop + textBlockHeight;
        }
        return paddingTop + textBlockHeight / 2;
    }

    private int getBottomOffset() {
        int paddingBottom = getCompoundPaddingBottom();

        int textBlockHeight = getMeasuredHeight() - getTextHeight();
        if (textBlockHeight <= 0)
            return paddingBottom;

        // Mirrors getTopOffset: TOP gravity puts all the spare space below, so with the numbers
        // above the bottom offset is padding plus 20.
        switch (getGravity() & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP:
                return paddingBottom + textBlockHeight;
            case Gravity.CENTER_VERTICAL:
                return paddingBottom + textBlockHeight / 2;
            case Gravity.BOTTOM:
                return paddingBottom;
        }
        return paddingBottom + textBlockHeight / 2;
    }

    @SuppressLint("RtlHardcoded")
    private int getLeftOffset() {
        int paddingLeft = getCompoundPaddingLeft();

        int textBlockWidth = getMeasuredWidth() - getTextWidth();
        if (textBlockWidth <= 0)
            return paddingLeft;

        // Uses absolute LEFT and RIGHT, not start and end, which is why the RTL lint warning is
        // suppressed. Example: width 100, needed 70, left padding 5 gives spare 30, so centred
        // returns 20 and RIGHT returns 35.
        switch (getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                return paddingLeft;
            case Gravity.CENTER_HORIZONTAL:
                return paddingLeft + textBlockWidth / 2;
            case Gravity.RIGHT:
                return paddingLeft + textBlockWidth;
        }
        return paddingLeft + textBlockWidth / 2;
    }

    @SuppressLint("RtlHardcoded")
    private int getRightOffset() {
        int paddingRight = getCompoundPaddingRight();

        int textBlockWidth = getMeasuredWidth() - getTextWidth();
        if (textBlockWidth <= 0)
            return paddingRight;

        switch (getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                return paddingRight + textBlockWidth;
            case Gravity.CENTER_HORIZONTAL:
                return paddingRight + textBlockWidth / 2;
            case Gravity.RIGHT:
                return paddingRight;
        }
        return paddingRight + textBlockWidth / 2;
    }

    @Override
    public int getBaseline() {
        // Adds the renderer's baseline to the top offset, so baseline-aligned parents line up with
        // the drawn signet.
        return getTopOffset() + (int) signetPainter.getBaseline();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // New text changes the signet width, so a new measure pass is needed as well as a redraw.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = getTextWidth();
        int h = getTextHeight();

        // Half the highlight icon's width and height are added to the desired size.
        if (secondarySignet != null) {
            w += secondarySignet.iconWidth / 2;
            h += secondarySignet.iconHeight / 2;
        }

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Spec sizes are compared directly with the desired size, which already includes padding.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // The variable named height holds the suggested minimum width and serves as the lower
        // bound for width. Example with AT_MOST: desired 120, limit 100, minimum 48 gives 100.
        int height = getSuggestedMinimumWidth();
        if (widthMode != MeasureSpec.EXACTLY) {
            if (widthMode == MeasureSpec.AT_MOST) {
                widthSize = Math.max(Math.min(w, widthSize), height);
            } else {
                widthSize = Math.max(w, height);
            }
        }

        height = getSuggestedMinimumWidth();
        // With AT_MOST the desired height is only clipped to the limit and gets no lower bound.
        // With UNSPECIFIED it is raised to the suggested minimum width. EXACTLY keeps the spec
        // size.
        if (heightMode != MeasureSpec.EXACTLY) {
            if (heightMode == MeasureSpec.AT_MOST) {
                heightSize = Math.min(h, heightSize);
            } else {
                heightSize = Math.max(h, height);
            }
        }

        setMeasuredDimension(widthSize, heightSize);
    }

    private int getTextWidth() {
        // Null text is measured with length 0, leaving only the horizontal compound padding.
        return (int) signetPainter.measureWidth(getText(), 0, (getText() != null ? getText().length() : 0)) + getCompoundPaddingLeft() + getCompoundPaddingRight();
    }

    private int getTextHeight() {
        return (int) signetPainter.getHeight() + getCompoundPaddingTop() + getCompoundPaddingBottom();
    }

    public void setProduct(LocationInfo product) {
        // A null product gives a null provider, which means zero fill and border and the default
        // text colour.
        ProductIconHelper provider = product != null ? new ProductIconHelper(getContext(), product) : null;
        setProductResourceProvider(provider);
        // Cleared first, so a highlight from the previous product never carries over.
        secondarySignet = null;
        // useLongName chooses between the origin name and the origin id; a null product shows
        // empty text.
        setText(useLongName ? (product != null ? product.getOriginName() : "") : (product != null ? product.getOriginId() : ""));

        // All four checks must hold; the highlight is built from the lower-right stop's x value
        // and id.
        if (MainConfig.getInstance2().isLineStatusForStops() && product != null && product.getBounds() != null
                && product.getBounds().getLowerRightPlace() != null) {
            final StopPoint stop = product.getBounds().getLowerRightPlace();
            secondarySignet = new SignetHighlight(getContext(), stop.getX(), stop.getId());
        }
    }

    public void setColors(int fill, int text, int border) {
        signetPainter.setColors(fill, text, border);
    }

    public void setProductResourceProvider(ProductIconHelper prov) {
        int fillColor = prov != null ? prov.getColor() : 0;
        // Zero counts as unset here, so a signet type of 0 falls back to the resource colour.
        int textColor = prov != null && prov.getSignetType() != 0
                ? prov.getSignetType()
                : ContextCompat.getColor(getContext(), R.color.haf_product_signet_text);
        int border = prov != null ? prov.getSignetValue() : 0;

        signetPainter.setColors(fillColor, textColor, border);

        // With a null provider setIcon is not called, so the icon is not changed here.
        if (prov != null) {
            signetPainter.setIcon(getContext(), prov.getSignetText());
        }
    }

    @Override
    public void setTextSize(int unit, float size) {
        // Reads getTextSize after super has converted the unit, so the renderer always gets
        // pixels.
        super.setTextSize(unit, size);
        signetPainter.setTextSize(getTextSize());
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        signetPainter.setTextSize(getTextSize());
    }
}
