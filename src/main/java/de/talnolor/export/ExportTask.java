/*
 * Pairs a source that produces export text with a sink that delivers it, built through one factory
 * method per kind of export. execute starts the source with a callback that forwards OK text to
 * the sink and every code to the listener. The withLink flag is read at execute time and passed to
 * the source, so it must be set before execute to take effect.
 */
package de.talnolor.export;

import android.content.Context;

import de.talnolor.app.AppConfig2;
import de.talnolor.data.Connection2;
import de.talnolor.data.Location2;

public class ExportTask {

    private final ExportSource source;
    final ExportSink sink;

    private boolean withLink;

    private ExportTask(ExportSource source, ExportSink sink) {
        this.source = source;
        this.sink = sink;
    }

    public void setWithLink(boolean withLink) {
        this.withLink = withLink;
    }

    /**
     * Short text sent as SMS; this source ignores withLink, so the flag's default of false has no
     * effect.
     */
    public static ExportTask forConnection(Context context, Connection2 connection) {
        return new ExportTask(
                new PlainConnectionSource(context, connection),
                new TextSink(context)
        );
    }

    /**
     * The source's third argument receives withTitle, and the link flag comes from the app config
     * switch, defaulting to false.
     */
    public static ExportTask forConnectionWithLink(Context context, Connection2 connection, boolean withTitle, String linkId) {
        ExportTask task = new ExportTask(
                new ConnectionExportSource(context, connection, withTitle, linkId),
                new ConnectionTextSink(context, connection, withTitle)
        );
        boolean withLink = AppConfig2.getInstance3().getBoolean("EXPORT_CONNECTIONS_WITH_LANDING_PAGE", false);
        task.setWithLink(withLink);
        return task;
    }

    /**
     * The link flag is set to true, though the location source requests a link regardless of it.
     */
    public static ExportTask forLocation(Context context, Location2 location) {
        ExportTask task = new ExportTask(
                new LocationExportSource(context, location),
                new LocationSink(context));
        task.setWithLink(true);
        return task;
    }

    /**
     * The sink exports to the calendar and reports to resultListener; the source gets no title
     * flag and no link target.
     */
    public static ExportTask forConnectionWithListener(Context context, ExportResultListener resultListener, Connection2 connection) {
        ExportTask task = new ExportTask(
                new ConnectionExportSource(context, connection, false, null),
                new ConnectionSink(context, resultListener, connection)
        );
        boolean withLink = AppConfig2.getInstance3().getBoolean("EXPORT_CONNECTIONS_WITH_LANDING_PAGE", false);
        task.setWithLink(withLink);
        return task;
    }

    /**
     * resultListener may be null; then only the sink sees an OK outcome.
     */
    public void execute(ExportResultListener resultListener) {
        this.source.export(new ExportTaskCallback(this, resultListener), withLink);
    }

}
