/*
 * Empty marker interface, implemented by MyTrainEmptyFragment and MyTrainFragment.
 */
package de.talnolor.ui.screens;

public interface MyTrainMarker {

}
