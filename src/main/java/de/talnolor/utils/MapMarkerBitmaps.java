/*
 * Renders map markers into bitmaps. Station and POI bubbles are built by inflating a layout,
 * filling it with product rows or icons and drawing it onto a canvas. Square marker icons get a
 * selection circle around them, and there is also a live-map arrow marker. Bubble creation
 * branches on the location's view mode and sizes the bubble from its measured text and product
 * content, capped at 216 dp. A shared render step draws the bubble and returns null on any
 * failure. The class also tests whether a coordinate lies inside a map configuration's current or
 * maximum bounding box.
 */
package de.talnolor.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.Location2;
import de.talnolor.data.LocationInfo;
import de.talnolor.description.ConnectionDescriptions;
import de.talnolor.maps.MapMarker;
import de.talnolor.maps.hint.MapConfig;
import de.talnolor.maps.pojo.BoundingBox;
import de.talnolor.ui.view.ProductSignetView;

/**
 * Creates bitmaps for map markers.
 */
public class MapMarkerBitmaps {

	/**
	 * Uses the normal stop background. Returns null for view modes that have no bubble and for
	 * locations without products.
	 */
	public static Bitmap createLocationBubble(@NonNull Context context, @NonNull Location2 loc) {
		int background = R.drawable.haf_map_haltestellen;
		return createBubbleForType(context, loc, background);
	}

	private static Bitmap createBubbleForType(@NonNull Context context, @NonNull Location2 loc, int backgroundResource) {
		// This configuration flag decides whether the bubble shows the location name; the default
		// is to show it.
		boolean useTextVersion = AppConfig2.getInstance3().getBoolean("MAP_BUBBLE_WITH_TEXT", true);
		// LO and SB view modes share the stop bubble with product lines per group, PO gets the
		// icon-only POI bubble, and any other mode yields no bitmap.
		if (loc.getViewMode() == TalnolorDataTypes.LocationViewMode.LO || loc.getViewMode() == TalnolorDataTypes.LocationViewMode.SB) {
			return createStopBubble(context, loc, useTextVersion, backgroundResource);
		} else if (loc.getViewMode() == TalnolorDataTypes.LocationViewMode.PO) {
			return createPoiBubble(context, loc, useTextVersion, backgroundResource);
		} else {
			return null;
		}
	}

	private static Bitmap createStopBubble(@NonNull Context context, @NonNull Location2 loc, boolean useText, int backgroundResource) {
		// A location without products gets no bubble, so callers must handle null.
		if (loc.getProducts().size() == 0) {
			return null;
		}

		int productsWidth = 0;

		int desiredSpec = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int desiredSpec2 = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);

		View hstBubbleView = View.inflate(context,
				useText ? R.layout.haf_view_mobilitymap_product_popup_text : R.layout.haf_view_mobilitymap_product_popup_no_text,
				null);
		hstBubbleView.findViewById(R.id.view_mobilitymap_popup_background).setBackgroundResource(backgroundResource);

		TextView text = (TextView) hstBubbleView.findViewById(R.id.text_mobilitymap_popup_station);
		if (useText && text != null) {
			text.setText(loc.getName());
			text.measure(desiredSpec, desiredSpec2);
		}

		LinearLayout productsContainer = (LinearLayout) hstBubbleView.findViewById(R.id.list_mobilitymap_popup_products);
		productsContainer.setOrientation(LinearLayout.VERTICAL);
		int productsWidthPixels = fillProductLines(loc, context, productsContainer);

		// The width is the wider of the product rows and the name text (0 without text), capped at
		// 216 dp. For example, at density 2.0, rows of 300 px and text of 500 px give min(500,
		// 432) = 432 px.
		int bubbleWidth = Math.min(Math.max(productsWidthPixels, useText && text != null ? text.getMeasuredWidth() : productsWidth),
				(int) (216.0f * context.getResources().getDisplayMetrics().density));

		return renderBubble(context, hstBubbleView, bubbleWidth);
	}

	/**
	 * Adds one row for each product group present at the location. Each row holds the group icon
	 * and a signet for every product of that class with a non-empty origin id. Returns the
	 * measured width of the widest row.
	 */
	private static int fillProductLines(Location2 loc, Context context, LinearLayout container) {
		int productsWidth = 0;
		int desiredSpec = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int desiredSpec2 = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		LayoutInflater productInflater = LayoutInflater.from(context);

		ProductGroupHelper prodHelper = new ProductGroupHelper(context, R.array.haf_prodgroups_line_list, loc);

		for (int i = 0; i < prodHelper.getGroupCount(); i++) {
			int resourceId = new ProductIconHelper(context, prodHelper.getIconIndex(i)).getIconRes();

			LinearLayout signetList = (LinearLayout) productInflater.inflate(R.layout.haf_view_mobilitymap_product_line_entry,
					container, false);
			((ImageView) signetList.findViewById(R.id.image_mobilitymap_popup_product)).setImageResource(resourceId);

			for (LocationInfo loca : LocationUtils.getProductsByClass(loc, prodHelper.getBitfield(i))) {
				if (!TextUtils.isEmpty(loca.getOriginId())) {
					ProductSignetView singetView = (ProductSignetView) productInflater.inflate(R.layout.haf_view_mobilitymap_signet,
							signetList, false);
					singetView.setProduct(loca);
					signetList.addView(singetView);
				}
			}

			// Each row is measured before it is attached so its own width can be compared; the
			// largest becomes the bubble's content width.
			signetList.measure(desiredSpec, desiredSpec2);
			if (signetList.getMeasuredWidth() > productsWidth) {
				productsWidth = signetList.getMeasuredWidth();
			}

			container.addView(signetList);
		}
		container.setContentDescription(context.getResources().getString(
				R.string.haf_descr_map_productlines,
				ConnectionDescriptions.attributeNames(loc, prodHelper)));
		return productsWidth;
	}

	/**
	 * Works like the stop bubble, but shows only one small fixed-size icon per product group, in
	 * the container's existing orientation and without signets.
	 */
	private static Bitmap createPoiBubble(@NonNull Context context, @NonNull Location2 loc, boolean useText, int backgroundResource) {
		if (loc.getProducts().size() == 0) {
			return null;
		}

		int productsWidth = 0;

		int desiredSpec = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int desiredSpec2 = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);

		View hstBubbleView = View.inflate(context,
				useText ? R.layout.haf_view_mobilitymap_product_popup_text : R.layout.haf_view_mobilitymap_product_popup_no_text,
				null);
		hstBubbleView.findViewById(R.id.view_mobilitymap_popup_background).setBackgroundResource(backgroundResource);

		TextView text = (TextView) hstBubbleView.findViewById(R.id.text_mobilitymap_popup_station);
		if (useText) {
			text.setText(loc.getName());
			text.measure(desiredSpec, desiredSpec2);
		}

		LinearLayout productsContainer = (LinearLayout) hstBubbleView.findViewById(R.id.list_mobilitymap_popup_products);

		ProductGroupHelper prodHelper = new ProductGroupHelper(context, R.array.haf_prodgroups_line_list, loc);

		for (int i = 0; i < prodHelper.getGroupCount(); i++) {
			int resourceId = new ProductIconHelper(context, prodHelper.getIconIndex(i)).getIconRes();

			ImageView image = new ImageView(context);
			image.setImageResource(resourceId);
			int imageSize = context.getResources().getDimensionPixelSize(
					R.dimen.haf_prod_icon_small_size);
			productsContainer.addView(image, new LinearLayout.LayoutParams(imageSize, imageSize));
		}

		// The whole icon container is measured at once, so its width covers all the added icons as
		// laid out.
		productsContainer.measure(desiredSpec, desiredSpec2);
		productsWidth = productsContainer.getMeasuredWidth();

		int bubbleWidth = Math.min(Math.max(productsWidth, useText ? text.getMeasuredWidth() : 0),
				(int) (216.0f * context.getResources().getDisplayMetrics().density));

		return renderBubble(context, hstBubbleView, bubbleWidth);
	}

	/**
	 * Measures the view to at most the bubble width plus a 25 dp margin, lays it out at its
	 * measured size and draws it into a new ARGB_8888 bitmap. For example, a 432 px width at
	 * density 2.0 allows up to 482 px.
	 */
	private static Bitmap renderBubble(Context context, View hstBubbleView, int bubbleWidth) {
		try {
			float marginLeft = 25.0f * context.getResources().getDisplayMetrics().density;
			hstBubbleView
					.measure(View.MeasureSpec.makeMeasureSpec((int) (bubbleWidth
									+ marginLeft),
							View.MeasureSpec.AT_MOST), View.MeasureSpec
							.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			Bitmap hstBubbleBitmap = Bitmap.createBitmap(
					hstBubbleView.getMeasuredWidth(),
					hstBubbleView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(hstBubbleBitmap);
			hstBubbleView.layout(0, 0,
					hstBubbleView.getMeasuredWidth(), hstBubbleView.getMeasuredHeight());

			hstBubbleView.draw(canvas);
			return hstBubbleBitmap;
		} catch (Throwable e) {
			return null;
		}
	}

	/**
	 * Uses the marker's bitmap, or decodes its icon resource id when that is non-zero. A square
	 * icon is centred on a selection circle as wide as the icon plus the outline dimension. Any
	 * other shape is replaced by an active-background bubble for the marker's point.
	 */
	public static Bitmap createMarkerBitmap(@NonNull Context context, @NonNull MapMarker marker) {
		Bitmap src = marker.getIcon();
		if (src == null && marker.getIconId() != 0) {
			src = BitmapFactory.decodeResource(context.getResources(), marker.getIconId());
		}
		if (src == null) {
			return null;
		} else if (src.getHeight() == src.getWidth()) {
			// Add selection circle around square markers
			int outlineWidth = context.getResources().getDimensionPixelSize(R.dimen.haf_map_marker_default_selection_outline);
			Bitmap circle = BitmapUtils.getScaledBitmap(context, R.drawable.haf_map_marker_active, src.getWidth() + outlineWidth);
			final Canvas c = new Canvas(circle);
			// Integer halves of the size difference centre the icon; for example, a 48 px icon on
			// a 56 px circle is drawn at offset (4, 4).
			c.drawBitmap(src, (circle.getWidth() - src.getWidth()) / 2, (circle.getHeight() - src.getHeight()) / 2, null);
			src = circle;
		}
		else { // Non-square markers
			int activeBackground = R.drawable.haf_map_haltestellen_active;
			// Returns the bubble directly, so the result can be null just as for any bubble.
			return createBubbleForType(context, marker.getPoint(), activeBackground);
		}

		return src;
	}

	/**
	 * Builds a bitmap the size of the arrow drawable, centres the scaled selection circle in it,
	 * draws the arrow on top and then clears a disc in the middle.
	 */
	public static Bitmap createLiveMapMarker(@NonNull Context context) {
		int circleSize = context.getResources().getDimensionPixelSize(R.dimen.haf_map_marker_livemap_diameter);
		int outlineWidth = context.getResources().getDimensionPixelSize(R.dimen.haf_map_marker_default_selection_outline);
		Bitmap circle = BitmapUtils.getScaledBitmap(context, R.drawable.haf_map_marker_active,
				circleSize + outlineWidth);
		Bitmap arrow = BitmapUtils.toBitmap(ContextCompat.getDrawable(context, R.drawable.haf_linelivemaparrow));
		Bitmap result = Bitmap.createBitmap(arrow.getWidth(), arrow.getHeight(), Bitmap.Config.ARGB_8888);
		final Canvas c = new Canvas(result);
		c.drawBitmap(circle, (result.getWidth() - circle.getWidth()) / 2, (result.getHeight() - circle.getHeight()) / 2, null);
		c.drawBitmap(arrow, 0, 0, null);
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		// The CLEAR mode erases pixels to transparency. The radius is half the live-map diameter
		// minus one dp; for example, a 40 px diameter at density 2.0 clears an 18 px radius, so
		// only an outer ring stays visible.
		c.drawCircle((float) result.getWidth() / 2, (float) result.getHeight() / 2, (float) circleSize / 2 - context.getResources().getDisplayMetrics().density, p);
		return result;
	}

	/**
	 * Checks if a coordinate is inside the bounding box of the map configuration.
	 *
	 * @param coordinate coordinate to check
	 * @return true if coordinate is inside
	 */
	public static boolean isInViewport(GeoPoint coordinate, @NonNull MapConfig mapConfig) {
		return isInBox(coordinate, mapConfig.getBoundingBox());
	}

	/**
	 * Checks if a coordinate is inside the maximum bounding box of the map configuration.
	 *
	 * @param coordinate coordinate to check
	 * @return true if coordinate is inside
	 */
	public static boolean isInLoadedArea(GeoPoint coordinate, @NonNull MapConfig mapConfig) {
		return isInBox(coordinate, mapConfig.getBoundingBoxMax());
	}

	/**
	 * Compares latitude and longitude in E6 units against the box bounds, inclusive on all sides.
	 * A null coordinate is never inside, while a null box accepts any non-null coordinate.
	 */
	private static boolean isInBox(GeoPoint coordinate, BoundingBox bb) {
		if (coordinate != null) {
			if (bb == null) {
				return true;
			}
			return (bb.getMinLatitude().intValue() <= coordinate.getLatitudeE6() && bb.getMaxLatitude().intValue() >= coordinate.getLatitudeE6()
					&& bb.getMinLongitude().intValue() <= coordinate.getLongitudeE6() && bb.getMaxLongitude().intValue() >= coordinate.getLongitudeE6());
		}
		return false;
	}
}
