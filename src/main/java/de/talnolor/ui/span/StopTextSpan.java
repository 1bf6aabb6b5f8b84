/*
 * Replacement span that draws its text as a signet through a SignetRenderer and can add a
 * highlight at the signet's top-right corner. getSize sets the renderer's text size from the paint
 * and reports the line metrics, so measuring must happen before draw, which relies on that size.
 * Both methods use renderer.measureWidth, so the drawn box matches the width reserved in the
 * layout.
 */
package de.talnolor.ui.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.style.ReplacementSpan;

import de.talnolor.ui.signet.SignetConfig;
import de.talnolor.ui.signet.SignetHighlight;
import de.talnolor.ui.signet.SignetRenderer;

/**
 * A span whose text is drawn by a {@link SignetRenderer}.
 */
public class StopTextSpan extends ReplacementSpan {

    private final SignetRenderer renderer;
    private final SignetHighlight highlight;

    /**
     * Reused on every draw instead of allocating a new rectangle each time.
     */
    private final RectF bounds = new RectF();

    public StopTextSpan(Context ctx, SignetConfig config, @Nullable SignetHighlight highlight) {
        this.highlight = highlight;
        renderer = new SignetRenderer(ctx, config);
    }

    /**
     * Convenience form that builds the SignetConfig from the colours, icon name and bold flag,
     * with no highlight.
     */
    public StopTextSpan(@NonNull Context ctx, int tintColor, int textColor, int strokeColor, String iconName, boolean bold) {
        this(ctx, new SignetConfig(ctx)
                .setColors(tintColor, textColor, strokeColor)
                .setIconName(iconName)
                .setBold(bold), null);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        CharSequence signetText = text.subSequence(start, end);
        float measuredWidth = renderer.measureWidth(text, start, end);
        // The box spans the full line height from top to bottom, starting at the span's x.
        bounds.set(x, top, x + measuredWidth, bottom);
        renderer.draw(canvas, signetText, bounds);
        if (highlight != null) {
            renderer.drawHighlight(canvas, highlight, bounds.right, bounds.top);
        }
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        renderer.setTextSize(paint.getTextSize());
        if (fm != null) {
            // The metrics cover the renderer's box; for example, a baseline of 12.4 and a height
            // of 20 give top and ascent -12 and bottom and descent round(-12 + 20) = 8.
            int baseline = Math.round(-renderer.getBaseline());
            int height = Math.round(baseline + renderer.getHeight());
            fm.top = baseline;
            fm.ascent = baseline;
            fm.bottom = height;
            fm.descent = height;
        }
        // Rounded to whole pixels, while draw uses the unrounded width, so the two can differ by
        // less than one pixel.
        return Math.round(renderer.measureWidth(text, start, end));
    }
}
