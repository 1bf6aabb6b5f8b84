/*
 * Empty package-private class that declares no members or behaviour.
 */
package de.talnolor.utils;

class IVGisTypeSwitchMap2 {
}
