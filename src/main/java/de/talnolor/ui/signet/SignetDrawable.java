/*
 * Draws a signet background as a rounded rectangle, filled through the current color filter and,
 * when a stroke color is set, outlined by a border inset by half its width. Its intrinsic size is
 * the size passed to setSize plus the resource padding, which it also reports through getPadding,
 * so SignetRenderer can fit it around the text.
 */
package de.talnolor.ui.signet;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.common.R;

/**
 * Implementation der Signets als Drawable.
 * Zeichnet den Hintergrund als abgerundetes Rechteck mit optionalem Rand; den Text
 * regelt der {@link SignetRenderer}.
 */
@SuppressWarnings("WeakerAccess")
class SignetDrawable extends Drawable
{
	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	final RectF bounds = new RectF();
	final Rect padding = new Rect();
	/**
	 * Set by SignetRenderer to the measured text width and height; both feed the intrinsic size.
	 */
	int width = 0, height = 0;
	/**
	 * Zero means no border: draw then skips the stroke pass.
	 */
	int strokeColor = 0;
	int borderWidth = 1;
	private int alpha = 255;
	private final float radius;
	private ColorFilter colorFilter;

	SignetDrawable(Context context)
	{
		Resources res = context.getResources();

		padding.left = res.getDimensionPixelSize(R.dimen.haf_signet_padding_left);
		padding.right = res.getDimensionPixelSize(R.dimen.haf_signet_padding_right);
		padding.top = res.getDimensionPixelSize(R.dimen.haf_signet_padding_top);
		padding.bottom = res.getDimensionPixelSize(R.dimen.haf_signet_padding_bottom);

		radius = res.getDimensionPixelSize(R.dimen.haf_signet_radius);
		borderWidth = res.getDimensionPixelSize(R.dimen.haf_signet_border_size);
	}

	void setStrokeColor(int strokeColor)
	{
		this.strokeColor = strokeColor;
	}

	public void setSize(int width, int height)
	{
		this.width = width;
		this.height = height;
	}

	@Override
	public void draw(@NonNull Canvas canvas)
	{
		prepareFill();
		drawRoundedRect(canvas);
		if (strokeColor != 0)
		{
			prepareStroke();
			drawRoundedRect(canvas);
		}
	}

	protected void drawRoundedRect(@NonNull Canvas canvas)
	{
		canvas.drawRoundRect(bounds, radius, radius, paint);
	}

	/**
	 * Sets no paint color; under the SRC_IN filter SignetRenderer applies, the tint color decides
	 * the fill.
	 */
	protected void prepareFill()
	{
		paint.setStyle(Paint.Style.FILL);
		paint.setColorFilter(colorFilter);
		paint.setAlpha(alpha);
		bounds.set(getBounds());
	}

	protected void prepareStroke()
	{
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(borderWidth);
		// Clears the filter so the border keeps strokeColor instead of being tinted.
		paint.setColorFilter(null);
		paint.setColor(strokeColor);
		paint.setAlpha(alpha);
		bounds.set(getBounds());
		// A stroke straddles its path, so insetting by half the width keeps it inside the bounds;
		// integer division rounds down, e.g. a border of 3 insets by 1.
		bounds.inset(borderWidth / 2, borderWidth / 2);
	}

	@Override
	public void setAlpha(@IntRange(from = 0, to = 255) int alpha)
	{
		this.alpha = alpha;
	}

	@Override
	public int getAlpha()
	{
		return alpha;
	}

	@Override
	public void setColorFilter(@Nullable ColorFilter colorFilter)
	{
		this.colorFilter = colorFilter;
	}

	@Override
	public int getOpacity()
	{
		// Translucent because the corners stay uncovered and alpha may be below 255.
		return PixelFormat.TRANSLUCENT;
	}

	@Nullable
	@Override
	public ColorFilter getColorFilter()
	{
		return colorFilter;
	}


	@Override
	public int getIntrinsicWidth()
	{
		// Example: padding 6 and 6 around a text width of 40 gives 52.
		return padding.left + width + padding.right;
	}

	@Override
	public int getIntrinsicHeight()
	{
		return padding.top + height + padding.bottom;
	}

	@Override
	public boolean getPadding(@NonNull Rect rect)
	{
		rect.set(padding);
		return true;
	}


}
