/*
 * Receives an export's result code with its text, or with an error reason.
 */
package de.talnolor.export;

import de.talnolor.data.TalnolorDataTypes;

public interface ExportCallback {
    void onExported(TalnolorDataTypes.ExportResultCode code, String text);
}
