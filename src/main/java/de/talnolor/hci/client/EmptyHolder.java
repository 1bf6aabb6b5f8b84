/*
 * Declares a package-private class that has no members and no behavior.
 */
package de.talnolor.hci.client;

class EmptyHolder {
}
