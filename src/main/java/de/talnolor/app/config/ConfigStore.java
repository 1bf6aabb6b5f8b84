/*
 * Builds one string table from layered raw property resources and answers typed lookups from it.
 * The constructor reads the base resource, which must exist, then optional overlays in a fixed
 * order. Each overlay's putAll replaces earlier values for the same key, so the last resource read
 * wins. Numeric getters parse the stored string and return the default on any failure, an absent
 * key included. getBoolean builds on getInt.
 */
package de.talnolor.app.config;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.utils.ByteArrayTools;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.TextUtils2;

import java.util.Hashtable;

public class ConfigStore implements ConfigSource {
	private final Hashtable<String, String> values;

	public ConfigStore(Context context) {
		values = ContextUtils.loadRawProperties(context, "haf_config_base");
		if (values == null) {
			throw new IllegalStateException("reading haf_config_base failed");
		}
		loadFile(context, "haf_config");
		// Splits the flavor string on "-". Each part gets its own overlay, and only with two or
		// more parts is an underscore-joined overlay added. "prod" yields one part, so
		// haf_config_prod is read and the joined step is skipped.
		final String[] flavors = TextUtils2.splitAny("prod", "-");
		for (String flavor : flavors) {
			loadFile(context, "haf_config_" + flavor);
		}
		if (flavors.length > 1) {
			loadFile(context, "haf_config_" + TextUtils2.join(flavors, "_"));
		}
	}

	private void loadFile(Context context, String filename) {
		final Hashtable<String, String> store = ContextUtils.loadRawProperties(context, filename);
		if (store != null) {
			values.putAll(store);
		}
	}

	public boolean contains(String name) {
		return values.containsKey(name);
	}

	@Nullable
	public String getString(String name, String defaultValue) {
		return values.containsKey(name) ? values.get(name) : defaultValue;
	}

	public int getInt(String name, int defaultValue) {
		try {
			// An absent key passes null to the parser, which throws; the catch turns that into
			// defaultValue, as it does for text that is not a number.
			return Integer.parseInt(getString(name, null));
		} catch (Exception ex) {
			return defaultValue;
		}
	}

	public long getLong(String name, long defaultValue) {
		try {
			return Long.parseLong(getString(name, null));
		} catch (Exception ex) {
			return defaultValue;
		}
	}

	public boolean getBoolean(String name, boolean defaultValue) {
		// 2 is a sentinel: only a stored "0" or "1" decides, while "true", "2" or an absent key
		// all return defaultValue.
		final int value = getInt(name, 2);
		return (value == 0) ? false : ((value == 1) ? true : defaultValue);
	}

	public double getDouble(String name, double defaultValue) {
		try {
			return Double.parseDouble(getString(name, null));
		} catch (Exception e) {
			return defaultValue;
		}
	}

	@NonNull
	public String[] getStringArray(String name, String defaultValue) {
		// "a:b" gives two entries, while a present empty value gives one empty entry. An empty
		// array comes back only when the key is absent and defaultValue is null.
		final String value = getString(name, defaultValue);
		return (value != null) ? value.split(":") : new String[0];
	}

	public String dump() throws java.io.NotSerializableException {
		return ByteArrayTools.serializeToBase64(values);
	}
}
