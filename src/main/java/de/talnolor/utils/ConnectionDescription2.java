/*
 * Builds a one-line label for a station-board request by joining a products text and a direction
 * text with a divider string from resources. The constructor seeds showProducts from the app
 * config, or false when the key is unset. setShowProducts can change that flag before getLabel
 * runs. getLabel passes the flag to the product formatter and then appends a direction built from
 * the first possible destination.
 */
package de.talnolor.utils;

import android.content.Context;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.data.Location2;
import de.talnolor.data.request.hybrid.StationBoardRequest;

public class ConnectionDescription2 implements LabeledItem {

	Context context;
	StationBoardRequest request;
	boolean showProducts;

	public ConnectionDescription2(Context context, StationBoardRequest request) {
		this.context = context;
		this.request = request;
		// Read once here, so a config change after construction has no effect unless
		// setShowProducts is called.
		showProducts = AppConfig2.getInstance3().getBoolean("ALWAYS_SHOW_STATIONTABLE_PRODUCTS_DESCRIPTION", false);
	}

	public void setShowProducts(boolean showProducts) {
		this.showProducts = showProducts;
	}

	@Override
	public String getLabel() {
		String div = context.getString(R.string.haf_options_divider);
		final String prod = TextFormatter.getProductsText(context, request, showProducts);
		String txt = "";
		if (txt.length() > 0 && prod.length() > 0) {
			txt += div;
		}
		txt += prod;
		String dir = buildDirectionDescription();
		// The divider goes in only when both the products part and the direction part are
		// non-empty, so a label with just one part has no dangling separator.
		if (txt.length() > 0 && dir.length() > 0) {
			txt += div;
		}
		txt += dir;

		return txt;
	}

	private String buildDirectionDescription() {
		Location2[] directions = request.getPossibleDestinations();
		// A missing or empty destination list yields an empty direction, and the label then
		// consists of the products text alone.
		if (directions == null || directions.length == 0) {
			return "";
		}
		// Only the first possible destination is named, even when the request lists several.
		return context.getString(R.string.haf_direction_description, directions[0].getName());
	}

}
