/*
 * Loads the crash reporter by reflection, so callers get null whenever that class is absent,
 * cannot be instantiated or is not a CrashReporter.
 */
package de.talnolor.crashreport;

import android.support.annotation.Nullable;

public class CrashReporterFactory {
    @Nullable
    public static CrashReporter create() {
        try {
            return (CrashReporter) Class.forName("de.talnolor.crashlytics.CrashlyticsUtils").newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
