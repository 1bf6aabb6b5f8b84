/*
 * Empty package-private class with no fields or methods.
 */
package de.talnolor.maps.hint;

class Placeholder {

}
