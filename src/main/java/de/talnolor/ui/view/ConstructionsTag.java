/*
 * Empty class that declares no members or behaviour of its own.
 */
package de.talnolor.ui.view;

class ConstructionsTag {
}
