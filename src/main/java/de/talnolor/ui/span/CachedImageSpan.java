/*
 * Image span that keeps its drawable in a weak reference and reuses it for measuring and drawing,
 * reloading it through ImageSpan.getDrawable only after it has been collected. With a positive
 * fixed size the image is drawn as a square of that size; otherwise the drawable's own bounds give
 * the width. The line height comes from the paint's font metrics, and the image is centred
 * vertically within the line.
 */
package de.talnolor.ui.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

public class CachedImageSpan extends ImageSpan {

    private WeakReference<Drawable> drawableRef;
    /**
     * Values of 0 or below, such as the -1 default, mean the drawable's own size is used.
     */
    private int fixedSize;
    private boolean tinted = false;

    public CachedImageSpan(Context ctx, int drawable, int fixedHeight) {
        super(ctx, drawable);
        this.fixedSize = fixedHeight;
    }

    public CachedImageSpan(Context ctx, int drawable) {
        this(ctx, drawable, -1);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Copying the paint's metrics keeps the line height equal to the text's, so the image does
        // not enlarge the line.
        if (fm != null) {
            final Paint.FontMetricsInt imfm = paint.getFontMetricsInt();
            fm.ascent = imfm.ascent;
            fm.descent = imfm.descent;
            fm.top = imfm.top;
            fm.bottom = imfm.bottom;
        }

        if (fixedSize > 0) {
            return fixedSize;
        } else {
            final Drawable d = loadDrawable();
            return d.getBounds().right;
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        final Drawable d = loadDrawable();

        if (tinted) {
            d.setColorFilter(paint.getColor(), PorterDuff.Mode.SRC_IN);
        }

        // save and restore undo the translate, so later drawing on this canvas starts from its own
        // origin again.
        canvas.save();
        // Height used for centring; for example, top 0, bottom 40 and height 24 give a top of 0 +
        // 20 - 12 = 8.
        int drawableHeight = fixedSize > 0 ? fixedSize : d.getIntrinsicHeight();

        // center the drawable vertically within the line
        int adjustedTop = top + (bottom - top) / 2 - drawableHeight / 2;
        if (fixedSize > 0) {
            // With no fixed size, the bounds the drawable already has are kept for drawing.
            d.setBounds(0, 0, fixedSize, fixedSize);
        }
        canvas.translate(x, adjustedTop);
        d.draw(canvas);
        canvas.restore();
    }

    private Drawable loadDrawable() {
        Drawable d = drawableRef != null ? drawableRef.get() : null;
        // Also covers the first call, when no reference exists yet.
        if (d == null) {
            d = getDrawable();
            drawableRef = new WeakReference<>(d);
        }
        return d;
    }
}
