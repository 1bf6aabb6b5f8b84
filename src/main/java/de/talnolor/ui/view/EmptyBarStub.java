/*
 * An empty package-private class with no members.
 */
package de.talnolor.ui.view;

class EmptyBarStub {
}
