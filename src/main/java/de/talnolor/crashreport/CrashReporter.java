package de.talnolor.crashreport;

/**
 * An optional crash reporting library, loaded by {@link CrashReporterFactory} when the build has
 * one.
 */
public interface CrashReporter {

    /** Whether the user has agreed to crash reports being sent. */
    boolean hasUserConsent();
}
