/*
 * Empty package-private class with no members, fields or methods.
 */
package de.talnolor.data.request;

class EmptyPlaceholder {

}
