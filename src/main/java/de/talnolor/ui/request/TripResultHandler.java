package de.talnolor.ui.request;

/**
 * Rückgabe-Callback zum Empfangen einzelner Parameterwerte für einen Request
 * (von-Ort, nach-Ort, Via-Ort(e) etc.).
 *
 * @see TripRequestHandler
 */
public interface TripResultHandler extends ResultListener {

}
