package de.talnolor.android;

/**
 * This is a wrapping implementation of an exception handler.
 * <p>
 * CrashReportHandler is made to automatically get instantiated and registered
 * as the UncaughtExceptionHandler the first time the singleton instance of
 * CrashReporter is created. If an uncaught exception occurs, the CrashReport
 * Handler automatically calls CrashReporter.sendCrashReport to show the system
 * notification for sending a crash report. Also it passes the uncaught
 * exception on to the default exception handler, allowing the default behavior
 * of terminating the application.
 */
public class CrashReportHandler implements Thread.UncaughtExceptionHandler {

	/**
	 * Captured at construction, before CrashReporter installs this handler, so it holds the
	 * previous default handler.
	 */
	private Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	private CrashReporter reporter = null;

	public CrashReportHandler(CrashReporter reporter) {
		this.reporter = reporter;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable exception) {
		StringBuilder sb = new StringBuilder();
		StackTraceElement[] stack;
		stack = exception.getStackTrace();

		sb.append("--- STACKTRACE BEGIN ---\n");

		sb.append(exception.toString());
		sb.append("\n");

		for (int i = 0; i < stack.length; i++) {
			sb.append("    at ").append(stack[i].toString()).append("\n");
		}

		// Only the first level of cause is written; deeper causes are left out.
		Throwable cause = exception.getCause();
		if (cause != null) {
			sb.append("Caused by: ").append(cause.toString()).append("\n");
			stack = cause.getStackTrace();
			for (int i = 0; i < stack.length; i++) {
				sb.append("    at ").append(stack[i].toString()).append("\n");
			}
		}

		// The report is raised before the default handler runs, because that handler normally ends
		// the process.
		sb.append("--- STACKTRACE END ---\n\n");

		// show the report notification
		reporter.sendCrashReport(sb.toString());

		// continue with system behaviour
		defaultHandler.uncaughtException(thread, exception);
	}

}
