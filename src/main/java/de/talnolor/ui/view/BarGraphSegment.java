package de.talnolor.ui.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.content.ContextCompat;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig;
import de.talnolor.data.ConnectionSet;
import de.talnolor.data.GisElement;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.JourneySection;
import de.talnolor.ui.view.perl.LineStyle;
import de.talnolor.ui.view.perl.PerlView;
import de.talnolor.utils.ProductIconHelper;

/**
 * Should hold all data for a section bar and (extended) provide all methods for displaying it.
 *
 * Like the icon, wait and travel time and text
 */
abstract class BarGraphSegment {
	/**
	 * The icon of the segment's line
	 **/
	Bitmap icon;
	/**
	 * The width of the icon in pixels
	 **/
	int iconWidth;
	/**
	 * The duration of the travel time part of this segment
	 **/
	int travelTime;
	/**
	 * The duration of the change time used for this segment
	 **/
	int waitTime;
	/**
	 * Signet text, label and line colour are filled by bindData.
	 */
	String signet;
	String label;
	int color;

	int signetPadding;
	int backgroundColor;
	int textColor;

	/**
	 * The layout sets this to the shown segment that follows this one; it stays null only for the
	 * last shown segment.
	 */
	BarGraphSegment previous;
	boolean walking, dotted;
	/**
	 * The actually printed width in pixels, hopefully considering travelTime and waitTime
	 **/
	int width;
	/**
	 * The left x coordinate in pixels
	 */
	int left;

	final BarGraphProductsView graphView;
	/**
	 * All sizes, paints and configuration flags are read from the owning graph view.
	 */
	BarGraphSegment(BarGraphProductsView barGraphProductsView) {
		graphView = barGraphProductsView;
	}

	/**
	 * Get the amount of space that has to be reserved for displaying this segment's additional
	 * parts as text, i.e. the signet
	 * @return the width in pixels
	 */
	abstract int getLeadingWidth();

	abstract int getSegmentHeight();

	// prepare for drawing
	public void bindData(JourneySection section) {
		// Must run before layout, because leading width, icon width and the graph's minHeight come
		// from here.
		ProductIconHelper pih = new ProductIconHelper(graphView.getContext(), section);

		icon = pih.getScaledIconBitmap(graphView.productIconMaxHeight);
		if(icon != null) {
			iconWidth = icon.getWidth();
			// minHeight only grows, so it ends up as the tallest icon across all bound segments.
			graphView.minHeight = Math.max(icon.getHeight(), graphView.minHeight);
		}

		// Optional Display the connection label if configured accordingly.
		if(section instanceof ConnectionSet) {
			label = ((ConnectionSet) section).getProductName();
		}
		// With this flag set, a GIS description replaces any label read above.
		if (section instanceof GisElement && AppConfig.getInstance().getBoolean("OVERVIEW_BULLET_STYLE_SIGNETS_FOR_IV", false)) {
			label = ((GisElement) section).getDescription();
		}
		if (section instanceof GisElement && ((GisElement) section).getGisType() == TalnolorDataTypes.IVGisType.WALK) {
			walking = true;
		}
		if (section instanceof GisElement) {
			dotted = PerlView.lineStyleFor((GisElement) section) == LineStyle.DOTTED;
		}
		color = pih.getColor();
		// A colour of -1 is replaced by the signet type value.
		if(color == -1) {
			color = pih.getSignetType();
		}
		// extraOption forces a transparent signet background regardless of signet type.
		if (graphView.extraOption) {
			this.backgroundColor = ContextCompat.getColor(graphView.getContext(), R.color.haf_transparent_product_signet_text);
		} else {
			if (pih.getSignetType() != 0) {
				this.backgroundColor = pih.getSignetType();
			} else {
				this.backgroundColor = ContextCompat.getColor(graphView.getContext(), R.color.haf_product_signet_text);
			}
		}
		this.signetPadding = pih.getSignetValue();
		this.textColor = pih.getColor();
		this.signet = pih.getSignetText();
	}

	public void setLeft(int left) {
		this.left = left;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	void setPrevious(BarGraphSegment previous) {
		this.previous = previous;
	}

	/**
	 * Draws the section and i.e. text control, label, whatever, of this segment, maybe according
	 * to the {@link #left} and {@link #width} members.
	 */
	abstract void drawSegment(Canvas canvas);

	@Override
	public String toString() {
		return label + ", dur. " + travelTime + "/" + waitTime + ", width " + width;
	}
}
