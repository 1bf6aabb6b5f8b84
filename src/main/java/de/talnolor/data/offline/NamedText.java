/*
 * Holds a text and a label, each read from a native string and released on the way; the label
 * serves as the name, toString returns the text, and both time getters return null.
 */
package de.talnolor.data.offline;

import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.TimedEntity;
import de.talnolor.jni.HLibString;

class NamedText extends TimedEntity {
    private String text;
    private String label;

    /**
     * Either handle may be null, which leaves the matching field null; TrainSearchJourney passes a
     * null label.
     */
    public NamedText(HLibString hlnText, HLibString hlnLabel) {
        text = LibConverter.readNativeString(hlnText);
        label = LibConverter.readNativeString(hlnLabel);
    }

    @Override
    public TalnolorDateTime getFirstTime() {
        return null;
    }

    @Override
    public TalnolorDateTime getSecondTime() {
        return null;
    }

    @Override
    public String getName() {
        return label;
    }

    @Override
    public String toString() {
        return text;
    }
}
