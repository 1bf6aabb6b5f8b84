/*
 * Callback through which the icon picker reports the chosen icon id.
 */
package de.talnolor.ui.takemethere.edit;

public interface IconSelectionListener {

    void onIconSelected(String icon);

}
