/*
 * Callback that receives the non-empty initials confirmed in the initials editor.
 */
package de.talnolor.ui.takemethere.edit;

public interface InitialsListener {

    void onInitialsChanged(String initials);

}
