/*
 * Pairs a tag key with a display format. The one-argument constructor leaves the format null until
 * the mapping parser sets it through the protected setter.
 */
package de.talnolor.app.config.messages;

public class MessageTag {
	private String key;
	private MessageFormat format;

	public MessageTag(String key) {
		this(key, null);
	}

	public MessageTag(String key, MessageFormat format) {
		this.key = key;
		this.format = format;
	}

	public String getKey() {
		return key;
	}

	public MessageFormat getFormat() {
		return format;
	}

	protected void setFormat(MessageFormat format) {
		this.format = format;
	}
}
