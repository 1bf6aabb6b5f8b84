/*
 * Holds one live map's user settings in memory and persists them to a key-value store named after
 * the settings id. The constructor picks the initial position mode from the map's configured
 * modes, and setProducts must run before loadSettings for stored product choices to apply. Enum
 * settings are stored by ordinal and products by id, joined with '|'. Any exception during store
 * access is caught and ignored, leaving fields as they were. Listeners hear of changes only when
 * notifyListener is called.
 */
package de.talnolor.maps.hint;

import android.content.Context;
import android.text.TextUtils;

import de.talnolor.cache.KeyValueStore;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.maps.pojo.LiveMap;
import de.talnolor.maps.pojo.LiveMapProduct;
import de.talnolor.utils.TextUtils2;

import java.util.LinkedList;
import java.util.List;

public class LiveMapSettings {

	/**
	 * Suffix of the store name, so each id keeps separate settings.
	 */
	private String settingsId;
	private LiveMapListener listener;
	/**
	 * The default CALC is kept when the live map lists no recognised mode.
	 */
	private TalnolorDataTypes.ZugPosMode zugPosMode = TalnolorDataTypes.ZugPosMode.CALC;
	private boolean networkLayer = true;
	private List<LiveMapProduct> products;
	private LineNumberMode lineNumberMode = LineNumberMode.NotAvailable;
	private TrainsWithoutRtMode trainsWithoutRt = TrainsWithoutRtMode.NotAvailable;
	/**
	 * Stays null until a stored value is loaded, so callers can tell 'never saved' apart from
	 * false.
	 */
	private Boolean livemapEnabled;
	private LiveMap liveMap;
	private MapConfig settingsStore;

	public LiveMapSettings(String id, LiveMap livemap, MapConfig settingsStore) {
		settingsId = id;
		liveMap = livemap;

		// The first recognised configured mode becomes the initial mode; e.g. ["REPORT_ONLY",
		// "CALC"] starts with REPORT_ONLY.
		TalnolorDataTypes.ZugPosMode[] modes = parseZugPosModes();
		if (modes != null && modes.length > 0) {
			zugPosMode = modes[0];
		}
		this.settingsStore = settingsStore;
	}

	/**
	 * Maps the live map's mode strings to enum values in list order, trimming whitespace and
	 * skipping unknown strings; returns an empty array when there is no live map or no list.
	 */
	public TalnolorDataTypes.ZugPosMode[] parseZugPosModes() {
		List<String> zugPosModeStrings = liveMap != null ? liveMap.getZugposModes() : null;
		List<TalnolorDataTypes.ZugPosMode> modes = new LinkedList<>();
		if (zugPosModeStrings != null) {
			for (String s : zugPosModeStrings) {
				s = s.trim();
				if ("CALC".equals(s)) {
					modes.add(TalnolorDataTypes.ZugPosMode.CALC);
				} else if ("CALC_FOR_REPORT_START".equals(s)) {
					modes.add(TalnolorDataTypes.ZugPosMode.CALC_FOR_REPORT_START);
				} else if ("REPORT_ONLY".equals(s)) {
					modes.add(TalnolorDataTypes.ZugPosMode.REPORT_ONLY);
				}
			}
		}
		return modes.toArray(new TalnolorDataTypes.ZugPosMode[modes.size()]);
	}

	public TalnolorDataTypes.ZugPosMode getZugPosMode() {
		return zugPosMode;
	}

	public void setZugPosMode(TalnolorDataTypes.ZugPosMode zugPosMode) {
		this.zugPosMode = zugPosMode;
	}

	public boolean isNetworkLayer() {
		return networkLayer;
	}

	public void setNetworkLayer(boolean networkLayer) {
		this.networkLayer = networkLayer;
	}

	public List<LiveMapProduct> getProducts() {
		return products;
	}

	/**
	 * ORs the bit values of enabled products; e.g. enabled products with bits 1 and 4 give 5, and
	 * a null list gives 0.
	 */
	public int getProductBits() {
		int ret = 0;
		if (products != null) {
			for (LiveMapProduct p : products) {
				if (p.getEnabled()) {
					ret |= p.getProdBitsDecimal();
				}
			}
		}
		return ret;
	}

	/**
	 * Unlike getProductBits, ignores the enabled flag and includes each product whose minimum zoom
	 * is unset or at most the given zoom; e.g. zoom 12 includes a product with minimum 10 but not
	 * one with 14.
	 */
	public int getProductBitsForZoom(float fZoomToSet) {
		int ret = 0;
		if (products != null) {
			for (LiveMapProduct p : products) {
				if (p.getMinZoomlevel() == null || p.getMinZoomlevel() <= fZoomToSet) {
					ret |= p.getProdBitsDecimal();
				}
			}
		}
		return ret;
	}

	/**
	 * Stores clones of the given products, so enabled-flag changes made here do not touch the
	 * caller's objects; null keeps the current list.
	 */
	public void setProducts(List<LiveMapProduct> products) {
		if (products != null) {
			this.products = new LinkedList<>();
			for (LiveMapProduct p : products) {
				this.products.add(p.clone());
			}
		}
	}

	public LineNumberMode getLineNumberMode() {
		return lineNumberMode;
	}

	public void setLineNumberMode(LineNumberMode lineNumberMode) {
		this.lineNumberMode = lineNumberMode;
	}

	public TrainsWithoutRtMode getTrainsWithoutRt() {
		return trainsWithoutRt;
	}

	public void setTrainsWithoutRt(TrainsWithoutRtMode trainsWithoutRt) {
		this.trainsWithoutRt = trainsWithoutRt;
	}

	public void setListener(LiveMapListener listener) {
		this.listener = listener;
	}

	/**
	 * The setters do not call the listener, so callers must invoke this after changing settings.
	 */
	public void notifyListener() {
		if (listener != null) {
			listener.onChanged();
		}
	}

	/**
	 * Writes every setting except the enabled flag, which only saveLivemapEnabled stores; ctx is
	 * not used.
	 */
	public void saveSettings(Context ctx) {
		try {
			KeyValueStore prefs = PreferencesHelper.openPreferences(settingsStore, "livemapsettings_" + settingsId);

			// Ordinals are stored, so reordering enum constants changes the meaning of saved
			// values.
			prefs.putString2("zugposmode", zugPosMode.ordinal() + "");
			prefs.putString2("networklayer", networkLayer + "");

			// Only enabled products with a non-empty id are saved, by id.
			List<String> prodToStore = new LinkedList<>();
			if (products != null) {
				for (LiveMapProduct p : products) {
					if (p.getEnabled() && !TextUtils.isEmpty(p.getId())) {
						prodToStore.add(p.getId());
					}
				}
			}
			prefs.putString2("productbits", "" + TextUtils2.join(prodToStore.toArray(new String[0]), "|"));

			prefs.putString2("linenumber", lineNumberMode.ordinal() + "");
			prefs.putString2("trinaswithoutrt", trainsWithoutRt.ordinal() + "");
		} catch (Exception e) {
		}
	}

	public void loadSettings(Context ctx) {
		try {
			// openPreferences clears the store when the map config hash has changed, so every key
			// is then missing and the current values remain.
			KeyValueStore prefs = PreferencesHelper.openPreferences(settingsStore, "livemapsettings_" + settingsId);

			if (prefs.containsKey("zugposmode")) {
				// A non-numeric or out-of-range value throws and ends the load, so keys after it
				// are not read.
				zugPosMode = TalnolorDataTypes.ZugPosMode.values()[Integer.parseInt(prefs.get("zugposmode"))];
			}
			if (prefs.containsKey("networklayer")) {
				networkLayer = Boolean.parseBoolean(prefs.get("networklayer"));
			}
			if (prefs.containsKey("productbits")) {
				String prodIds = prefs.get("productbits");
				// An empty stored list or a null product list leaves every product flag unchanged.
				if (!TextUtils.isEmpty(prodIds) && products != null) {
					String[] bits = TextUtils2.splitAny(prodIds, "|");
					// Each product is enabled exactly when its id appears in the stored list; e.g.
					// stored 'a|c' enables a and c and disables b.
					for (LiveMapProduct p : products) {
						boolean enabled = false;
						for (String prod : bits) {
							if (prod.equals(p.getId())) {
								enabled = true;
							}
						}
						p.setEnabled(enabled);
					}
				}
			}
			if (prefs.containsKey("linenumber")) {
				lineNumberMode = LineNumberMode.values()[Integer.parseInt(prefs.get("linenumber"))];
			}
			if (prefs.containsKey("trinaswithoutrt")) {
				trainsWithoutRt = TrainsWithoutRtMode.values()[Integer.parseInt(prefs.get("trinaswithoutrt"))];
			}
			if (prefs.containsKey("livemapenabled")) {
				livemapEnabled = Boolean.valueOf(prefs.get("livemapenabled"));
			}
		} catch (Exception e) {
		}
	}

	public Boolean getLivemapEnabled() {
		return livemapEnabled;
	}

	/**
	 * Written on its own, without saving the other settings or updating the in-memory field.
	 */
	public void saveLivemapEnabled(boolean enabled) {
		try {
			KeyValueStore prefs = PreferencesHelper.openPreferences(settingsStore, "livemapsettings_" + settingsId);
			prefs.putString2("livemapenabled", enabled + "");
		} catch (Exception e) {
		}
	}
}
