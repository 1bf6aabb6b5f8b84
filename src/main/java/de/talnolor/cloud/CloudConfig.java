/*
 * Holds the per-user cloud settings of the process in a single shared instance, which exists only
 * after init. storeUserInfo empties the table and fills it again: the organisation data first,
 * then each right whose name ends with a known suffix or equals one of four exact names. The push
 * id is kept apart from the table and is set through setId.
 */
package de.talnolor.cloud;

import android.support.annotation.NonNull;

import de.talnolor.cloud.cache.CloudConfigKey;

import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the cloud configuration derived from the rights of the logged-in user.
 */
public class CloudConfig {

	/**
	 * Configuration values by key.
	 */
	private final Hashtable<CloudConfigKey, String> values = new Hashtable<>();
    /**
     * clear sets it back to null.
     */
    private volatile String cacheKey;
	/**
	 * clear sets it to -1.
	 */
	private volatile long timestamp;

    /**
     * Null until setId runs; setId leaves it empty when no id can be read.
     */
    private String id;

	/**
	 * Private static instance.
	 */
	static private CloudConfig instance;

	/**
	 * Public method to get a static instance.
	 *
	 * @return {@link de.talnolor.cloud.CloudConfig}
	 */
	public static CloudConfig getInstance() {

		return CloudConfig.instance;
	}

	/**
	 * Creates the instance. CloudService.init calls it when it sets up the cloud service.
	 */
	static void init() {
		// Calling init again replaces the instance, so every stored value and id is lost.
		CloudConfig.instance = new CloudConfig();
	}

	/***
	 * Delete settings.
	 */
	public void clear() {
		values.clear();
		cacheKey = null;
		timestamp = -1;

	}

	/***
	 * Stores the organisation data and translates the given rights into configuration values.
	 *
	 * @param organisation String that contains organisation
	 * @param organisationId String that contains organisationId
	 * @param rights JSONObject that contains the rights of the user
	 * @throws JSONException
	 */
	public void storeUserInfo(@NonNull String organisation, @NonNull String organisationId, final JSONObject rights)
					throws JSONException {

        // clear stored rights
		clear();

        // store data
		values.put(CloudConfigKey.ORGANISATION, organisation);
		// Hashtable takes no null values, so a null organisation or organisationId throws
		// NullPointerException after clear has already emptied the table.
		values.put(CloudConfigKey.ORGANISATION_ID, organisationId);

		// get rights information
		if (rights != null) {

            // org.json gives null names for an object with no entries, so empty rights leave only
            // the two organisation values.
            final JSONArray names = rights.names();
            if (names != null) {

                // Names that match no branch are skipped without any error.
                for (int i = 0; i < names.length(); i++) {

                    // get key of the right
                    final String key = names.getString(i);

                    // get value of this key
                    final String value = rights.optString(key);

                    // Suffix matching ignores the prefix, so "x.y.features.historical_mode" and
                    // "z.features.historical_mode" both fill the same key. The first matching
                    // branch wins, and when several names share a suffix the one read last
                    // overwrites the rest. optString turns values that are not strings into text,
                    // so true is stored as "true".
                    if (key.endsWith(".features.historical_mode")) {

                        values.put(CloudConfigKey.FEATURES_HISTORICAL_MODE, value);

                    } else if (key.endsWith(".features.trainrun_overview")) {

                        values.put(CloudConfigKey.FEATURES_TRAINRUN_OVERVIEW, value);

                    } else if (key.endsWith(".features.trainrun_tracing")) {

                        values.put(CloudConfigKey.FEATURES_TRAINRUN_TRACING, value);

                    } else if (key.endsWith(".trainset_a_features.details")) {

                        values.put(CloudConfigKey.VIEW_TRAIN_DETAILS_A, value);

                    } else if (key.endsWith(".trainset_b_features.details")) {

                        values.put(CloudConfigKey.VIEW_TRAIN_DETAILS_B, value);

                    } else if (key.endsWith(".trainset_c_features.details")) {

                        values.put(CloudConfigKey.VIEW_TRAIN_DETAILS_C, value);

                    } else if (key.endsWith(".product_classes.fern")) {

                        values.put(CloudConfigKey.PRODUCT_CLASSES_FERN, value);

                    } else if (key.endsWith(".product_classes.ic_ec")) {

                        values.put(CloudConfigKey.PRODUCT_CLASSES_IC_EC, value);

                    } else if (key.endsWith(".product_classes.nah")) {

                        values.put(CloudConfigKey.PRODUCT_CLASSES_NAH, value);

                    } else if (key.endsWith(".product_classes.s_bahn")) {

                        values.put(CloudConfigKey.PRODUCT_CLASSES_S_BAHN, value);

                    } else if (key.endsWith(".product_classes.intermodal")) {

                        values.put(CloudConfigKey.PRODUCT_CLASSES_INTERMODAL, value);

                    } else if (key.endsWith(".product_classes.ganz")) {

                        values.put(CloudConfigKey.PRODUCT_CLASSES_GANZ, value);

                    } else if (key.endsWith(".product_classes.netzwerk")) {

                        values.put(CloudConfigKey.PRODUCT_CLASSES_NETZWERK, value);

                    } else if (key.endsWith(".product_classes.sonstige")) {

                        values.put(CloudConfigKey.PRODUCT_CLASSES_SONSTIGE, value);

                    } else if (key.endsWith(".push.allowed")) {

                        values.put(CloudConfigKey.PUSH_ALLOWED, value);

                    } else if (key.endsWith(".push.signal")) {

                        values.put(CloudConfigKey.PUSH_SIGNAL, value);

                    } else if (key.endsWith(".push.change_signal")) {

                        values.put(CloudConfigKey.PUSH_CHANGE_SIGNAL, value);

                    } else if (key.endsWith(".view.info")) {

                        values.put(CloudConfigKey.VIEW_INFO, value);

                    } else if (key.endsWith(".push_delayed_dep.delay_departure")) {

                        values.put(CloudConfigKey.PUSH_DELAYED_DEPARTURE, value);

                    } else if (key.endsWith(".display.livemap")) {

                        values.put(CloudConfigKey.DISPLAY_LIVEMAP, value);

                    } else if (key.endsWith(".display.construction_sites")) {

                        values.put(CloudConfigKey.DISPLAY_CONSTRUCTION_SITES, value);

                    } else if (key.endsWith(".display.disruptions")) {

                        values.put(CloudConfigKey.DISPLAY_DISRUPTIONS, value);

                    } else if (key.endsWith(".display.boundingbox")) {

                        values.put(CloudConfigKey.DISPLAY_BOUNDINGBOX, value);

                    } else if (key.equals("cfgGrpL")) {

                        // These four names must match exactly, so "a.cfgHash" is not stored.
                        values.put(CloudConfigKey.CONFIG_JSON_CFG_GRPL, value);

                    } else if (key.equals("validDate")) {

                        values.put(CloudConfigKey.CONFIG_JSON_VALID_DATE, value);

                    } else if (key.equals("cfgHash")) {

                        values.put(CloudConfigKey.CONFIG_JSON_CFG_HASH, value);

                    } else if (key.equals("cfgString")) {

                        values.put(CloudConfigKey.CONFIG_JSON_CFG_STRING, value);

					} else if (key.endsWith(".product_classes.icons")) {

						// Checked after all the other names; no earlier suffix is also a suffix of
						// these two, so the order does not change the outcome.
						values.put(CloudConfigKey.PRODUCT_CLASSES_ICONS_URL, value);

					} else if (key.endsWith(".features.timeout")) {

						values.put(CloudConfigKey.FEATURES_TIMEOUT, value);
					}
				}
			}
		}
	}

    public String getId() {

        return id;
    }

    public void setId(final JSONObject idObject) {

        // Set to empty first, so a null object or one without "id" leaves an empty id rather than
        // the old one.
        id = "";
        if (idObject != null) {
            try {
                id = idObject.getString("id");

            } catch (JSONException ex) {
                // Nothing to do here
            }
        }
    }
}
