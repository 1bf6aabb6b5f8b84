package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import de.talnolor.common.R;

/**
 * A {@link FrameLayout} whose sides are squared using the configured criteria.
 * <p>
 * The side is calculated off the width or the height, as selected in the {@code calculationBase} attribute.
 * </p>
 *
 * <p>
 * To reduce the size of the square, a {@code maxSize} can be provided.
 * </p>
 */
public class SquareFrameLayout extends FrameLayout {

    /**
     * 1 takes the side from the measured width and 2 from the measured height. Any other value
     * makes onMeasure throw.
     */
    private int calculationBase;

    /**
     * Upper bound for the side in pixels. A value of 0 or less means no limit.
     */
    private int maxSize;

    public SquareFrameLayout(Context context) {
        super(context);
        readAttributes(null);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    private void readAttributes(@Nullable AttributeSet attrs) {
        TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs,
                de.talnolor.android.sbahnberlin.R.styleable.SquareFrameLayout,
                0, 0
        );

        try {
            // Defaults to 1, so without the attribute the side follows the width.
            calculationBase = a.getInteger(de.talnolor.android.sbahnberlin.R.styleable.SquareFrameLayout_calculationBase, 1);
            maxSize = a.getDimensionPixelSize(de.talnolor.android.sbahnberlin.R.styleable.SquareFrameLayout_maxSize, 0);
        } finally {
            a.recycle();
        }
    }

    /**
     * Sets the attribute describing which dimension to use for the side's calculation.
     *
     * @param calculationBase The calculation base. Must be one of {@code R.styleable#SquareFrameLayout_calculationBase}
     */
    public void setCalculationBase(int calculationBase) {
        if (this.calculationBase != calculationBase) {
            this.calculationBase = calculationBase;
            requestLayout();
        }
    }

    /**
     * Sets the maximum size of the view, overriding any larger preexisting size.
     *
     * @param maxSize The size in pixels after which the square will not grow anymore.
     */
    public void setMaxSize(int maxSize) {
        if (this.maxSize != maxSize) {
            this.maxSize = maxSize;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass only produces the measured width and height that calculateSide reads.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int side = calculateSide();

        widthMeasureSpec = MeasureSpec.makeMeasureSpec(side, MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(side, MeasureSpec.EXACTLY);
        // The second pass forces both dimensions to the same exact size, so the children are laid
        // out inside the square.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int calculateSide() {
        int side;
        switch (calculationBase) {
            case 1:
                side = getMeasuredWidth();
                break;
            case 2:
                side = getMeasuredHeight();
                break;
            default:
                throw new IllegalArgumentException("calculationBase had unknown value! " + calculationBase);
        }
        return clampToMaxSize(side);
    }

    private int clampToMaxSize(int measuredSize) {
        // Example: a measured 500 px with maxSize 300 gives 300, while maxSize 0 keeps 500.
        return maxSize > 0
                ? Math.min(measuredSize, maxSize)
                : measuredSize
                ;
    }
}
