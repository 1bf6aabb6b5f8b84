/*
 * Refreshes saved locations and connections against the server and keeps the favorite stores in
 * step. Lookups go through RequestHelper.queryWithParams, which returns one HistoryUpdate per key
 * with a state: UPDATE carries a replacement location, BROKEN marks one to drop, and VALID is left
 * alone. For UPDATE, updateStoredLocation swaps the stored place favorite for one built from the
 * new location. For BROKEN, the favorite is deleted and the request slot is set to null.
 * Connection methods keep a copy taken before any change and hand it to Favorites to replace or
 * unset the stored connection.
 */
package de.talnolor.utils;

import android.content.Context;

import de.talnolor.data.TalnolorDataTypes.RevitalisationState;
import de.talnolor.data.HistoryUpdate;
import de.talnolor.data.Location2;
import de.talnolor.data.favorites.BaseFavoriteStore;
import de.talnolor.data.favorites.ConnectionItem;
import de.talnolor.data.favorites.FavoriteLocationStore;
import de.talnolor.data.favorites.FavoriteStore;
import de.talnolor.data.favorites.Favorites;
import de.talnolor.data.favorites.PlaceFavorite;
import de.talnolor.data.location.TakeMeThereItem;
import de.talnolor.data.location.TakeMeThereManager;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.hybrid.StationBoardRequest;
import de.talnolor.net.HttpClient;
import de.talnolor.net.HttpClientFactory;
import de.talnolor.net.RequestHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class LocationRevitalizer {

	/**
	 * Read and written as ConnectionItem entries by updateStoredConnection.
	 */
	private final FavoriteStore primaryStore;
	/**
	 * Read and written as PlaceFavorite entries; updateStoredLocation casts what it returns.
	 */
	private final FavoriteStore secondaryStore;

	public LocationRevitalizer(FavoriteStore primary, FavoriteStore secondary) {
		primaryStore = primary;
		secondaryStore = secondary;
	}

	/**
	 * Default wiring: BaseFavoriteStore as primary, FavoriteLocationStore as secondary.
	 */
	public LocationRevitalizer() {
		this(new BaseFavoriteStore(), new FavoriteLocationStore());
	}

	/**
	 * Replaces the place favorite stored under key with one built from newver, keeping the old
	 * marked flag and timestamp. Does nothing when currentLocation is null or key has no entry.
	 * newver is changed in place: stationBoard copies the current name onto it, and rp copies the
	 * current original name as alias, each only when that name is non-empty.
	 */
	public void updateStoredLocation(String key, Location2 currentLocation, Location2 newver, boolean stationBoard, boolean rp) {

		PlaceFavorite pf = (PlaceFavorite) secondaryStore.getItem(key);

		if (currentLocation != null && pf != null) {

			boolean isMarked = pf.isMarked();
			long timestamp = pf.getTimestamp();

			if (currentLocation.getName() != null && !currentLocation.getName().isEmpty()) {
				if (stationBoard)
					newver.setName(currentLocation.getName());
			}
			if (currentLocation.getOriginalName() != null && !currentLocation.getOriginalName().isEmpty()) {
				if (rp)
					newver.setNameWithAlias(currentLocation.getOriginalName());
			}

			PlaceFavorite npf = new PlaceFavorite(newver);
			npf.setTimestamp(timestamp);
			npf.setMarked(isMarked);

			// The old entry goes first, so when newver yields the same key the check below finds
			// nothing and saves it. When the new key belongs to another stored favorite, that one
			// is kept and the old entry is only dropped.
			secondaryStore.removeItem(key);

			// avoid saving an entry whose key is already present
			if (secondaryStore.getItem(npf.getKey()) == null) {
				secondaryStore.saveItem(npf);
			}

		}

	}

	/**
	 * Swaps the location inside the TakeMeThere item under key and stores the item again under its
	 * name. Precondition: key must name an existing item.
	 */
	public void updateLocationEntry(String key, Location2 newver) {

		TakeMeThereItem currentLocation = TakeMeThereManager.getInstance().getItem(key);
		currentLocation.setLocation(newver);

		TakeMeThereManager.getInstance().replaceItem(currentLocation.getName(), currentLocation);
	}

	/**
	 * Carries the current non-empty name over to newver and sets newver as start. A null item is
	 * returned as null, but currentLocation must not be null.
	 */
	public ConnectionRequest applyDeparture(ConnectionRequest item, Location2 currentLocation, Location2 newver) {

		if (currentLocation.getName() != null && !currentLocation.getName().isEmpty()) {
			newver.setName(currentLocation.getName());
		}

		if (item != null) {
			item.setStartLocation(newver);
		}

		return item;
	}

	/**
	 * Same as applyDeparture, but newver becomes the target.
	 */
	public ConnectionRequest applyArrival(ConnectionRequest item, Location2 currentLocation, Location2 newver) {

		if (currentLocation.getName() != null && !currentLocation.getName().isEmpty()) {
			newver.setName(currentLocation.getName());
		}

		if (item != null) {
			item.setTarget(newver);
		}

		return item;
	}

	/**
	 * Same again, placing newver at via position index.
	 */
	public ConnectionRequest applyVia(ConnectionRequest item, Location2 currentLocation, Location2 newver, int index) {

		if (currentLocation.getName() != null && !currentLocation.getName().isEmpty()) {
			newver.setName(currentLocation.getName());
		}

		if (item != null) {
			item.setViaLocation(index, newver);
		}

		return item;
	}

	/**
	 * Rewrites a stored connection only when its key changed. If key differs from the key of a
	 * ConnectionItem built from item, and primaryStore has an entry under key, that entry is
	 * replaced by the new item with its timestamp, marked and favorite flags copied over. Equal
	 * keys or no stored entry leave the store untouched.
	 */
	public void updateStoredConnection(String key, ConnectionRequest item) {

		final boolean isFavorite = Favorites.isFavorite(item, true);
		ConnectionItem cit = new ConnectionItem(item, isFavorite, true);
		boolean isMarked = false;
		long timestamp = 0;

		if (!key.equals(cit.getKey())) {
			ConnectionItem current = (ConnectionItem) primaryStore.getItem(key);
			if (current != null) {
				isMarked = current.isMarked();
				timestamp = current.getTimestamp();

				boolean isFav = current.isFavorite();

				cit.setTimestamp(timestamp);
				cit.setMarked(isMarked);
				cit.setFavorite(isFav);

				primaryStore.removeItem(key);

				primaryStore.saveItem(cit);
			}

		}

	}

	/**
	 * Deletes key from secondaryStore, the store holding place favorites; the BROKEN branches use
	 * it to drop locations.
	 */
	public void removeFromPrimaryStore(String key) {
		secondaryStore.removeItem(key);
	}

	/**
	 * Deletes key from primaryStore, the connection store.
	 */
	public void removeFromSecondaryStore(String key) {
		primaryStore.removeItem(key);
	}

	public void removeLocationEntry(String key) {
		TakeMeThereManager.getInstance().removeItem(key);
	}

	/**
	 * Looks up start, target and each non-null via of con in one server query, writes updated or
	 * broken locations straight into con, and returns that same object. Map keys are a role prefix
	 * plus the location's unique key, so each answer can be routed back to its slot. VALID answers
	 * change nothing.
	 */
	public ConnectionRequest revitalizeConnection(ConnectionRequest con,
												  Context ctx) {

		boolean broken = false;

		// Snapshot taken before any setter runs, so Favorites below can find the stored connection
		// by its old locations.
		ConnectionRequest copiedConnection = new ConnectionRequest(con);

		boolean updated = false;

		HashMap<String, Location2> locations = new HashMap<>();

		HttpClient client = HttpClientFactory.create(ctx);

		locations.put("rp_start$$" + con.getStartLocation().getUniqueKey(),
				con.getStartLocation());
		locations.put("rp_target$$" + con.getTarget().getUniqueKey(),
				con.getTarget());

		// via keys carry the via index in front of the separator
		for (int i = 0; i < con.getViaCount(); i++) {
			if (con.getViaLocation(i) != null) {
				locations.put("rp_via$$" + i + "§" + con.getViaLocation(i).getUniqueKey(),
						con.getViaLocation(i));
			}
		}

		Vector<HistoryUpdate> updates = RequestHelper.queryWithParams(ctx, locations, client, null);
		// The client serves only this one query and is cancelled once its results are back.
		client.cancel();

		for (HistoryUpdate update : updates) {
			if (update.getState() != RevitalisationState.VALID) {
				if (update.getState() == RevitalisationState.UPDATE) {
					if (update.getKey().startsWith("rp_start$$")) {
						updateStoredLocation(new PlaceFavorite(con.getStartLocation()).getKey(),
								con.getStartLocation(), update.getLocation(), false, true);
						con.setStartLocation(update.getLocation());
					} else if (update.getKey().startsWith("rp_target$$")) {
						updateStoredLocation(new PlaceFavorite(con.getTarget()).getKey(),
								con.getTarget(), update.getLocation(), false, true);
						con.setTarget(update.getLocation());
					} else if (update.getKey().startsWith("rp_via$$")) {

						// Example: key rp_via$$2§abc drops the prefix to give 2§abc, then
						// splitting on § gives 2, so the via index is 2.
						int index = Integer.valueOf(update.getKey().replace("rp_via$$", "").split("§")[0]);

						updateStoredLocation(new PlaceFavorite(con.getViaLocation(index)).getKey(),
								con.getViaLocation(index), update.getLocation(), false, true);
						con.setViaLocation(index, update.getLocation());
					}
					// Set for any UPDATE, even one whose key matches no prefix.
					updated = true;
				} else if (update.getState() == RevitalisationState.BROKEN) {


					// A broken location loses its place favorite, and its slot in con becomes
					// null.
					if (update.getKey().startsWith("rp_start$$")) {
						removeFromPrimaryStore(new PlaceFavorite(con.getStartLocation()).getKey());
						con.setStartLocation(null);
					} else if (update.getKey().startsWith("rp_target$$")) {
						removeFromPrimaryStore(new PlaceFavorite(con.getTarget()).getKey());
						con.setTarget(null);
					} else if (update.getKey().startsWith("rp_via$$")) {
						int index = Integer.valueOf(update.getKey().replace("rp_via$$", "").split("§")[0]);

						removeFromPrimaryStore(new PlaceFavorite(con.getViaLocation(index)).getKey());
						con.setViaLocation(index, null);
					}

					broken = true;
				}

			}
		}

		// A broken location outranks updates: the old connection is unset as favorite rather than
		// replaced by the updated one.
		if (broken) {

			Favorites.setFavoriteConnection(copiedConnection, false);

		} else if (updated) {

			Favorites.replaceConnection(copiedConnection, con);

		}

		return con;
	}

	/**
	 * Applies already fetched updates to a station board request. Each update's key must be a key
	 * of the map, which supplies the location that was asked about. UPDATE refreshes the stored
	 * favorite and makes the new location the request's start. BROKEN deletes the favorite of the
	 * start location as it was before this call. currentRequest is changed in place and returned.
	 */
	public StationBoardRequest revitalizeLocations(List<HistoryUpdate> updates,
												   HashMap<String, Location2> loactions, StationBoardRequest currentRequest) {

		StationBoardRequest copiedRequest = new StationBoardRequest(currentRequest);

		for (HistoryUpdate item : updates) {

			Location2 currentLocation = loactions.get(item.getKey());
			PlaceFavorite favorite = new PlaceFavorite(currentLocation);
			if (item.getState() == RevitalisationState.UPDATE) {
				Location2 newLocation = item.getLocation();
				updateStoredLocation(favorite.getKey(), currentLocation, newLocation, false, true);

				currentRequest.setStartLocation(newLocation);

			} else if (item.getState() == RevitalisationState.BROKEN) {

				PlaceFavorite brokenLocation = new PlaceFavorite(copiedRequest.getStartLocation());
				removeFromPrimaryStore(brokenLocation.getKey());

			}
		}

		return currentRequest;
	}

	/**
	 * Applies already fetched updates to a connection request, synchronized on this instance.
	 * Updates are skipped while the pre-call copy lacks a start or target. UPDATE answers are
	 * matched to start, target or vias by unique key and written into currentRequest. BROKEN
	 * answers clear the matching slot and drop its place favorite.
	 */
	public synchronized ConnectionRequest revitalizeConnectionLocations(List<HistoryUpdate> updates,
																		HashMap<String, Location2> loactions, ConnectionRequest currentRequest,
																		Context ctx) {

		boolean needToRev = false;
		boolean hasBroken = false;
		ConnectionRequest copiedRequest = new ConnectionRequest(currentRequest);

		for (HistoryUpdate item : updates) {

			Location2 currentLocation = loactions.get(item.getKey());
			PlaceFavorite favorite = new PlaceFavorite(currentLocation);
			if (item.getState() == RevitalisationState.UPDATE && copiedRequest.getStartLocation() != null && copiedRequest.getTarget() != null) {

				needToRev = true;
				Location2 newLocation = item.getLocation();

				if (copiedRequest.getStartLocation().getUniqueKey().equals(currentLocation.getUniqueKey())) {
					currentRequest.setStartLocation(newLocation);
				} else if (copiedRequest.getTarget().getUniqueKey().equals(currentLocation.getUniqueKey())) {
					currentRequest.setTarget(newLocation);
				} else {
					for (int i = 0; i < copiedRequest.getViaCount(); i++) {

						if (copiedRequest.getViaLocation(i) != null) {
							if (copiedRequest.getViaLocation(i).getUniqueKey().equals(currentLocation.getUniqueKey())) {
								currentRequest.setViaLocation(i, newLocation);
							}
						}
					}
				}

				updateStoredLocation(favorite.getKey(), currentLocation, newLocation, false, true);
			} else if (item.getState() == RevitalisationState.BROKEN && copiedRequest.getStartLocation() != null && copiedRequest.getTarget() != null) {

				// Matched with ==, so this holds only when the map value is the very object the
				// copy returns, unlike the unique-key match used for updates.
				if (copiedRequest.getStartLocation() == currentLocation) {
					PlaceFavorite tempLocation = new PlaceFavorite(copiedRequest.getStartLocation());
					removeFromPrimaryStore(tempLocation.getKey());
					currentRequest.setStartLocation(null);
				} else if (copiedRequest.getTarget() == currentLocation) {
					PlaceFavorite tempLocation = new PlaceFavorite(copiedRequest.getTarget());
					removeFromPrimaryStore(tempLocation.getKey());
					currentRequest.setTarget(null);
				} else {

					for (int i = 0; i < copiedRequest.getViaCount(); i++) {
						if (copiedRequest.getViaLocation(i) != null) {
							if (copiedRequest.getViaLocation(i) == currentLocation) {
								PlaceFavorite tempLocation = new PlaceFavorite(copiedRequest.getViaLocation(i));
								removeFromPrimaryStore(tempLocation.getKey());
								currentRequest.setViaLocation(i, null);
							}
						}
					}
				}
				hasBroken = true;
			}
		}

		// With any broken slot, the copy goes through revitalizeConnection for a fresh query and
		// is then unset as favorite. With no broken slot but some updates, the stored connection
		// is replaced by the updated request.
		if (hasBroken) {
			revitalizeConnection(copiedRequest, ctx);
			Favorites.setFavoriteConnection(copiedRequest, false);

		} else if (needToRev)
			Favorites.replaceConnection(copiedRequest, currentRequest);

		return currentRequest;
	}

	/**
	 * Refreshes a single location only when it is stored as a place favorite; otherwise it is
	 * returned unchanged. Here the map key is the bare unique key, with no role prefix. Returns
	 * the new location on UPDATE, null on BROKEN, and the input when no update changes it.
	 */
	public Location2 revitalizeLocation(Location2 location, Context ctx, boolean stationBoard) {

		Location2 currentLocation = location;

		if (secondaryStore.getItem(new PlaceFavorite(location).getKey()) != null) {
			HashMap<String, Location2> locations = new HashMap<>();
			HttpClient client = HttpClientFactory.create(ctx);

			locations.put(location.getUniqueKey(), location);
			Vector<HistoryUpdate> updates = RequestHelper.queryWithParams(ctx, locations, client,
					null);
			client.cancel();

			for (HistoryUpdate item : updates) {
				if (item.getState() == RevitalisationState.UPDATE) {
					Location2 newLocation = item.getLocation();

					// stationBoard decides whether the old display name is copied onto the new
					// location.
					updateStoredLocation(new PlaceFavorite(currentLocation).getKey(), currentLocation,
							newLocation, stationBoard, true);

					currentLocation = item.getLocation();
				} else if (item.getState() == RevitalisationState.BROKEN) {
					PlaceFavorite brokenLocation = new PlaceFavorite(currentLocation);
					removeFromPrimaryStore(brokenLocation.getKey());
					currentLocation = null;
				}
			}
		}

		return currentLocation;
	}
}
