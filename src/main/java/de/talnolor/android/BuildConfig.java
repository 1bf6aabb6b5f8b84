package de.talnolor.android;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
	public static final boolean DEBUG = Boolean.parseBoolean("false");
	public static final String APPLICATION_ID = "de.talnolor.android.sbahnberlin";
	public static final String BUILD_TYPE = "release";
	public static final String FLAVOR = "prod";
	public static final String VERSION_NAME = "2.3.3 (21)";
	public static final int VERSION_CODE = 1000210;
	public static final String BUILD_GIT_COMMIT = "d03668555e133ef7cce49a0ee4c911285224f548";

	public static final String BUILD_VERSION_LABEL = "Transit App ";

	public static final String BUILD_VERSION_LABEL_FULL = "Transit App prod";

	public static final String BUILD_YEAR = "2019";

	public static final String BUILD_DEVELOP_INFO = "";

	public static final String BUILD_FLAVOR_NAME = "prod";

	public static final boolean HAS_WEAR = false;
}
