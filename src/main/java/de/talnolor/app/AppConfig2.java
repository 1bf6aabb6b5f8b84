/*
 * Supplies app-wide configuration. Most values are read by key from a ConfigStore through the
 * inherited getters, each with a fallback value. Product bits, connection options and the bundled
 * connection-group file come from Android resources instead. A single instance is created by
 * init(context) and returned by getInstance3(), so every caller depends on init having run first.
 * Connection groups are resolved in a fixed order: server data, then a local file, then the
 * bundled resource.
 */
package de.talnolor.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.config.ConfigSource;
import de.talnolor.app.config.ConfigStore;

import de.talnolor.data.request.connection.IVConnectionOptions;
import de.talnolor.data.request.connection.groups.ConnectionGroupConfigurations;
import de.talnolor.gson.Gson;
import de.talnolor.gson.JsonIOException;
import de.talnolor.gson.JsonParseException;
import de.talnolor.gson.JsonSyntaxException;
import de.talnolor.home.HomeModuleVisibility;
import de.talnolor.net.UrlRequest;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.ProductGroupHelper;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.NotSerializableException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppConfig2 extends de.talnolor.app.MainConfig {

	/**
	 * Shared instance, null until init runs. It keeps a Context, which is what the lint
	 * suppression covers.
	 */
	@SuppressLint("StaticFieldLeak")
	private static AppConfig2 instance = null;

	/**
	 * Used for resource and private-file access, and for the system 24-hour setting.
	 */
	private Context context;
	/**
	 * Cache for getConnectionOptions; filled on the first call and reused afterwards.
	 */
	private IVConnectionOptions connectionOptions;

	private AppConfig2(Context context, ConfigSource store) {
		super(store);
		this.context = context;
	}

	/**
	 * Each call builds a fresh instance over a new ConfigStore, which also drops any cached
	 * connection options.
	 */
	public static void init(@NonNull Context context) {
		instance = new AppConfig2(context, new ConfigStore(context));
	}

	/**
	 * Returns null if init has not been called yet.
	 */
	public static AppConfig2 getInstance3() {
		return instance;
	}

	public String getSerializedConfig() {
		try {
			// A NotSerializableException from the store is rethrown unchecked, so callers see no
			// checked exception.
			return store.dump();
		}
		catch (NotSerializableException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public int getDefaultConnectionProducts() {
		// Product bit masks come from integer resources, not from the key/value store.
		return context.getResources().getInteger(R.integer.haf_default_connection_request_product_bits);
	}

	@Override
	public int getDefaultStationTableProducts() {
		return context.getResources().getInteger(R.integer.haf_default_stationtable_request_product_bits);
	}

	@Override
	public int getDefaultTrainSearchProducts() {
		return context.getResources().getInteger(R.integer.haf_default_trainsearch_request_product_bits);
	}

	@Override
	public IVConnectionOptions getConnectionOptions() {
		// Parsed with Gson from a raw JSON resource on the first call only; later calls return the
		// same object.
		if (connectionOptions == null) {
			Gson gson = new Gson();
			connectionOptions = gson.fromJson(new InputStreamReader(context.getResources().openRawResource(R.raw.haf_iv_connection_options)), IVConnectionOptions.class);
		}
		return connectionOptions;
	}

	@Override
	public int getMaxVias() {
		// 2 is the fallback passed for MAX_VIAS, and 0 for MAX_ANTI_VIAS below.
		return getInt("MAX_VIAS", 2);
	}

	@Override
	public int getMaxAntiVias() {
		return getInt("MAX_ANTI_VIAS", 0);
	}

	@Override
	public boolean isDateReformat() {
		return getBoolean("DATE_REFORMAT", false);
	}

	@Deprecated
	public boolean hasMultipleProductGroups() {
		// True only when the default product-group array yields two or more bitfields.
		return new ProductGroupHelper(context, R.array.haf_prodgroups_default).getBitfields().length > 1;
	}

	public int getAdditionalProductBits() {
		return context.getResources().getInteger(R.integer.haf_additional_product_bits);
	}

	// if set to auto. will prefer systemsettings
	@Override
	public boolean is24HoursTime() {

		// Only the exact value AUTO defers to the device setting. Any other value, including the
		// empty fallback, goes to the superclass rule.
		if (getString("12_HOURS_TIME", "").equals("AUTO")) {
			return DateFormat.is24HourFormat(context);
		}

		return super.is24HoursTime();
	}

	public String getMapOptionStyle() {
		return getString("MAP_OPTION_STYLE", "TOGGLE");
	}

	public boolean isRequestExpandingMap() {
		return getBoolean("REQUEST_EXPANDING_MAP", false);
	}

	public boolean isOnlineWidgets() {
		return getBoolean("ONLINE_WIDGETS", false);
	}

	public String[] getHomeModules() {
		String[] modules = getStringArray("HOME_MODULE", "");

		// When trackingFlag is off, modules are returned unfiltered. When it is on, entries named
		// in HOME_MODULE_TABLET_BLACKLIST are dropped and order is kept; for example, modules
		// A,B,C with blacklist B give A,C.
		if (!ContextUtils.trackingFlag) {
			return modules;
		}

		List<String> unblacklistedModules = new ArrayList<>();
		List<String> tabletModulesBlacklist = Arrays.asList(getInstance3().getStringArray("HOME_MODULE_TABLET_BLACKLIST", ""));

		for (String module : modules) {
			if (!tabletModulesBlacklist.contains(module)) {
				unblacklistedModules.add(module);
			}
		}

		return unblacklistedModules.toArray(new String[unblacklistedModules.size()]);
	}

	public HomeModuleVisibility getHomeModuleDefaultState() {
		// An unknown name makes valueOf throw IllegalArgumentException, which maps to VISIBLE.
		String states = getString("HOME_MODULE_DEFAULT_STATE", "VISIBLE");

		try {
			return HomeModuleVisibility.valueOf(states);
		}
		catch (IllegalArgumentException e) {
			return HomeModuleVisibility.VISIBLE;
		}
	}

	public HomeModuleVisibility[] getHomeModuleStates() {
		// Sized from the filtered module list, with states matched by position. For example, 3
		// modules and states [HIDDEN] give HIDDEN followed by two copies of the default state. A
		// missing index or an unknown name both fall back to the default.
		HomeModuleVisibility[] moduleStates = new HomeModuleVisibility[getHomeModules().length];
		String[] states = getStringArray("HOME_MODULE_STATE", "");
		HomeModuleVisibility defaultState = getHomeModuleDefaultState();

		for (int i = 0; i < moduleStates.length; i++) {
			try {
				moduleStates[i] = HomeModuleVisibility.valueOf(states[i]);
			}
			catch (IllegalArgumentException | IndexOutOfBoundsException e) {
				moduleStates[i] = defaultState;
			}
		}

		return moduleStates;
	}

	@NonNull
	@Override
	public ConnectionGroupConfigurations getConnectionGroupConfigurations() {
		// Server groups are tried only when both the server flag and SRVINFO_CONNECTION_GROUPS are
		// on. Any null result falls through to the bundled file. The method never returns null; if
		// every source fails, it throws.
		ConnectionGroupConfigurations config = null;

		if (this.isUseServerConnectionGroups() && this.getBoolean("SRVINFO_CONNECTION_GROUPS", false)) {
			config = this.loadConnectionGroups();
		}

		if (config == null) {
			config = this.loadOfflineConnectionGroups();
		}

		if (config == null) {
			throw new IllegalStateException("missing cluster configuration");
		}

		return config;
	}

	@SuppressLint("NewApi")
	private ConnectionGroupConfigurations loadOfflineConnectionGroups() {
		// The reader is closed by try-with-resources. Read or parse errors are logged and turned
		// into null, so the caller can throw its own error.
		try (InputStreamReader reader = new InputStreamReader(context.getResources().openRawResource(R.raw.haf_connection_group_config))) {
			return new Gson().fromJson(reader, ConnectionGroupConfigurations.class);
		}
		catch (IOException | JsonParseException e) {
			Log.e("Cluster", "invalid or missing offline group configuration", e);
			return null;
		}
	}

	@Nullable
	private ConnectionGroupConfigurations loadConnectionGroups() {
		// In-memory configurations from AppConfig win; the con_groups.json file in app storage is
		// read only when they are null.
		ConnectionGroupConfigurations config = de.talnolor.app.config.AppConfig.getInstance().getConfigurations();
		if (config != null) {
			return config;
		}

		config = this.loadFallbackConnectionGroups();
		if (config != null) {
			return config;
		}

		return null;
	}

	@SuppressLint("NewApi")
	@Nullable
	private ConnectionGroupConfigurations loadFallbackConnectionGroups() {
		// String literals are interned, so this block shares one monitor with any other code in
		// the process that locks on the same literal.
		synchronized ("con_groups.json") {
			try (InputStreamReader reader = new InputStreamReader(context.openFileInput("con_groups.json"))) {
				return new Gson().fromJson(reader, ConnectionGroupConfigurations.class);
			}
			catch (IOException | JsonIOException | JsonSyntaxException e) {
				Log.e("Cluster", "invalid or missing fallback configuration", e);
				return null;
			}
		}
	}

	public boolean isWhatsNewEnabled() {
		return getBoolean("WHATS_NEW_ENABLED", false);
	}

	public String getWhatsNewId() {
		return getStringOrNull("WHATS_NEW_ID");
	}

	public String getWhatsNewUrl() {
		// If the template or the version name is empty, the template is returned unchanged,
		// possibly null. Otherwise the <VERSION_NAME> token is substituted first, so a template
		// ending in <VERSION_NAME>/ with version 5.1 becomes …5.1/, and language placeholders are
		// filled after that.
		String whatsNewUrlTemplate = getStringOrNull("WHATS_NEW_URL");
		String version = ContextUtils.getVersionName(false);

		if (TextUtils.isEmpty(whatsNewUrlTemplate) || TextUtils.isEmpty(version)) {
			return whatsNewUrlTemplate;
		}

		whatsNewUrlTemplate = whatsNewUrlTemplate.replace("<VERSION_NAME>", version);
		return UrlRequest.replaceLanguagePlaceholders(context, whatsNewUrlTemplate);
	}

	public int getTakeMeThereMaxItemCount() {
		// Reads the store directly rather than going through the inherited getInt, with 5 as the
		// fallback.
		return store.getInt("TAKEMETHERE_MAX_ITEM_COUNT", 5);
	}

	public boolean isOptionsUpdateImmediately() {
		return getBoolean("OPTIONS_UPDATE_IMMEDIATELY", false);
	}

	public boolean isMapRouteShowLocationMarkerOnTop() {
		return getBoolean("MAP_ROUTE_SHOW_LOCATION_MARKER_ON_TOP", false);
	}

	public boolean isStationTableHeaderShowLocationIcon() {
		return getBoolean("STATION_TABLE_HEADER_SHOW_LOCATION_ICON", false);
	}

	public String getBikeProfileHeightUrl() {
		return getString("BIKE_PROFILE_HEIGHT_URL", "");
	}

	/**
	 * Station table tabs are shown when STATION_TABLE_TABS lists any tab.
	 */
	public boolean isStationTableTabsEnabled() {
		// A value that is only whitespace counts as listing no tab.
		String tabs = getStringOrNull("STATION_TABLE_TABS");
		return tabs != null && !tabs.trim().isEmpty();
	}

	public boolean hideConnectionSearchButtons() {
		return getBoolean("HIDE_CONNECTION_SEARCH_BUTTONS", false);
	}

	public boolean isShareEnabled() {
		// Sharing is on unless SHARE_ENABLED is set to false.
		return getBoolean("SHARE_ENABLED", true);
	}

	public boolean showExpandableLines() {
		return getBoolean("LOCATION_EXPANDABLE_LINES", false);
	}

	public boolean hideStationBoardButton() {
		return getBoolean("HIDE_STATIONBOARD_BUTTON", false);
	}

	public boolean isDepartureSearchDisabled() {
		return getBoolean("DISABLE_DEPARTURE_SEARCH", false);
	}

	public boolean useMessageMapping() {
		return getBoolean("USE_MESSAGE_MAPPING", false);
	}

	/**
	 * Dates in ticket texts are shown as YYYY-MM-DD hh:mm when ISO_DATE_FORMAT is on, otherwise as
	 * DD.MM.YY hh:mm:ss.
	 */
	public boolean isIsoDateFormat() {
		return getBoolean("ISO_DATE_FORMAT", false);
	}

	/**
	 * Whether the version information of the offline timetable is shown (SHOW_OFFLINE_INFO, on
	 * unless configured otherwise).
	 */
	public boolean showOfflineInfo() {
		return getBoolean("SHOW_OFFLINE_INFO", true);
	}
}
