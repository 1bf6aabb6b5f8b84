package de.talnolor.navigation.events;

/**
 * Exception, die fliegt, wenn man Navigation starten will, aber die Route noch nicht geladen wurde
 * (oder laden konnte).
 */
public class NavigationStateException extends RuntimeException {
}
