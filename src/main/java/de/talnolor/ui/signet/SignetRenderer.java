/*
 * Measures and draws a product signet: text centered over a background icon that is either a named
 * drawable resource or a SignetDrawable. Setting text, text size or icon recomputes cached text
 * width and height, the icon padding and the extra content size needed to reach the icon's
 * intrinsic size or the configured minimum. getHeight and getBaseline read those caches, so they
 * reflect the text last given to measureWidth or draw. draw lays out the icon within the bounds
 * minus config padding, then draws the text on top.
 */
package de.talnolor.ui.signet;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

/**
 * Klasse, die für Produktsignets das Rendering inkl. Styling übernimmt.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class SignetRenderer
{
	// Shared by measuring, text drawing and drawHighlight, so each use sets the style and color it
	// needs first.
	private final Paint paint;

	/**
	 * Gemessene Breite des Textes
	 */
	private float textWidth = 0;
	/**
	 * Gemessene Höhe des Textes
	 */
	private float textHeight = 0;
	/**
	 * Zusätzliche Höhe, um Icon- bzw. Mindesthöhe zu erreichen
	 */
	private float contentHeight = 0;
	/**
	 * Zusätzliche Breite, um Icon- bzw. Mindestbreite zu erreichen
	 */
	private float contentWidth = 0;
	private Drawable icon;
	private SignetConfig config;
	private String text = "";
	// Icon padding, overwritten by icon.getPadding in updateIcon.
	private Rect padding = new Rect(0, 0, 0, 0);

	public SignetRenderer(Context context, @NonNull SignetConfig config)
	{
		this.config = config;
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTypeface(Typeface.create(paint.getTypeface(), config.bold ? Typeface.BOLD : Typeface.NORMAL));
		icon = SignetDrawables.getSignetDrawable(context, config.iconName);
		// setTextSize measures text height and runs updateIcon, so padding and content sizes are
		// valid right after construction.
		setTextSize(config.textSize);
	}

	public float getHeight()
	{
		return textHeight + padding.top + padding.bottom + contentHeight + config.paddingTop + config.paddingBottom;
	}

	public float measureWidth(CharSequence text)
	{
		return measureWidth(text, 0, text.length());
	}

	public float measureWidth(CharSequence characterSequence, int start, int end)
	{
		String text = characterSequence != null ? characterSequence.subSequence(start, end).toString() : "";
		setText(text);
		// Example: text width 40, icon padding 4 and 4, content width 0, config padding 0 gives
		// 48.
		return textWidth + this.padding.left + this.padding.right + contentWidth + config.paddingLeft + config.paddingRight;
	}

	private void setText(@NonNull String text)
	{
		// Unchanged text skips remeasuring, which matters since draw calls this every time.
		if (text.equals(this.text))
		{
			return;
		}
		this.text = text;
		updateTextWidth();
		updateIcon();
	}

	private void updateIcon()
	{
		// A SignetDrawable sizes itself from the text, so it is resized before updateSizes reads
		// its intrinsic size.
		if (icon instanceof SignetDrawable)
		{
			((SignetDrawable) icon).setSize((int) textWidth, (int) textHeight);
		}
		icon.getPadding(padding);
		updateSizes();
	}

	private void updateSizes()
	{
		final float paddingY = padding.top + textHeight + padding.bottom;
		// Example: padding 4 and 4 with text height 20 gives 28; icon height 36 and minimum 30
		// give 36 minus 28, so 8 extra height.
		contentHeight = Math.max(0, Math.max(icon.getIntrinsicHeight(), config.minHeight) - paddingY);
		//Breite ergibt sich aus dem Text und weiteren Paddings
		final float paddingX = padding.left + textWidth + padding.right;
		// For a SignetDrawable its intrinsic width equals paddingX, so only minWidth can add
		// width.
		contentWidth = Math.max(0, Math.max(icon.getIntrinsicWidth(), config.minWidth) - paddingX);
	}

	/**
	 * Liefert die Baseline des Textes
	 */
	public float getBaseline()
	{
		// Half the extra height lies above the text: with text height 20, padding top 4 and extra
		// height 8, the baseline sits at 28.
		return textHeight + padding.top + config.paddingTop + contentHeight / 2;
	}

	private void updateTextWidth()
	{
		// Empty text measures as 0 without calling into the paint.
		textWidth = text.isEmpty() ? 0 : measureTextWith(paint, text, 0, text.length());
	}

	private void updateTextHeight()
	{
		final Rect bounds = new Rect();
		// Measures only the first character, so the height does not vary with the current text.
		paint.getTextBounds("00", 0, 1, bounds);
		textHeight = bounds.height();
	}

	public void setTextSize(float textSize)
	{
		paint.setTextSize(textSize);
		updateTextWidth();
		// Height is updated before updateIcon because updateSizes uses it.
		updateTextHeight();
		updateIcon();
	}

	public void setColors(int tintColor, int textColor, int strokeColor)
	{
		// Writes into the config object passed to the constructor, which draw reads on each call.
		config.setColors(tintColor, textColor, strokeColor);
	}

	public void setIcon(Context context, String iconName)
	{
		config.iconName = iconName;
		icon = SignetDrawables.getSignetDrawable(context, iconName);
		updateIcon();
	}

	public void setPadding(int left, int top, int right, int bottom)
	{
		config.setPadding(left, top, right, bottom);
	}

	private void drawIcon(Canvas canvas, RectF bounds)
	{
		if (config.hideIcon)
		{
			return;
		}

		// The icon fills the bounds minus the config padding, while its own padding places the
		// text.
		final int left = (int) (bounds.left + config.paddingLeft);
		final int top = (int) (bounds.top + config.paddingTop);
		final int right = (int) (bounds.right - config.paddingRight);
		final int bottom = (int) (bounds.bottom - config.paddingBottom);

		icon.setBounds(left, top, right, bottom);
		// SRC_IN keeps the icon's shape but replaces its colors with the tint color.
		icon.setColorFilter(config.tintColor, PorterDuff.Mode.SRC_IN);

		if (icon instanceof SignetDrawable)
		{
			((SignetDrawable) icon).setStrokeColor(config.strokeColor);
		}

		icon.draw(canvas);
	}

	private void drawText(Canvas canvas, RectF bounds)
	{
		paint.setColor(config.textColor);
		if (config.bold)
		{
			// Rebuilt on every draw so a bold flag changed in the config later still takes effect.
			paint.setTypeface(Typeface.create(paint.getTypeface(), Typeface.BOLD));
		} else
		{
			paint.setTypeface(Typeface.create(paint.getTypeface(), Typeface.NORMAL));
		}
		paint.setStyle(Paint.Style.FILL);
		final float left = bounds.left + padding.left + config.paddingLeft;
		final float right = bounds.right - padding.right - config.paddingRight;
		final float baseline = bounds.top + getBaseline();
		// Example: left 10, right 70 and text width 40 place the text at 20, centered in the 60
		// pixels.
		final float alignCenterX = left + (right - left - textWidth) / 2;
		canvas.drawText(text, alignCenterX, baseline, paint);
	}

	public void draw(Canvas canvas, CharSequence characterSequence, RectF bounds)
	{
		String text = characterSequence != null ? characterSequence.toString() : "";
		setText(text);

		drawIcon(canvas, bounds);

		drawText(canvas, bounds);
	}

	public void drawHighlight(Canvas canvas, SignetHighlight highlight, float centerX, float center)
	{
		if (highlight == null)
		{
			return;
		}

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(highlight.fillColor);

		// Radius is half iconWidth in integer division, e.g. 25 gives 12; the stroke then outlines
		// the same circle.
		canvas.drawCircle(centerX, center, highlight.iconWidth / 2, paint);

		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(highlight.borderSize);
		paint.setColor(highlight.strokeColor);

		canvas.drawCircle(centerX, center, highlight.iconWidth / 2, paint);
	}

	/**
	 * Liefert die Breite des Textes, wenn er mit der Textgröße des angegebenen Pinsels gemalt würde
	 */
	private float measureTextWith(Paint measuringPaint, CharSequence text, int start, int end)
	{
		// Copies the given text size onto the renderer's own paint before measuring with it.
		paint.setTextSize(measuringPaint.getTextSize());
		return paint.measureText(text, start, end);
	}
}
