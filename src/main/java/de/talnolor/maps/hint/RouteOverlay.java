/*
 * Abstract map layer that turns route results into colored polylines and draws start and stopover
 * marker bitmaps. Subclasses supply polylines and routes through buildOverlays and buildRoutes,
 * which loadItems calls. onPrepare must run first, because the color and marker methods read the
 * paints, background color and outline width it sets. After finalizing, a non-empty route list
 * puts the layer into the loading state and hands the routes to a delayed DownloadWaiter. Line
 * colors come from product signet types and fall back to a resource background color.
 */
package de.talnolor.maps.hint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.data.Connection;
import de.talnolor.data.ConnectionSet;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.GisElement;
import de.talnolor.data.Journey2;
import de.talnolor.data.JourneySection;
import de.talnolor.data.RouteResult;
import de.talnolor.maps.MapEventListener;
import de.talnolor.maps.Polyline;
import de.talnolor.maps.overlay.LineStyle;
import de.talnolor.ui.view.perl.PerlView;
import de.talnolor.utils.BitmapUtils;
import de.talnolor.utils.ProductIconHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public abstract class RouteOverlay extends AbstractMapLayer {

	/**
	 * Filled by buildRoutes; requestLoad does nothing while this is null or empty.
	 */
	protected Vector<RouteResult> routes;
	private Paint fillPaint;
	private Paint outlinePaint;
	private Paint bitmapPaint;
	private int backgroundColor;
	/**
	 * Stroke width of the stopover outline, also used to shrink the circle radius.
	 */
	private float outlineWidth;

	RouteOverlay(Context context, MapEventListener callback) {
		super(context, callback);
	}

	@Override
	protected void onPrepare() {
		super.onPrepare();

		backgroundColor = ContextCompat.getColor(context, R.color.haf_map_route_background);

		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fillPaint.setColor(Color.WHITE);
		fillPaint.setStyle(Paint.Style.FILL);

		outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

		outlineWidth = context.getResources().getDimension(R.dimen.haf_map_marker_stopover_outline);

		outlinePaint.setStrokeWidth(outlineWidth);
		outlinePaint.setStyle(Paint.Style.STROKE);

		bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	}

	@Override
	protected void loadItems() {
		layers = buildOverlays();
		routes = buildRoutes();
	}

	@Override
	protected void onFinalize() {
		super.onFinalize();
		// Loading starts only after finalization, once loadItems has filled routes.
		requestLoad();
	}

	protected void requestLoad() {
		if (routes != null && routes.size() > 0) {
			setState(LoadState.LOADING);
			// The state is set to loading before posting, so the layer reports loading while the
			// waiter is pending.
			getCallback().postDelayed(R.string.haf_map_notification_loading, new DownloadWaiter(context, routes, this));
		}
	}

	/**
	 * Subclasses return false to give a section color 0 instead of its product color.
	 */
	protected boolean shouldDrawSection(JourneySection section) {
		return true;
	}

	protected boolean shouldDrawJourney(Connection journey) {
		return true;
	}

	@NonNull
	protected abstract Vector<Polyline> buildOverlays();

	@NonNull
	protected abstract Vector<RouteResult> buildRoutes();

	/** Whether the start marker icon is drawn into the product marker bitmap. */
	protected boolean usesBitmapMarkers() {
		return false;
	}

	protected boolean isCompact() {
		return false;
	}

	protected void addSectionOverlays(JourneySection section, Vector<Polyline> layer) {
		LineStyle defaultStyle = LineStyle.SOLID;
		// Only GIS sections can switch to dotted; all others stay solid.
		if (section instanceof GisElement) {
			// check dotted style (if GIS)
			if (PerlView.lineStyleFor((GisElement)section) == de.talnolor.ui.view.perl.LineStyle.DOTTED) {
				defaultStyle = LineStyle.DOTTED;
			}
		}

		// Color 0 from shouldDrawSection is passed on directly without going through resolveColor.
		addPolylines(section.getRouteSet().getRoutes(), layer, shouldDrawSection(section) ? getSectionColor(section) : 0, getSectionWidth(section), defaultStyle);
	}

	protected void addJourneyOverlays(Connection journey, Vector<Polyline> layer) {
		addPolylines(journey.getJourney().getRouteSet().getRoutes(), layer, shouldDrawJourney(journey) ? getJourneyColor(journey) : 0, getJourneyWidth(journey), LineStyle.SOLID);
	}

	/**
	 * Connected shapes are merged first, so one polyline is added per connected run, all with the
	 * same color, width and style.
	 */
	protected void addPolylines(Vector<Vector<GeoPoint>> shapes, Vector<Polyline> layer, int color, int width, @NonNull LineStyle defaultStyle) {
		for (Vector<GeoPoint> v : mergeSegments(shapes)) {
			Polyline ol = new Polyline(v, color, width);
			ol.setLineStyle(defaultStyle);
			layer.add(ol);
		}
	}

	/** Joins consecutive segments whose first point equals the previous segment's last point. */
	private Vector<Vector<GeoPoint>> mergeSegments(@NonNull Vector<Vector<GeoPoint>> segments) {
		// Each segment must be non-empty, since its first and last points are read. Example:
		// [[A,B],[B,C],[D,E]] gives [[A,B,B,C],[D,E]], and B appears twice because whole segments
		// are appended.
		Vector<Vector<GeoPoint>> finished = new Vector<>();
		Vector<GeoPoint> current = null;
		GeoPoint last = null;
		for (Vector<GeoPoint> v : segments) {
			// While last is still null, the first segment always opens a new run.
			if (!v.get(0).equals(last)) {
				if (current != null) {
					finished.add(current);
				}
				current = new Vector<>();
			}
			current.addAll(v);
			last = v.get(v.size() - 1);
		}
		if (current != null) {
			finished.add(current);
		}
		return finished;
	}


	/**
	 * Draws straight lines between stops rather than the route shape: departure, intermediate
	 * legs, then arrival.
	 */
	protected void addSectionPolyline(JourneySection section, Vector<Polyline> layer) {
		List<GeoPoint> list = new ArrayList<>();
		list.add(section.getDeparture().getLocation().toCoordinates());

		if (section instanceof ConnectionSet) {
			ConnectionSet con = (ConnectionSet) section;
			// Skips the first and last leg, which departure and arrival already cover; e.g. four
			// legs add legs 1 and 2, and two or fewer legs add none.
			for (int i = 1; i < con.getLegCount() - 1; i++) {
				list.add(con.getLeg(i).getLocation().toCoordinates());
			}
		}

		list.add(section.getArrival().getLocation().toCoordinates());

		Polyline ol = new Polyline(list,
				shouldDrawSection(section) ? getSectionColor(section) : 0,
				getSectionWidth(section));

		// check dotted style (if GIS)
		if (section instanceof GisElement && PerlView.lineStyleFor((GisElement) section) == de.talnolor.ui.view.perl.LineStyle.DOTTED) {
			ol.setLineStyle(LineStyle.DOTTED);
		}

		layer.add(ol);
	}

	protected void addJourneyPolyline(Connection journey, Vector<Polyline> layer) {
		List<GeoPoint> list = new ArrayList<>();

		Journey2 jny = journey.getJourney();
		// Unlike sections, every leg is used, including the first and last.
		for (int i = 0; i < jny.getLegCount(); i++) {
			list.add(new GeoPoint(jny.getLeg(i).getLocation()));
		}

		Polyline ol = new Polyline(list, shouldDrawJourney(journey) ? getJourneyColor(journey) : 0,
				getJourneyWidth(journey));
		layer.add(ol);
	}

	protected int getSectionWidth(JourneySection section) {
		return new ProductIconHelper(context, section).getColor();
	}

	protected int getJourneyWidth(@NonNull Connection section) {
		return new ProductIconHelper(context, section).getColor();
	}

	protected int getSectionColor(JourneySection section) {
		return resolveColor(new ProductIconHelper(context, section).getSignetType());
	}

	protected int getJourneyColor(Connection section) {
		return resolveColor(new ProductIconHelper(context, section).getSignetType());
	}

	/**
	 * Example: signet type 0 returns the background color, and with
	 * MAP_LINEBACKGROUND_FROM_RESOURCE set, every line uses the background color whatever its
	 * type.
	 */
	private int resolveColor(int color) {
		boolean drawBackground = AppConfig2.getInstance3().getBoolean("MAP_LINEBACKGROUND_FROM_RESOURCE", false);

		if (color == 0 || drawBackground) {
			return backgroundColor;
		}

		return color;
	}

	/**
	 * True only with a route set and either the real graph setting or a GIS section; journeys
	 * always need the real graph setting.
	 */
	protected boolean isSectionDotted(JourneySection section) {
		return section.getRouteSet() != null &&
				(AppConfig2.getInstance3().isUseRealGraph() ||
						section instanceof GisElement);
	}

	protected boolean isJourneyDotted(Connection journey) {
		return journey.getJourney().getRouteSet() != null &&
				AppConfig2.getInstance3().isUseRealGraph();
	}

	/**
	 * Builds a bitmap the size of the chosen marker drawable, with the icon for color inset by the
	 * outline.
	 */
	protected Bitmap createStartMarker(int color) {
		// With the marker on top, the icon is drawn first and the larger marker drawable over it;
		// otherwise the blank start marker is drawn first and the icon over it.
		if (AppConfig2.getInstance3().isMapRouteShowLocationMarkerOnTop() && usesBitmapMarkers()) {
			int diameter = context.getResources().getDimensionPixelSize(R.dimen.haf_map_marker_start_diameter);
			int outline = context.getResources().getDimensionPixelSize(R.dimen.haf_map_marker_start_outline);
			Bitmap marker = BitmapUtils.getScaledBitmap(context, R.drawable.haf_prod_marker_a, context.getResources().getDimensionPixelSize(R.dimen.haf_map_marker_start_marker_diameter));
			Bitmap icon = BitmapUtils.getScaledBitmap(context, color, diameter - outline * 2);

			// Centers the icon area in the marker; e.g. a 40 px marker with diameter 30 gives
			// offset 5, and outline 2 then gives a rect from 7 to 33.
			float offsetX = (marker.getWidth() - diameter) / 2.0F;
			float offsetY = (marker.getHeight() - diameter) / 2.0F;
			RectF dims = new RectF(
					offsetX + outline,
					offsetY + outline,
					marker.getWidth() - outline - offsetX,
					marker.getHeight() - outline - offsetY);

			Bitmap bitmap = Bitmap.createBitmap(marker.getWidth(), marker.getHeight(), marker.getConfig());
			Canvas canvas = new Canvas(bitmap);

			canvas.drawBitmap(icon, null, dims, bitmapPaint);
			canvas.drawBitmap(marker, 0, 0, null);

			return bitmap;
		} else {
			int diameter = context.getResources().getDimensionPixelSize(R.dimen.haf_map_marker_start_diameter);
			int outline = context.getResources().getDimensionPixelSize(R.dimen.haf_map_marker_start_outline);
			Bitmap marker = BitmapUtils.getScaledBitmap(context, R.drawable.haf_location_start_blanko, diameter);
			Bitmap icon = BitmapUtils.getScaledBitmap(context, color, diameter - outline * 2);
			RectF dims = new RectF(
					outline,
					outline,
					marker.getWidth() - outline,
					marker.getHeight() - outline);

			Bitmap bitmap = Bitmap.createBitmap(marker.getWidth(), marker.getHeight(), marker.getConfig());
			Canvas canvas = new Canvas(bitmap);

			canvas.drawBitmap(marker, 0, 0, null);
			canvas.drawBitmap(icon, null, dims, bitmapPaint);

			return bitmap;
		}
	}

	/**
	 * Draws a white filled circle with an outline in color, so it needs onPrepare to have set the
	 * paints and outline width.
	 */
	protected Bitmap createStopoverMarker(int color) {
		int diameter = context.getResources().getDimensionPixelSize(R.dimen.haf_map_marker_stopover_diameter);

		Bitmap bitmap = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);

		// A radius of (diameter - outlineWidth) / 2 keeps the centered stroke inside the bitmap;
		// e.g. diameter 20 and outline 4 give radius 8, with the stroke reaching 10.
		canvas.drawCircle(diameter / 2, diameter / 2, (diameter - outlineWidth) / 2, fillPaint);
		// The outline paint is shared across calls and recolored on each one.
		outlinePaint.setColor(color);
		canvas.drawCircle(diameter / 2, diameter / 2, (diameter - outlineWidth) / 2, outlinePaint);

		return bitmap;
	}
}
