/*
 * Empty abstract base class that declares no members for subclasses.
 */
package de.talnolor.utils;

public abstract class AbstractDisplayBase {
}
