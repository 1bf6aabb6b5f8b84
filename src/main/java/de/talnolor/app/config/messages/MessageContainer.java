/*
 * Holds a keyed, ordered list of message tags filled in by ContainerBuilder.
 */
package de.talnolor.app.config.messages;

import de.talnolor.data.Journey;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class MessageContainer {
	protected String key;
	protected List<MessageTag> tags = new ArrayList<>();

	protected MessageContainer() {
	}

	public String getKey() {
		return key;
	}

	public List<MessageTag> getTags() {
		return tags;
	}

	/**
	 * Returns the first tag in list order whose key is among the journey's tags, so list order
	 * sets priority. Returns null when nothing matches.
	 */
	public MessageTag findTag(final Journey journey) {
		final Set<String> journeyTags = journey.getTags();
		if (journeyTags == null || journeyTags.isEmpty()) {
			// no tags for the journey
			return null;
		}

		for (MessageTag tag : tags) {
			if (journeyTags.contains(tag.getKey())) {
				return tag;
			}
		}

		return null;
	}
}
