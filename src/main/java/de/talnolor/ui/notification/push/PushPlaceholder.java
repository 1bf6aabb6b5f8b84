/*
 * Declares an empty package-private class with no members or behaviour.
 */
package de.talnolor.ui.notification.push;

class PushPlaceholder {
}
