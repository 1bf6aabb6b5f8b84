/*
 * Declares a mode plus text, warning, link, label and note strings for sot settings.
 */
package de.talnolor.data;

/**
 * info about sot settings
 *
 */
public interface SotInfo {
    TalnolorDataTypes.SotMode getSotMode();

    String getSotText();

    String getSotWarning();

    String getSotLink();

    String getSotLabel();

    String getSotNote();
}
