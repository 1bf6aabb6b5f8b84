/*
 * Products view that draws a connection's sections as a horizontal route diagram through
 * BarGraphSegmentLayout. It uses either bar style or bullet style, chosen by app configuration.
 * The constructors reset the paints and heights, then init fills package-visible fields from
 * attributes, configuration flags and dimension resources. updateData builds a renderer from this
 * view and lays it out. Layout changes re-run that layout, drawing is delegated to the renderer,
 * and the measured height is the first segment's height plus vertical padding.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.ColorMode;
import de.talnolor.app.MainConfig;
import de.talnolor.utils.ContextUtils;

public class BarGraphProductsView extends ProductsView {
    /**
     * Null until updateData runs, so updateData must come before a changed layout pass and before
     * drawing outside the layout editor; only onMeasure checks for null.
     */
    BarGraphSegmentLayout renderer;

    // whether to use bar style or bullet style
    boolean barStyle;
    // whether to include signet backgrounds
    boolean signetStyle;
    // whether signet backgrounds should be transparent
    boolean extraOption;

    /**
     * Minimum product icon height in pixels, also returned by getContentCount.
     */
    int minHeight;
    /**
     * Extra height set only in bar style; it stays zero in bullet style.
     */
    int addHeight;
    private int textColor;

    // drawing related properties
    ColorMode productsConfig;
    boolean tabletLayout;
    int sectionMinWidth;
    int signetMinWidth;
    int signetMinHeight;
    int signetMargin;
    int signetPaddingHorizontal;
    int signetPaddingVertical;
    int productIconMaxHeight;
    // half the size of each walk dot
    int walkDotRadius;
    // distance between walk dots
    private int walkDotDistance;
    // period is the sum of walk dot size + distance
    int walkDotPeriod;
    // minimum size of a dotted walk line
    int walkDottedMinSize;

    float strokeWidth;
    float textSize;
    private float labelTextSize;
    Paint strokePaint;
    Paint barPaint;



    public BarGraphProductsView(Context context) {
        super(context);
        strokePaint = new Paint();
        barPaint = null;
        strokeWidth = 0f;
        minHeight = 0;
        addHeight = 0;
        init(null);
    }

    public BarGraphProductsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint = new Paint();
        barPaint = null;
        strokeWidth = 0f;
        minHeight = 0;
        addHeight = 0;
        init(attrs);
    }

    public BarGraphProductsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokePaint = new Paint();
        barPaint = null;
        strokeWidth = 0f;
        minHeight = 0;
        addHeight = 0;
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Attributes load first because bar style copies labelTextSize and textColor into
        // barPaint.
        loadAttributes(attrs);
        barStyle = AppConfig2.getInstance3().isRouteDiagramBarStyle();
        signetStyle = AppConfig2.getInstance3().isOverviewBulletStyleWithSignets();
        extraOption = AppConfig2.getInstance3().isOverviewBulletStyleSignetsTransparent();
        minHeight = getResources().getDimensionPixelSize(R.dimen.haf_prodicon_minheight);
        sectionMinWidth = getResources().getDimensionPixelSize(R.dimen.haf_route_diagram_section_min_width);
        productsConfig = MainConfig.getInstance2().getPerlModeHorizontal();
        int walkDotSize = getResources().getDimensionPixelSize(R.dimen.haf_perl_walk_dot_size);
        // For example, a 6 px dot with a 4 px distance gives radius 3 and period 10.
        walkDotRadius = walkDotSize / 2;
        walkDotDistance = getResources().getDimensionPixelSize(R.dimen.haf_perl_walk_dot_distance);
        walkDotPeriod = walkDotDistance + walkDotSize;
        walkDottedMinSize = getResources().getDimensionPixelSize(R.dimen.haf_hperl_walk_dotted_min_size);
        tabletLayout = ContextUtils.isRtlLayout(getContext());
        // Bar style creates barPaint and leaves strokePaint's width unset. Bullet style sets the
        // stroke width and leaves barPaint null. The signet sizes load only in bullet style with
        // signets on; otherwise they stay 0.
        if (barStyle) {
            addHeight = getResources().getDimensionPixelSize(R.dimen.haf_route_diagram_bar_style_view_add_height);
            strokeWidth = getResources().getDimension(R.dimen.haf_route_diagram_bar_style_stroke_width);
            barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            barPaint.setTextSize(labelTextSize);
            barPaint.setColor(textColor);
        } else {
            strokeWidth = getResources().getDimension(R.dimen.haf_route_diagram_bullet_style_stroke_width);
            strokePaint.setStrokeWidth(strokeWidth);
            if (signetStyle) {
                signetMinWidth = getResources().getDimensionPixelSize(R.dimen.haf_route_diagram_bullet_style_signet_minwidth);
                signetMinHeight = getResources().getDimensionPixelSize(R.dimen.haf_route_diagram_bullet_style_signet_minheight);
                signetMargin = getResources().getDimensionPixelSize(R.dimen.haf_route_diagram_bullet_style_signet_margin);
                signetPaddingHorizontal = getResources().getDimensionPixelSize(R.dimen.haf_route_diagram_bullet_style_signet_padding_horizontal);
                signetPaddingVertical = getResources().getDimensionPixelSize(R.dimen.haf_route_diagram_bullet_style_signet_padding_vertical);
            }
        }
    }

    private void loadAttributes(AttributeSet attrs) {
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, de.talnolor.android.sbahnberlin.R.styleable.BarGraphProductsView, 0, 0);

        try {
            // Styleable indices 4, 3, 2 and 1 each fall back to a resource. The two text sizes are
            // whole pixel sizes stored as floats.
            productIconMaxHeight = a.getDimensionPixelSize(4, getResources().getDimensionPixelSize(R.dimen.haf_product_icon_maxheight));
            textSize = a.getDimensionPixelSize(3, getContext().getResources().getDimensionPixelSize(R.dimen.haf_t7));
            labelTextSize = a.getDimensionPixelSize(2, getContext().getResources().getDimensionPixelSize(R.dimen.haf_t6));
            textColor = a.getColor(1, ContextCompat.getColor(getContext(), R.color.haf_text_normal));
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Segments are laid out again only when the bounds actually changed.
        if (changed) {
            renderer.layoutSegments();
        }
    }

    @Override
    protected void updateData() {
        renderer = new BarGraphSegmentLayout(this);
        renderer.layoutSegments();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // In the layout editor only the superclass draws.
        if (isInEditMode()) {
            return;
        }
        renderer.drawSegments(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height ignores heightMeasureSpec. Before any data it is the padding alone;
        // afterwards it is the padding plus the first segment's height. The width keeps the
        // superclass result.
        int h = (renderer == null) ? 0 : renderer.getFirstSegmentHeight();

        setMeasuredDimension(getMeasuredWidth(), getPaddingBottom() + getPaddingTop() + h);
    }

    @Override
    public int getContentCount() {
        // Reports the minimum icon height in pixels as the content count.
        return minHeight;
    }

}
