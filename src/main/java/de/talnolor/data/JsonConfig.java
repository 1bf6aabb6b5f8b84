/*
 * Declares keyed reads of ints, strings and times from a JSON-backed configuration, some with
 * default or if-present variants. Every method may throw JSONException, and getStringList may also
 * throw CodedException.
 */
package de.talnolor.data;

import java.util.Vector;

import de.talnolor.app.CodedException;
import org.json.JSONException;

public interface JsonConfig {
    int getIntValue(String key) throws JSONException;

    String getStringValue(String key, int defaultValue) throws JSONException;

    Vector<String> getStringList() throws CodedException, JSONException;

    int getIntIfPresent(String key) throws JSONException;

    TalnolorDateTime getTimeValue(String key, int defaultDate) throws JSONException;

    TalnolorDateTime getTimeOrNull(String key, int defaultDate) throws JSONException;

    String getStringIfPresent(String key) throws JSONException;

}
