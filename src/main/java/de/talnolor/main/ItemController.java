/*
 * Extension of ExitHandler that adds no methods.
 */
package de.talnolor.main;

public interface ItemController extends ExitHandler {
}
