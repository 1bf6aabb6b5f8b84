package de.talnolor.ticketing.action;

import de.talnolor.main.MainHost;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Responsible of parsing ticket request response.
 */
public class TicketResponseHandler extends TicketDataBase implements MainHost {

	/**
	 * Only nodes between TariffRes and the first /TariffRes are collected. A nested TariffRes does
	 * not count as a second level.
	 */
	private boolean inTariff; // if the current node is inside the tariff
								// 'branch'

	private VariableContext listener = null;

	/**
	 * Creates the object.
	 * 
	 * @param bLink
	 *            the request's VariableContext.
	 */
	public TicketResponseHandler(VariableContext bLink) {
		listener = bLink;
		inTariff = false;
	}

	/**
	 * Determines which nodes should be parsed and which shouldn't.
	 * 
	 * @param tag
	 *            the tag (<errorcode></errorcode>)
	 * @param list
	 *            the attributes
	 * @param fullclose
	 *            whether the tag closes itself
	 * @param data
	 *            the data inbetween 'tag'. (<tag>data</tag>)
	 * 
	 * @return false.
	 */
	@Override
	public boolean handleLink(String tag, Hashtable list, boolean fullclose, String data) {
		// handleTag stores data in a Hashtable, which rejects null, so missing text becomes empty.
		if (data == null) {
			data = "";
		}

		// Err is checked whether or not the tariff section is open. Inside that section it is also
		// stored through handleTag.
		if (tag.equals("Err")) {
			error = true;
			if (list.get("code") != null) {
				listener.set("RC", (String) list.get("code"));
			}
		}

		if (tag.equals("TariffRes")) {
			// only a single TariffRes section is tracked
			inTariff = true;
		}
		else if (tag.equals("/TariffRes")) {
			inTariff = false;
		}
		else if (inTariff) {
			handleTag(tag, list, fullclose, data);
		}

		return false;
	}

	/**
	 * Invoked when the request has ended. Puts the result in the link (bLink).
	 */
	@Override
	public void finish() {
		// Copies every collected entry into the listener. Without a listener the parsed values are
		// dropped.
		if (listener != null) {
			Enumeration en = entries.keys();
			while (en.hasMoreElements()) {
				String key = (String) en.nextElement();
				String value = (String) entries.get(key);
				listener.set(key, value);
			}
		}
	}

	@Override
	public void refreshView() {
	}
}
