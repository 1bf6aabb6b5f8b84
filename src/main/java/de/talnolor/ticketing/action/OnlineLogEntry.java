package de.talnolor.ticketing.action;

/**
 * One queued online log call: the service url, the call's parameters, the kind of reporting
 * wanted (0 reports nothing, 1 reports failures, 2 reports failures and success) and the entry's
 * sequence number within its url.
 */
public class OnlineLogEntry {

	private final String url;
	private final String params;
	private final int type;
	private final int sequence;

	public OnlineLogEntry(String url, String params, int type, int sequence) {
		this.url = url;
		this.params = params;
		this.type = type;
		this.sequence = sequence;
	}

	public String getUrl() {
		return url;
	}

	public String getParams() {
		return params;
	}

	public int getType() {
		return type;
	}

	public int getSequence() {
		return sequence;
	}
}
