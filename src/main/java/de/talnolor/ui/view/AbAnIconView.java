/*
 * Draws a start icon and a destination icon in one centred column, with an optional coloured bar
 * between them. Each constructor calls loadAttributes before initViews, because initViews turns
 * the resource ids chosen there into bitmaps and a paint colour. Measuring asks for room for two
 * icons plus the connector padding. Every onDraw recomputes all positions from the current size
 * before drawing.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.utils.BitmapUtils;

public class AbAnIconView extends View {

    @DrawableRes
    private int startIconRes;
    @DrawableRes
    private int destIconRes;
    @ColorRes
    private int connectorColorRes;
    /**
     * Connector bar width in pixels; a width of zero or less suppresses the bar.
     */
    private int connectorWidth;

    private Bitmap startBitmap;
    private Bitmap destBitmap;

    private Paint connectorPaint;

    /**
     * Drawing positions, rewritten by layoutIcons on every draw; both icons use startX.
     */
    private int startX;
    private int startY;
    private int destY;

    private Rect connectorRect;
    private boolean showConnector;
    /**
     * Gap in pixels between each icon and the nearer end of the connector.
     */
    private int connectorPaddingVertical;


    public AbAnIconView(Context context) {
        super(context);
        loadAttributes(null);
        initViews();
    }

    public AbAnIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs);
        initViews();
    }

    public AbAnIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(attrs);
        initViews();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AbAnIconView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        loadAttributes(attrs);
        initViews();
    }

    private void loadAttributes(AttributeSet attrs) {
        // Styleable indices 0 to 3 give connector colour, connector width, start icon and
        // destination icon. Each falls back to a bundled resource when absent, which covers the
        // one-argument constructor's null attrs.
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, de.talnolor.android.sbahnberlin.R.styleable.AbAnIconView, 0, 0);

        try {
            startIconRes = a.getResourceId(2, R.drawable.haf_ic_loc_start);
            destIconRes = a.getResourceId(3, R.drawable.haf_ic_loc_dest);
            connectorColorRes = a.getResourceId(0, R.color.haf_aban_connector_color);
            connectorWidth = a.getDimensionPixelSize(1, (int) getResources().getDimension(R.dimen.haf_aban_connector_width));
        } finally {
            // Recycling in finally returns the TypedArray even if a lookup throws.
            a.recycle();
        }
    }

    private void initViews() {
        connectorRect = new Rect();
        final Resources resources = getContext().getResources();

        // Measuring and layout use only the start bitmap's size, and the destination bitmap is
        // drawn at positions derived from it.
        startBitmap = BitmapUtils.toBitmap(ContextCompat.getDrawable(getContext(), startIconRes));
        destBitmap = BitmapUtils.toBitmap(ContextCompat.getDrawable(getContext(), destIconRes));
        connectorPaddingVertical = resources.getDimensionPixelSize(R.dimen.haf_aban_connector_padding_vertical);
        connectorPaint = new Paint();
        connectorPaint.setColor(ContextCompat.getColor(getContext(), connectorColorRes));
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        // Two icon heights plus padding on both sides of the connector. For example, 24 px icons
        // and 4 px padding give 56 px. At that height layoutIcons computes a connector from 30 to
        // 26, so the bar stays hidden.
        return Math.max(startBitmap.getHeight() * 2 + connectorPaddingVertical * 2, super.getSuggestedMinimumHeight());

    }

    @Override
    protected int getSuggestedMinimumWidth() {
        // The wider of the icon and the connector bar, but never below the superclass minimum.
        return Math.max(Math.max(startBitmap.getWidth(), connectorWidth), super.getSuggestedMinimumWidth());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int preferredWidth = getSuggestedMinimumWidth();
        final int preferredHeight = getSuggestedMinimumHeight();
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        final int width;
        final int height;
        // UNSPECIFIED and any other mode take the preferred size; AT_MOST caps it at the parent's
        // limit.
        switch (widthMode) {
            case MeasureSpec.UNSPECIFIED:
                width = preferredWidth;
                break;
            case MeasureSpec.EXACTLY:
                width = widthSize;
                break;
            case MeasureSpec.AT_MOST:
                width = Math.min(preferredWidth, widthSize);
                break;
            default:
                width = preferredWidth;
        }
        switch (heightMode) {
            case MeasureSpec.UNSPECIFIED:
                height = preferredHeight;
                break;
            case MeasureSpec.EXACTLY:
                height = heightSize;
                break;
            case MeasureSpec.AT_MOST:
                height = Math.min(preferredHeight, heightSize);
                break;
            default:
                height = preferredHeight;
        }

        setMeasuredDimension(width, height);
    }

    /**
     * Centres the start icon on the quarter line and the destination icon on the three-quarter
     * line. For example, h=100 with 24 px icons gives startY 25-12=13 and destY 75-12=63. With 4
     * px padding the connector then spans 41 to 59.
     */
    private void layoutIcons(int w, int h) {
        final int centerX = w / 2;
        final int quarterY = h / 4;
        final int iconWidth = startBitmap.getWidth();
        final int iconHeight = startBitmap.getHeight();

        startX = centerX - iconWidth / 2;
        startY = quarterY - iconHeight / 2;

        destY = 3 * quarterY - iconHeight / 2;
        final int connectorX = centerX - connectorWidth / 2;
        final int connectorTop = startY + iconHeight + connectorPaddingVertical;
        final int connectorBottom = destY - connectorPaddingVertical;

        connectorRect.set(connectorX, connectorTop, connectorX + connectorWidth, connectorBottom);
        // only draw the connector when there are more than 5 pixels space between the icons
        showConnector = connectorWidth > 0 && connectorBottom - connectorTop > 5;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Layout is recalculated from the current size on each draw, so a size change needs no
        // separate hook.
        layoutIcons(getWidth(), getHeight());
        super.onDraw(canvas);
        if (showConnector) {
            canvas.drawRect(connectorRect, connectorPaint);
        }
        canvas.drawBitmap(startBitmap, startX, startY, null);
        // The destination reuses startX, so both icons share one column.
        canvas.drawBitmap(destBitmap, startX, destY, null);
    }
}
