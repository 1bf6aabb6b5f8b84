/*
 * Collects the size, color, padding and style settings that SignetRenderer reads directly from its
 * package-private fields. The constructor fills sizes from dimension resources, the icon and bold
 * flags from MainConfig, and tint and text colors from color resources. Setters return this so
 * they can be chained.
 */
package de.talnolor.ui.signet;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;

import de.talnolor.app.MainConfig;
import de.talnolor.common.R;

/**
 * Stellt Konfiguration für ein Signet zur Verfügung
 */
public class SignetConfig
{
	String iconName;
	@ColorInt
	int strokeColor;
	@ColorInt
	int textColor;
	@ColorInt
	int tintColor;
	boolean bold;
	float textSize;
	float minWidth;
	float minHeight;
	float paddingTop;
	float paddingBottom;
	float paddingRight;
	float paddingLeft;
	boolean hideIcon;

	public SignetConfig(Context context)
	{
		Resources res = context.getResources();
		minWidth = res.getDimensionPixelSize(R.dimen.haf_signet_minwidth);
		minHeight = res.getDimensionPixelSize(R.dimen.haf_signet_minheight);
		textSize = context.getResources().getDimension(R.dimen.haf_signet_textsize);
		// Inverted, so icons are shown unless ENABLE_PRODUCT_SIGNETS is false; the default true
		// keeps them visible.
		hideIcon = !MainConfig.getInstance().getBoolean("ENABLE_PRODUCT_SIGNETS", true);
		bold = MainConfig.getInstance().getBoolean("PRODUCT_SIGNETS_BOLD_TEXT", false);
		// A stroke color of 0 makes SignetDrawable skip its border pass.
		setColors(ContextCompat.getColor(context, de.talnolor.android.sbahnberlin.R.color.haf_primary), ContextCompat.getColor(context, de.talnolor.android.sbahnberlin.R.color.haf_product_signet_text), 0);
	}

	/**
	 * Argument order is tint, text, stroke, which differs from the field declaration order above.
	 */
	public SignetConfig setColors(int tintColor, int textColor, int strokeColor)
	{
		this.tintColor = tintColor;
		this.textColor = textColor;
		this.strokeColor = strokeColor;
		return this;
	}

	public SignetConfig setIconName(String iconName)
	{
		this.iconName = iconName;
		return this;
	}

	public SignetConfig setBold(boolean bold)
	{
		this.bold = bold;
		return this;
	}

	/**
	 * Values are stored as floats and added to the renderer's icon padding, not replacing it.
	 */
	public SignetConfig setPadding(int left, int top, int right, int bottom)
	{
		paddingLeft = left;
		paddingTop = top;
		paddingRight = right;
		paddingBottom = bottom;
		return this;
	}

	public SignetConfig setMinWidth(float minWidth)
	{
		this.minWidth = minWidth;
		return this;
	}

	public SignetConfig setMinHeight(float minHeight)
	{
		this.minHeight = minHeight;
		return this;
	}

	public SignetConfig setHideIcon(boolean hideIcon)
	{
		this.hideIcon = hideIcon;
		return this;
	}
}
