/*
 * Bridges a source's result to the task's sink and to the result listener.
 */
package de.talnolor.export;

import de.talnolor.data.TalnolorDataTypes;

class ExportTaskCallback implements ExportCallback {
    final ExportTask task;
    final ExportResultListener listener;

    ExportTaskCallback(ExportTask task, ExportResultListener listener) {
        this.task = task;
        this.listener = listener;
    }

    @Override
    public void onExported(TalnolorDataTypes.ExportResultCode code, String text) {
        // Only OK text reaches the sink, because on errors the text holds the reason or null.
        if (code == TalnolorDataTypes.ExportResultCode.OK) {
            task.sink.deliver(text);
        }
        // The listener is told after any delivery, for every code.
        if (listener != null) {
            listener.onResult(code);
        }
    }
}
