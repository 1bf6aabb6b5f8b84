/*
 * Reads a tracking XML document into a map of top-level elements keyed by element name, an
 * underscore and the key attribute, for example screen_home. Each element is read together with
 * its subtree. An element is kept only when it and every descendant have a non-empty key. After
 * the walk, linkParents resolves parent attributes against the finished map, so a parent may
 * appear later in the document. Any parse exception leaves the map empty, so every lookup returns
 * null and isInternal returns false.
 */
package de.talnolor.app.config.tracking;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TrackingParser {

	private final String separator = "_";
	private Map<String, TrackingElement> entries = new HashMap<>();

	public TrackingParser(XmlPullParser parser) {
		try{
			parseDocument(parser);
		} catch (Exception e) {
			e.printStackTrace();
			entries.clear();
		}
	}

	private void parseDocument(XmlPullParser parser) throws IOException, XmlPullParserException {

		int eventType = parser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.START_TAG) {
				final String name = parser.getName();
				// The root tracking element is passed over so its children become entries.
				// parseEntry consumes a successfully read entry through its end tag, so that
				// entry's nested elements do not reach this loop.
				if (!"tracking".equals(name)) {
					final TrackingElement element = parseEntry(parser);
					if (element != null) {
						// A later entry with the same name and key replaces the earlier one.
						entries.put(element.getName() + separator + element.getAttribute("key"), element);
					}
				}
			}
			eventType = parser.next();
		}

		linkParents();
	}

	private void linkParents() {
		// Only map entries get parents, looked up among entries with the same element name. An
		// unknown parent key sets the parent to null.
		for (TrackingElement element : entries.values()) {
			final String parentKey = element.getAttribute("parent");
			if (parentKey != null) {
				element.setParent(findEntry(element.getName(), parentKey));
			}
		}
	}

	private TrackingElement parseEntry(XmlPullParser parser) throws IOException, XmlPullParserException {
		final TrackingElement element = new TrackingElement(parser.getName());

		final boolean hasKey = readAttributes(parser, element);
		if (hasKey && readChildren(parser, element)) {
			return element;
		} else {
			return null;
		}
	}

	private boolean readAttributes(XmlPullParser parser, TrackingElement element) {
		boolean hasKey = false;
		// Every attribute is copied, an empty key included; only a non-empty key counts toward
		// hasKey.
		for (int i = 0; i < parser.getAttributeCount(); i++) {
			final String name = parser.getAttributeName(i);
			final String value = parser.getAttributeValue(i);
			if ("key".equals(name) && !TextUtils.isEmpty(value)) {
				hasKey = true;
			}
			element.setAttribute(name, value);
		}
		return hasKey;
	}

	private boolean readChildren(XmlPullParser parser, TrackingElement element) throws IOException, XmlPullParserException {

		int eventType = parser.next();
		// Stops at this element's own end tag, because each child's end tag is consumed inside its
		// recursive parseEntry. Text events are skipped.
		while (!(eventType == XmlPullParser.END_TAG)) {
			if (eventType == XmlPullParser.START_TAG) {
				final TrackingElement child = parseEntry(parser);
				if (child == null) {
					// One rejected descendant rejects this element and, through the recursion, its
					// whole top-level entry.
					return false;
				}
				element.addChild(child);
			}
			eventType = parser.next();
		}

		return true;
	}

	private TrackingElement findEntry(String prefix, String key) {
		final String queryKey = prefix + separator + key;
		return entries.get(queryKey);
	}

	public @Nullable TrackingElement getSession(String key) {
		return findEntry("session", key);
	}

	public @Nullable TrackingElement getScreen(String key) {
		return findEntry("screen", key);
	}

	public @Nullable TrackingElement getEvent(String key) {
		return findEntry("event", key);
	}

	/**
	 * For "internal-warn-sync" this is true when any key such as event_internal-warn exists. The
	 * substring may sit anywhere in a key that starts with event.
	 */
	public boolean isInternal(String key) {
		if (key == null) {
			return false;
		}
		// matched by prefix against any configured event entry key
		if (key.startsWith("internal-info")) {
			return hasEventContaining("internal-info");
		} else if (key.startsWith("internal-warn")) {
			return hasEventContaining("internal-warn");
		} else if (key.startsWith("internal-error")) {
			return hasEventContaining("internal-error");
		}
		return false;
	}

	private boolean hasEventContaining(String sub) {
		for (String key : entries.keySet()) {
			if (key.startsWith("event") && key.contains(sub)) {
				return true;
			}
		}
		return false;
	}
}
