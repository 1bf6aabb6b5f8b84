/*
 * Builds a UrlRequest whose host, path and query parameters all come from configuration entries
 * named with one shared prefix: prefix + "SERVER" gives the host, prefix + "DOCUMENT" followed by
 * context1 gives the path, and numbered value entries give the parameters.
 */
package de.talnolor.net;

import android.content.Context;

import de.talnolor.app.MainConfig;

public class ConfiguredRequest extends UrlRequest {


    private String prefix;

    public ConfiguredRequest(Context context, String prefix, String context1) {
        super(MainConfig.getInstance2().getStringOrNull(prefix + "SERVER"),
              MainConfig.getInstance2().getStringOrNull(prefix + "DOCUMENT") + context1);
        this.prefix = prefix;
        initialize(context);
        loadValues();
    }

    /**
     * Walks index 0, 1, 2 and so on, and stops at the first index whose prefix + "VAL_" + i flag
     * is false, so a gap in the numbering ends the list.
     */
    private void loadValues() {
        int i = 0;
        while (MainConfig.getInstance2().getFlag(prefix + "VAL_" + i)) {
            addParam("" + i, MainConfig.getInstance2().getStringOrNull(prefix + "VAL_" + i));
            i++;
        }
    }

    /**
     * The given key is only a lookup suffix; the real parameter name is the configured prefix +
     * "KEY_" + key, and putParam throws if that entry or the value is null.
     */
    public void addParam(String key, String value) {
        putParam(MainConfig.getInstance2().getStringOrNull(prefix + "KEY_" + key), value);
    }

}
