/*
 * Holds a checked state that can be read and set.
 */
package de.talnolor.ui.option;

public interface OptionHolder {
    void setChecked(boolean checked);

    boolean isChecked();
}
