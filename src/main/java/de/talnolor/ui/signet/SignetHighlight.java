package de.talnolor.ui.signet;

import android.content.Context;

import de.talnolor.common.R;

/**
 * Konfiguration für die Darstellung der kreisförmigen Hervorhebung eines Signets
 */
@SuppressWarnings("unused")
public class SignetHighlight
{
	/**
	 * Integer für Füllfarbe
	 */
	public int fillColor;
	/**
	 * Integer für Randfarbe
	 */
	public int strokeColor;
	/**
	 * Breite in Pixeln
	 */
	public int iconWidth;
	/**
	 * Höhe in Pixeln
	 */
	public int iconHeight;
	/**
	 * Rahmendicke
	 */
	public int borderSize;

	/**
	 * Sizes are pixel values from resources. drawHighlight uses iconWidth as the circle's diameter
	 * and borderSize as the stroke width.
	 */
	public SignetHighlight(Context context, int fillColor, int strokeColor)
	{
		this.fillColor = fillColor;
		this.strokeColor = strokeColor;
		iconWidth = context.getResources().getDimensionPixelSize(R.dimen.haf_signet_highlight_icon_width);
		iconHeight = context.getResources().getDimensionPixelSize(R.dimen.haf_signet_highlight_icon_height);
		borderSize = context.getResources().getDimensionPixelSize(R.dimen.haf_signet_highlight_icon_border_size);
	}
}
