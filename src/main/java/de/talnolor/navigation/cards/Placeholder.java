/*
 * Declares an empty package-private class without fields or methods.
 */
package de.talnolor.navigation.cards;

class Placeholder {
}
