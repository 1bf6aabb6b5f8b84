/*
 * Receives only the final result code of an export, without its text.
 */
package de.talnolor.export;

import de.talnolor.data.TalnolorDataTypes;

public interface ExportResultListener {

    void onResult(TalnolorDataTypes.ExportResultCode code);
}
