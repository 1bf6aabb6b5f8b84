/*
 * Maps a store name to the key patterns that StorageManager.migrate copies as bytes instead of
 * strings. A pattern must match the whole key, and DOTALL lets .* cover line breaks too.
 */
package de.talnolor.cache;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

final class MigrationPatterns extends HashMap<String, List<Pattern>> {

    {
        put("widgetentries", Arrays.asList(Pattern.compile(".*", Pattern.DOTALL)));
        put("widget.nearbydepartures.datastorage", Arrays.asList(
                Pattern.compile("widget\\.nearbydepartures\\.locations"),
                Pattern.compile("widget\\.nearbydepartures\\.stationtable\\.\\d+")
        ));
        put("relation_data", Arrays.asList(Pattern.compile(".*RELATION", Pattern.DOTALL)));
    }

}
