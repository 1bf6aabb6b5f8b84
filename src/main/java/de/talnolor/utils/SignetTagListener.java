/*
 * Callback for each parsed tag; returning true keeps the tag from the default handler.
 */
package de.talnolor.utils;

import android.text.Editable;

import org.xml.sax.Attributes;

public interface SignetTagListener {
	boolean handleSignetTag(boolean openingTag, String tag, Editable output, Attributes xmlReader);
}
