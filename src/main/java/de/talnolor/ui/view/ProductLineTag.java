/*
 * Empty class defining no members of its own.
 */
package de.talnolor.ui.view;

class ProductLineTag {
}
