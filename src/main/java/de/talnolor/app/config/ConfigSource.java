/*
 * Declares read access to named configuration values: typed lookups that fall back to a caller's
 * default, an array lookup declared non-null, a containment test and a serialized dump.
 */
package de.talnolor.app.config;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.Serializable;

public interface ConfigSource extends Serializable {
	boolean contains(String name);

	@Nullable
	String getString(String name, String defaultValue);

	int getInt(String name, int defaultValue);

	long getLong(String name, long defaultValue);

	boolean getBoolean(String name, boolean defaultValue);

	double getDouble(String name, double defaultValue);

	@NonNull
	String[] getStringArray(String name, String defaultValue);

	String dump() throws java.io.NotSerializableException;
}
