/*
 * Reads a tile set's display name and localized description from a JSON string.
 */
package de.talnolor.maps.hint;

import android.content.Context;

import de.talnolor.android.sbahnberlin.R;

import org.json.JSONObject;

public class OfflineTileSetInfo {

    private JSONObject config;
    private Context context;
    private String fallbackName;

    public OfflineTileSetInfo(Context context, String conf) {
        this.context = context;
        try {
            config = new JSONObject(conf);
        } catch (Exception e) {
            // Text that is not valid JSON is kept whole as the name, and the config becomes empty,
            // so the description is null.
            this.fallbackName = conf;
            config = new JSONObject();
        }
    }

    public String getName() {
        String name = config.optString("name");
        // Parsed JSON without a name gives the fallback, which is then null.
        if (!"".equals(name)) {
            return name;
        } else {
            return fallbackName;
        }
    }

    public String getDescription() {
        final JSONObject description = config.optJSONObject("description");
        if (description != null) {
            return description.optString(context.getString(R.string.haf_config_language_key));
        } else {
            return null;
        }
    }

}
