/*
 * Keeps a process-wide index of network map plans and groups, loaded from a bundled asset, the
 * key-value store or the server. The static helpers create the singleton on first use. load fills
 * the in-memory lists from local data only while the plan list is empty. download fetches the
 * index from the configured URL, replaces the lists, and saves the document and a minute
 * timestamp. NetworkMapLoadRunnable calls load and then download, either on a new thread or on the
 * caller's thread, while the lists stay locked on themselves when replaced and when queried.
 */
package de.talnolor.maps.livemap;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import de.talnolor.app.AppConfig2;
import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.cache.KeyValueStore;
import de.talnolor.cache.StorageManager;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.callback.ChangeCallback;
import de.talnolor.data.request.RequestErrorCode;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.maps.hint.OfflineTileSet;
import de.talnolor.maps.hint.OfflineTileSetInfo;
import de.talnolor.net.HttpClientFactory;
import de.talnolor.net.UrlRequest;
import de.talnolor.utils.StreamUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Manages the index of all available network maps and their groups.
 * The index is read from the assets file or the key value store first and is updated from the server later.
 * The downloaded index, the download time and error messages are saved to the key value store.
 */
public class NetworkMapManager {
	private static NetworkMapManager instance;
	private KeyValueStore store;
	private Context context;
	/**
	 * Replaced by the union of all plan tags each time a parse gets through the plan loop; the
	 * field is static, so it is shared across instances.
	 */
	private static Set<String> hashes = new HashSet<>();

	private final List<OfflineTileSet> plans;
	private final List<OfflineTileSetInfo> groups;

	static NetworkMapManager getInstance(Context context) {
		if (instance == null) {
			// Built from the application context, so the singleton does not hold on to an activity
			// or another short-lived context.
			instance = new NetworkMapManager(context.getApplicationContext());
		}
		return instance;
	}

	public static void loadAsync(@NonNull Context context, @Nullable ChangeCallback refresh,
			boolean forceRefresh) {
		// An empty or missing server URL setting turns loading off entirely, and the callback is
		// not invoked.
		if (AppConfig2.getInstance3().getString("NETWORKMAP_SERVER_URL", "").isEmpty()) {
			return;
		}

		// load and download run on a new thread, so the callback methods are called from that
		// thread.
		new Thread(new NetworkMapLoadRunnable(context, refresh, forceRefresh)).start();
	}

	public static void loadSync(@NonNull Context context, @Nullable ChangeCallback refresh,
			boolean forceRefresh) {
		if (AppConfig2.getInstance3().getString("NETWORKMAP_SERVER_URL", "").isEmpty()) {
			return;
		}
		// Does the same work on the caller's thread, which blocks during the network fetch.
		new NetworkMapLoadRunnable(context, refresh, forceRefresh).run();
	}

	public static List<OfflineTileSet> getPlans(@NonNull Context context, @Nullable String region) {
		return getPlans(context, region, null);
	}

	public static List<OfflineTileSet> getPlans(@NonNull Context context, @Nullable String region, @Nullable String tag) {
		return getInstance(context).findPlans(region, tag);
	}

	public static Map<String, OfflineTileSetInfo> getGroups(@NonNull Context context) {
		return getInstance(context).getGroupMap();
	}

	public static void clearCache(@NonNull Context context) {
		// Clears the whole store, including the saved document, error and download time; the
		// in-memory lists stay as they are.
		StorageManager.open("NETWORKMAPLIST").clear2();
	}

	private NetworkMapManager(Context context) {
		this.context = context;
		this.store = StorageManager.open("NETWORKMAPLIST");
		this.plans = new LinkedList<>();
		this.groups = new LinkedList<>();
	}

	private int getErrorCount() {
		// Counts the stored entries other than ERROR; a store holding ERROR and JSON_DATA gives 1.
		return this.store.size3() - (this.store.containsKey("ERROR") ? 1 : 0);
	}

	final void load() {
		// The bundled asset is read only when the store holds nothing besides an error message and
		// no plans are loaded yet.
		if (this.getErrorCount() == 0 && this.plans.size() == 0) {
			BufferedReader in = null;
			try {
				in = new BufferedReader(new InputStreamReader(
						context.getAssets().open("tiles/networkmaps.json")));
				StringBuilder doc = new StringBuilder();
				String inputLine;
				while ((inputLine = in.readLine()) != null) {
					doc.append(inputLine);
				}
				// Any read or parse failure is swallowed, which leaves the lists as they were.
				this.parseIndex(new JSONObject(doc.toString()));
			} catch (Exception e) {
				// do nothing
			} finally {
				StreamUtils.closeQuietly(in);
			}
		} else if (this.store.containsKey("JSON_DATA") &&
				this.plans.size() == 0) {
			try {
				// Uses the document saved by an earlier download or migration; a parse failure
				// keeps the lists empty.
				this.parseIndex(new JSONObject(this.store.get("JSON_DATA")));
			} catch (Exception e) {
				// do nothing
			}
		} else if (this.store.containsKey("MEDIA_LINE_NETWORK_DOC1")) {
			// Old numbered entries are rewritten into JSON_DATA but not parsed in this call; a
			// later load with empty plans reads them.
			this.migrateLegacyData();
		}
	}

	void download(ChangeCallback refresh, boolean forceRefresh) {
		// Don't even try to establish a connection if offline only is active
		if (AppConfig2.getInstance3().getBoolean("OFFLINE_ONLY", false)) {
			if (refresh != null) {
				refresh.onSuccess();
			}
			return;
		}

		if (!AppConfig2.getInstance3().getFlag("NETWORKMAP_SERVER_URL")) {
			return;
		}

		boolean needsDownload = true;
		String resource = AppConfig2.getInstance3().getString("NETWORKMAP_SERVER_URL", null);
		resource = UrlRequest.replaceLanguagePlaceholders(context, resource);

		try {
			// Holds the TalnolorDateTime minute value stored after the last successful download.
			long lastdbtimestart = 0L;
			if (this.store.containsKey("onlinedownloadtime")) {
				lastdbtimestart = Long.parseLong(this.store.get("onlinedownloadtime"));
			}

			URL url = new URL(resource);
			HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
			long date = urlConnection.getLastModified();

			TalnolorDateTime updateDate = new TalnolorDateTime(new Date(date));
			// The download is skipped only when the stored minute value is greater than the
			// Last-Modified minutes, for example stored 1000 against 990. Equal values still
			// download, and forceRefresh always does. Any failure in this block leaves
			// needsDownload true, so the fetch is still tried.
			if (lastdbtimestart > updateDate.getMinutes() && !forceRefresh) {
				needsDownload = false;
			}
		} catch (Exception e) {
			// Do nothing
		}

		if (!needsDownload) {
			return;
		}

		try {
			byte[] data = HttpClientFactory.create(this.context).fetch(resource);
			// A body that is not a JSON object throws on the next line and is handled by the
			// generic catch, so the saved document is not replaced.
			String doc = new String(data, "UTF-8");
			this.parseIndex(new JSONObject(doc));
			if (refresh != null) {
				refresh.onSuccess();
			}
			this.store.putString2("JSON_DATA", doc);
			// The timestamp is saved as a minute value so the next call can compare it with the
			// server's Last-Modified minutes above.
			this.store.putString2("onlinedownloadtime", Integer.toString(new TalnolorDateTime().getMinutes()));
			this.store.remove2("ERROR");
		} catch (TalnolorNetworkException e) {
			// Looks up a string resource named after the HTTP status, so status 404 gives
			// haf_error_inet_404; when none exists, getIdentifier returns 0 and no error text is
			// stored.
			int resId = this.context.getResources().getIdentifier(
					"haf_error_inet_" + e.getStatusCode(), "string",
					this.context.getApplicationInfo().packageName);
			if (resId != 0) {
				this.store.putString2("ERROR",
						this.context.getResources().getString(resId));
			}
			if (refresh != null) {
				// Every network failure is reported as DEVICE_OFFLINE, whatever its status code.
				refresh.onError(new RequestErrorInfo(RequestErrorCode.DEVICE_OFFLINE, null));
			}
		} catch (Exception e) {
			// Any other failure stores the exception message, which may be null.
			this.store.putString2("ERROR", e.getMessage());
			if (refresh != null) {
				refresh.onError(new RequestErrorInfo(RequestErrorCode.RESULT_INVALID, e.getMessage()));
			}
			Log.i("NetworkMapManager", "Error loading network map index: " + e.toString());
		}
	}

	/**
	 * Builds new lists first and swaps them in under lock, so readers see either the old index or
	 * the new one. Entries parsed before an exception still replace the current lists.
	 */
	private void parseIndex(JSONObject doc) {
		List<OfflineTileSet> p = new LinkedList<>();
		List<OfflineTileSetInfo> g = new LinkedList<>();

		if (doc != null) {
			try {
				Set<String> tempSet = new HashSet<>();
				JSONArray plansJson = doc.optJSONArray("plans");
				if (plansJson != null) {
					for (int i = 0; i < plansJson.length(); i++) {
						JSONObject curPlan = plansJson.getJSONObject(i);
						OfflineTileSet curSet = new OfflineTileSet(this.context, curPlan.toString());
						if (curSet.hasUri() && !curSet.isReady()) {
							curSet.deleteFiles();
						}
						if (curPlan.has("hash")) {
							curPlan.put("currenthash",
									curPlan.optString("hash"));
						}
						p.add(curSet);
						tempSet.addAll(curSet.getTags());
					}
				}

				hashes = tempSet;

				JSONArray groupJson = doc.optJSONArray("groups");
				if (groupJson != null) {
					for (int i = 0; i < groupJson.length(); i++) {
						String node;
						// A group entry may be a plain string or an object; an object is passed on
						// in its string form.
						if (groupJson.optJSONObject(i) == null) {
							node = groupJson.optString(i);
						} else {
							node = groupJson.optJSONObject(i).toString();
						}
						g.add(new OfflineTileSetInfo(this.context, node));
					}
				}
			} catch (Exception e) {
				// ignore exception
			}
		}

		// store
		synchronized (this.plans) {
			this.plans.clear();
			this.plans.addAll(p);
		}
		synchronized (this.groups) {
			this.groups.clear();
			this.groups.addAll(g);
		}
	}

	private void migrateLegacyData() {
		// migration from old store to new store
		JSONObject root = new JSONObject();
		JSONArray plansJson = new JSONArray();
		int i = 1;
		// Reads numbered keys from 1 until the first missing one; with DOC1 and DOC2 present and
		// DOC3 missing, it stops after two. A value that is not valid JSON stays in the store and
		// is not copied.
		do {
			String val = this.store.get("MEDIA_LINE_NETWORK_DOC" +
					i++);
			if (val == null) {
				break;
			}

			JSONObject curPlan = null;
			try {
				curPlan = new JSONObject(val);
			} catch (JSONException e) {
				// do nothing
			}
			if (curPlan != null) {
				plansJson.put(curPlan);
				// i was already incremented inside the get, so i - 1 is the key just read.
				this.store.remove2("MEDIA_LINE_NETWORK_DOC" +
						(i - 1));
			}
		} while (true);

		JSONArray groupJson = new JSONArray();
		i = 1;
		do {
			String val = this.store.get("MEDIA_LINE_NETWORK_GROUP" +
					i++);
			if (val == null) {
				break;
			}

			JSONObject curGroup = null;
			try {
				curGroup = new JSONObject(val);
			} catch (JSONException e) {
				// do nothing
			}
			if (curGroup != null) {
				groupJson.put(curGroup);
				this.store.remove2("MEDIA_LINE_NETWORK_GROUP" +
						(i - 1));
			}
		} while (true);

		try {
			root.putOpt("plans", plansJson);
			root.putOpt("groups", groupJson);
			// JSON_DATA is written even when both arrays are empty.
			this.store.putString2("JSON_DATA", root.toString());
		} catch (Exception e) {
			// do nothing
		}
	}

	private Map<String, OfflineTileSetInfo> getGroupMap() {
		Map<String, OfflineTileSetInfo> result = new HashMap<>();
		synchronized (this.groups) {
			for (OfflineTileSetInfo group : this.groups) {
				// Groups with the same name overwrite each other, and the last one in the list
				// wins.
				result.put(group.getName(), group);
			}
		}

		return result;
	}

	private List<OfflineTileSet> findPlans(String region, String searchedTag) {
		List<OfflineTileSet> list = new LinkedList<>();
		synchronized (this.plans) {
			for (OfflineTileSet plan : this.plans) {
				boolean filterSatisfied = true;
				if (searchedTag != null) {
					// Both filters must match, and a null tag or region skips that filter; a null
					// region with tag x returns every plan tagged x.
					filterSatisfied = plan.getTags().contains(searchedTag);
				}
				if (region != null && !region.equals(plan.getGroup())) {
					filterSatisfied = false;
				}

				if (filterSatisfied) {
					list.add(plan);
				}
			}
		}
		return list;
	}
}
