/*
 * Declares an empty class with no members of its own.
 */
package de.talnolor.hci.model;

public class HCITrainCompositionPS {
}
