/*
 * Turns a link URI's query parameters into app actions: a map showing a given point or the current
 * position, a connection search, or a departure board. create picks a subclass by comparing the
 * URI scheme with a string resource, and subclasses supply getOptionsKey and canHandle.
 * parseQueryParams flattens the query into a map in which empty values become null, and the parse
 * helpers read fixed keys from that map to build Location2 objects and a date-time. Showing the
 * map may move to a background thread, because the position lookup blocks the thread it runs on.
 */
package de.talnolor.android;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.AppHost;
import de.talnolor.app.permission.PermissionRequestHost;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Location2;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.hybrid.StationBoardRequest;
import de.talnolor.location.departure.RequestLauncher;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.maps.view2.MapOptions;
import de.talnolor.ui.planner.details.ConnectionRequestScreen;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.LocationLoader;
import de.talnolor.utils.TextFormatter;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public abstract class UrlIntentHandler
{
	protected static final Pattern EQUALS_PATTERN = Pattern.compile("=");
	protected PermissionRequestHost controller;
	protected Uri uri;
	protected AppHost talnolorApp;
	protected Activity activity;

	/**
	 * Builds a key-to-value map; for a key given twice, Android's getQueryParameter yields only
	 * the first value.
	 */
	protected static HashMap<String, String> parseQueryParams(Uri uri)
	{
		HashMap<String, String> result = new HashMap<>();
		for (String key : uri.getQueryParameterNames())
		{
			String value = uri.getQueryParameter(key);
			// Empty values are stored as null, so containsKey still sees the key while get returns
			// null; for example, ?S=&Z=Berlin maps S to null.
			if (TextUtils.isEmpty(value))
			{
				result.put(key, null);
			}
			else
			{
				result.put(key, value);
			}
		}
		return result;
	}

	/**
	 * A scheme equal to the haf_inter_app_scheme string goes to InterAppUriParser, and every other
	 * scheme goes to UniversalLinkHandler.
	 */
	public static UrlIntentHandler create(Activity activity, AppHost app, PermissionRequestHost controller, Uri uri)
	{
		if (uri.getScheme().equals(activity.getResources().getString(R.string.haf_inter_app_scheme)))
		{
			return new InterAppUriParser(activity, app, controller, uri);
		}
		return new UniversalLinkHandler(activity, app, controller, uri);
	}

	/**
	 * Tries to parse an origin from the given Query Parameters
	 *
	 * @return a location or null if no origin could be parsed
	 */
	protected Location2 parseOrigin(Context context, HashMap<String, String> q)
	{
		if (q.containsKey("S"))
		{
			String input = q.get("S");
			// The default type for a named origin is 1; SADR=1 gives 2 and SPOI=1 gives 3, and
			// SADR wins when both are 1.
			int type = 1;

			if ("1".equals(q.get("SADR")))
			{
				type = 2;
			}
			else if ("1".equals(q.get("SPOI")))
			{
				type = 3;
			}
			Location2 loc = new Location2(input);
			// A missing or empty SID sets a null path label.
			loc.setPathLabel(q.get("SID"));
			loc.setType(type);
			loc.setInactive(true);
			return loc;
		}
		else if ("1".equals(q.get("SKOORD")) && (!AppConfig2.getInstance3().isCoordinateInputDisabled()))
		{
			int x = Integer.parseInt(q.get("SX"));
			int y = Integer.parseInt(q.get("SY"));
			String name;

			if (q.containsKey("SNAME"))
			{
				name = q.get("SNAME");
			}
			else
			{
				// Without SNAME, the name is the formatted coordinate text, and the GeoPoint is
				// built from SY first, then SX.
				name = TextFormatter.getCoordinatesText(context, new GeoPoint(y, x));
			}
			Location2 loc = new Location2(name);
			// SX is stored as the latitude and SY as the longitude, as raw integers; this method
			// uses type 4 for the coordinate form.
			loc.setLatitude(x);
			loc.setLongitude(y);
			loc.setType(4);
			return loc;
		}
		return null;
	}

	/**
	 * Tries to parse a destination from the given Query Parameters
	 *
	 * @return a location or null if no destination could be parsed
	 */
	protected Location2 parseDestination(Context context, HashMap<String, String> q)
	{
		// Mirrors parseOrigin with Z-prefixed keys: Z, ZADR, ZPOI, ZID, ZKOORD, ZX, ZY and ZNAME.
		if (q.containsKey("Z"))
		{
			String input = q.get("Z");
			int type = 1;

			if ("1".equals(q.get("ZADR")))
			{
				type = 2;
			}
			else if ("1".equals(q.get("ZPOI")))
			{
				type = 3;
			}
			Location2 loc = new Location2(input);
			loc.setPathLabel(q.get("ZID"));
			loc.setType(type);
			loc.setInactive(true);
			return loc;
		}
		else if ("1".equals(q.get("ZKOORD")) && (!AppConfig2.getInstance3().isCoordinateInputDisabled()))
		{
			int x = Integer.parseInt(q.get("ZX"));
			int y = Integer.parseInt(q.get("ZY"));
			String name;

			if (q.containsKey("ZNAME"))
			{
				name = q.get("ZNAME");
			}
			else
			{
				name = TextFormatter.getCoordinatesText(context, new GeoPoint(y, x));
			}
			Location2 loc = new Location2(name);
			loc.setLatitude(x);
			loc.setLongitude(y);
			loc.setType(4);
			return loc;
		}
		return null;
	}


	/**
	 * Tries to parse the given vias and fill the given location array
	 *
	 */
	protected Location2[] parseVias(Context context, HashMap<String, String> q, Location2[] result)
	{
		// A plain V wins over numbered keys, and in that case only result[0] is filled.
		if (q.containsKey("V"))
		{
			String input = q.get("V");
			result[0] = new Location2(input);
			result[0].setInactive(true);
		}
		else
		{
			int index;
			// Numbered vias are read from V1 upward and stop at the first missing number, so V1
			// and V3 without V2 give one via. With maxVias 2, V1 fills slot 0, V2 fills slot 1,
			// and index 3 fails the limit, which keeps writes inside an array sized to maxVias.
			if (q.containsKey("V1"))
			{
				index = 1;
				String k;
				do
				{
					k = "V" + index;
					String v = q.get(k);
					// An empty Vn value reaches the constructor as null.
					result[index - 1] = new Location2(v);
					result[index - 1].setInactive(true);
					index++;
				}
				while (q.containsKey("V" + index) && index <= AppConfig2.getInstance3().getMaxVias());
			}
		}
		return result;
	}

	protected boolean showMobilityMap(Activity activity, AppHost app, PermissionRequestHost controller, HashMap<String, String> q)
	{
		// The map opens only if one of the configured navigation stack names is mobilitymap; the
		// loop ORs every entry instead of stopping early.
		String[] stackNames = app.getContext().getResources().getStringArray(R.array.haf_nav_stacknames);

		boolean found = false;

		for (int i = 0; i < stackNames.length; i++)
		{
			found |= "mobilitymap".equals(stackNames[i]);
		}

		if (!found)
		{
			// unable to display map
			ContextUtils.runOnMainThreadAndWait(new MapNotFoundToast(this, app));
			return false;
		}

		// A one-element array lets PositionCallback hand its result back into this method.
		final Location2[] params = new Location2[1];

		// When both X and Y are given, a marker is placed at that point, named after NAME or the
		// current-position string; no position lookup is made.
		if (q.containsKey("X") && q.containsKey("Y"))
		{
			int y = Integer.parseInt(q.get("Y"));
			int x = Integer.parseInt(q.get("X"));

			String defCurrentPositionText = app.getContext().getString(R.string.haf_current_position);

			String name = q.containsKey("NAME") ? q.get("NAME") : defCurrentPositionText;

			params[0] = new Location2(name, x, y);
			params[0].setType(3);
			params[0].setSelected(true);
		}
		else if (Looper.myLooper() == Looper.getMainLooper())
		{
			// The lookup below blocks its thread while the position is delivered on the main
			// thread, so from there it runs on a thread of its own, which opens the map.
			new Thread(new MapLinkRunnable(this, activity, app, controller, q)).start();
			// Here true means the work was handed to the thread, not that the map is already open.
			return true;
		}
		else
		{
			// This placeholder is replaced by whatever the callback delivers; a delivered null
			// leads to the no-position toast below.
			params[0] = new Location2();
			params[0].setType(98);
			// The loader is set to non-interactive and synchronous before run(), and params[0] is
			// read right after it.
			LocationLoader request = new LocationLoader(activity, controller, null, new PositionCallback(this, params), 0);
			request.setInteractive(false).setSynchronous(true).run(); // run in this thread
		}

		if (params[0] != null)
		{
			// The mobilitymap stack is made active before the screen is built; then the camera is
			// centred on the single point and the stack's fragment is replaced.
			app.getFragmentStackManager().setActiveStack("mobilitymap", false);
			BasicMapScreen screen = new BasicMapScreen("mobilitymap", app, null);

			MapOptions options = new MapOptions();
			screen.addLocation(params[0]);
			screen.moveCamera(options.setPoints(new GeoPoint[] { params[0].toCoordinates() }));

			app.getFragmentStackManager().replaceFragment(screen, null, "mobilitymap", 12);
			return true;
		}
		ContextUtils.runOnMainThreadAndWait(new NoPositionToast(this, app));
		return false;
	}

	protected boolean startConnectionSearch(AppHost app, Context context, HashMap<String, String> q, @Nullable Location2 origin, @Nullable Location2 destination, @Nullable Location2[] vias)
	{
		// Explicit origin, destination and vias take priority, and any that are null are parsed
		// from q.
		Location2 destinationLocation = (destination != null) ? destination : parseDestination(context, q);
		Location2 originLocation = (origin != null) ? origin : parseOrigin(context, q);
		// Vias are parsed only when the config allows at least one, into an array sized to that
		// maximum; otherwise they stay null.
		Location2[] viaLocations = (vias != null) ? vias : ((AppConfig2.getInstance3().getMaxVias() > 0) ? parseVias(context, q, new Location2[AppConfig2.getInstance3().getMaxVias()]) : null);

		String products = null;

		// The options value is an integer bitmask that becomes a 14-character string of its low
		// bits, least significant first; for example, 5 becomes 10100000000000. An empty or
		// non-numeric value throws NumberFormatException.
		if (q.containsKey(getOptionsKey()))
		{
			int prod = Integer.valueOf(q.get(getOptionsKey()));
			products = "";

			for (int i = 0; i < 14; i++)
			{
				products += prod & 1;
				prod = prod / 2;
			}
		}
		boolean directConnection = false;
		boolean useAlternatives = false;
		boolean roundTrip = false;
		boolean cheapestConnection = false;

		// journeyOptions bits are 1 for direct, 2 for alternatives, 4 for round trip and 8 for
		// cheapest; for example, 6 turns on alternatives and round trip.
		if (q.containsKey("journeyOptions"))
		{
			int journeyOptions = Integer.valueOf(q.get("journeyOptions"));
			useAlternatives = (journeyOptions & 2) != 0;
			directConnection = (journeyOptions & 1) != 0;
			roundTrip = (journeyOptions & 4) != 0;
			cheapestConnection = (journeyOptions & 8) != 0;
		}

		// -1 means unset; minChangeTime is used only if it exactly equals an entry of the resource
		// array, otherwise setMinChangeTime is skipped.
		int changeTime = -1;
		if (q.containsKey("minChangeTime"))
		{

			int[] changeTimes = context.getResources().getIntArray(R.array.haf_values_change_time);

			int time = Integer.valueOf(q.get("minChangeTime"));

			for (int ctime : changeTimes)
			{
				if (ctime == time)
				{
					changeTime = ctime;
				}
			}
		}
		TalnolorDateTime dt = parseDateTime(q);
		// Departure mode applies unless timeSel is exactly "arrive".
		boolean depMode = !q.containsKey("timeSel") || !"arrive".equals(q.get("timeSel"));
		int mode = 0;

		// An unparseable mode falls back to 0, which leaves the search mode as the request had it;
		// 1 selects offline only and 2 online only.
		if (q.containsKey("mode"))
		{
			try
			{
				mode = Integer.parseInt(q.get("mode"));
			}
			catch (Exception e)
			{
				mode = 0;
			}
		}
		// The search runs at once only when a start key is present and both endpoints were
		// resolved.
		boolean executeDirectly = q.containsKey("start") && destinationLocation != null && originLocation != null;
		ConnectionRequest request = new ConnectionRequest(originLocation, destinationLocation, dt);
		request.setChecked(depMode);
		// All via slots up to the configured maximum are cleared first, so slots the loop below
		// does not fill stay null.
		for (int j = 0; j < AppConfig2.getInstance3().getMaxVias(); j++)
		{
			request.setViaLocation(j, null);
		}

		if (viaLocations != null)
		{
			for (int j = 0; j < viaLocations.length; j++)
			{
				request.setViaLocation(j, viaLocations[j]);
			}
		}
		// The products value stays null when the options key is absent.
		request.setProductsField(products);
		if (changeTime != -1)
		{
			request.setMinChangeTime(changeTime);
		}
		request.setAllowAlternatives(useAlternatives);
		request.setDirectConnection(directConnection);
		request.setAllowRoundTrip(roundTrip);
		request.setCheapConnection(cheapestConnection);

		if (mode == 1)
		{
			request.setSearchMode(TalnolorDataTypes.SearchMode.OFFLINE_ONLY);
		}

		if (mode == 2)
		{
			request.setSearchMode(TalnolorDataTypes.SearchMode.ONLINE_ONLY);
		}
		ConnectionRequestScreen.openConnectionRequest(app.getFragmentStackManager(), app, request, true, null, executeDirectly, false);
		return true;
	}

	protected boolean startDepartureSearch(AppHost app, HashMap<String, String> q)
	{
		// The context comes from the activity field, not from the app parameter, so that field
		// must be set.
		Context context = activity.getApplicationContext();
		// Only the input key yields a station; with stationId alone the origin is null.
		Location2 origin = parseInput(context, q);

		TalnolorDateTime time = parseDateTime(q);
		boolean dep = true;
		// Any boardType other than "arr" keeps departures.
		if (q.containsKey("boardType"))
		{
			String type = q.get("boardType");
			if ("arr".equals(type))
			{
				dep = false;
			}
		}

		// The board starts at once only with start plus either input or stationId.
		boolean startSearch = q.containsKey("start") && (q.containsKey("input") || q.containsKey("stationId"));

		app.getFragmentStackManager().setActiveStack("departure", false);

		RequestLauncher.startRequest(app.getActivity(), app.getFragmentStackManager(), app.getPermissionHandler(), new StationBoardRequest(origin, time, dep), startSearch);
		return true;
	}

	protected Location2 parseInput(Context context, Map<String, String> q)
	{
		if (q.containsKey("input"))
		{
			String input = q.get("input");
			Location2 loc = new Location2(input);
			loc.setPathLabel(q.get("inputID"));
			loc.setType(1);
			loc.setInactive(true);
			return loc;
		}
		return null;
	}

	/**
	 * Starts from a new TalnolorDateTime and overrides only the fields given. date is D.M.Y with a
	 * 1-based month, and a year below 100 gets 2000 added, so 24 becomes 2024. time is H:M in
	 * 24-hour form; missing parts throw.
	 */
	protected TalnolorDateTime parseDateTime(HashMap<String, String> q)
	{
		TalnolorDateTime dt = new TalnolorDateTime();

		if (q.containsKey("date"))
		{
			String[] pair = q.get("date").split("\\.");
			dt.setField(Calendar.DAY_OF_MONTH, Integer.parseInt(pair[0]));
			dt.setField(Calendar.MONTH, Integer.parseInt(pair[1]) - 1);
			int year = Integer.parseInt(pair[2]);
			dt.setField(Calendar.YEAR, year < 100 ? year + 2000 : year);
		}

		if (q.containsKey("time"))
		{
			String[] pair = q.get("time").split("\\:");
			dt.setField(Calendar.HOUR_OF_DAY, Integer.parseInt(pair[0]));
			dt.setField(Calendar.MINUTE, Integer.parseInt(pair[1]));
		}
		return dt;
	}

	/**
	 * Query key that startConnectionSearch reads as the product bitmask.
	 */
	protected abstract String getOptionsKey();

	public abstract boolean canHandle();
}
