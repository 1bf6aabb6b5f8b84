/*
 * Loads the messages_mapping XML resource once into a map of MessageContainer by key and serves
 * lookups from it. The first getInstance call parses the resource using its context, and later
 * calls return the same object. Parsing walks container, tag and format elements with a ParseState
 * machine, feeding ContainerBuilder and MessageTag. Any exception while parsing empties the map,
 * so every lookup then returns null rather than partial data.
 */
package de.talnolor.app.config.messages;

import android.content.Context;
import android.content.res.XmlResourceParser;

import de.talnolor.common.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MessageMapping {

	private static MessageMapping instance;

	private Map<String, MessageContainer> containers = new HashMap<>();

	public static MessageMapping getInstance(Context context) {
		if (instance == null) {
			instance = new MessageMapping(context);
		}
		return instance;
	}

	private MessageMapping(Context context) {
		try {
			parseXml(context.getResources().getXml(de.talnolor.android.sbahnberlin.R.xml.messages_mapping));
		} catch (Exception e) {
			e.printStackTrace();
			containers.clear();
		}
	}

	public MessageContainer getContainer(String containerKey) {
		return containers.get(containerKey);
	}

	private void parseXml(XmlResourceParser parser) throws IOException, XmlPullParserException {
		ParseState state = ParseState.NONE;

		ContainerBuilder containerBuilder = null;
		MessageTag tag = null;

		int eventType = parser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.START_TAG) {
				String tagName = parser.getName();

				// A start element advances the state only from its expected parent state, so a
				// misplaced container, tag or format element is skipped instead of nested.
				if ("container".equals(tagName) && state == ParseState.NONE) {
					state = ParseState.CONTAINER;
					String key = parser.getAttributeValue(null, "key");
					// A container without a key attribute makes the builder throw, which aborts
					// the whole parse and empties the map.
					containerBuilder = new ContainerBuilder(key);
				}

				if ("tag".equals(tagName) && state == ParseState.CONTAINER) {
					state = ParseState.TAG;
					String key = parser.getAttributeValue(null, "key");
					tag = new MessageTag(key);
				}

				if ("format".equals(tagName) && state == ParseState.TAG) {
					state = ParseState.FORMAT;
				}
			} else if (eventType == XmlPullParser.END_TAG) {
				String tagName = parser.getName();

				// End elements are matched by name alone. The container is built and stored under
				// its key, and a later container with the same key replaces it.
				if ("container".equals(tagName)) {
					MessageContainer container = containerBuilder.build();
					containers.put(container.getKey(), container);

					state = ParseState.NONE;
					containerBuilder = null;
				}

				if ("tag".equals(tagName)) {
					state = ParseState.CONTAINER;
					containerBuilder.addTag(tag);

					tag = null;
				}

				if ("format".equals(tagName)) {
					state = ParseState.TAG;
				}
			} else if (eventType == XmlPullParser.TEXT && state == ParseState.FORMAT) {
				String text = parser.getText();
				MessageFormat format = parseFormat(text);
				tag.setFormat(format);
			}

			eventType = parser.next();
		}
	}

	private MessageFormat parseFormat(String input) {
		// Matching is exact and case-sensitive with no trimming, so "Icon" or " icon " falls to
		// the LONG default, as does any unknown name.
		switch (input) {
			case "icon":
				return MessageFormat.ICON;
			case "combined":
				return MessageFormat.COMBINED;
			case "title":
				return MessageFormat.TITLE;
			case "short":
				return MessageFormat.SHORT;
			case "long":
				return MessageFormat.LONG;
			case "attribute":
				return MessageFormat.ATTRIBUTE;
			case "attribute_combined":
				return MessageFormat.ATTRIBUTE_COMBINED;
			case "text_icon":
				return MessageFormat.TEXT_ICON;
			default:
				return MessageFormat.LONG;
		}
	}
}
