package de.talnolor.ticketing.action;

import de.talnolor.android.cache.CacheStateException;
import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.main.MainHost;
import de.talnolor.main.XmlStreamParser;
import de.talnolor.ticketing.action.dialog.TicketListScreen;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Collects the values of a parsed XML response and stores tickets.
 */
public class TicketDataBase {
	/**
	 * Contains the parsed values in string format, keyed by their node path.
	 */
	protected Hashtable entries = null;

	/**
	 * If error has occured.
	 */
	protected boolean error = false;

	/**
	 * Creates the entries hashtable and path vector. Also sets error to false.
	 */
	public TicketDataBase() {
		entries = new Hashtable();
		path = new Vector();
		error = false;
	}

	/**
	 * Creates the object.
	 * 
	 * @param init
	 *            the Hashtable with the values in string format.
	 */
	public TicketDataBase(Hashtable init) {
		entries = init;
		path = new Vector();
		error = false;
	}

	private Vector path; // the path to a xml node

	/**
	 * Parses the response of a ticket request.
	 * 
	 * @param Response
	 *            the byte[] resource with the response to be parsed.
	 */
	public void parseResponse(byte[] Response) {
		// Only subclasses that implement MainHost, such as TicketResponseHandler, may call this.
		// For any other instance the cast throws ClassCastException.
		XmlStreamParser ptr = new XmlStreamParser((MainHost) this);

		try {
			ptr.parseBytes(Response);
		} catch (RuntimeException e) {
			// A RuntimeException with the message "dlgupd" ends parsing and is only logged. Every
			// other one is rethrown.
			if (e.getMessage().equals("dlgupd")) {
				System.out.println("DO_DIALOGUPDATE");
			} else {
				throw e;

			}
		}
	}

	protected void handleTag(String tag, Hashtable attributes, boolean fullclose, String data) {

		// A closing tag drops the deepest path element, so close tags must match earlier open
		// tags.
		if (tag.charAt(0) == '/') {
			path.setSize(path.size() - 1);
		} else {
			// remove namespace
			tag = tag.substring(tag.indexOf(':') + 1);

			path.addElement(tag);
			// The key is the dotted path, e.g. path [Fare, Price] gives "Fare.Price".
			String name = (String) path.elementAt(0);
			for (int i = 1; i < path.size(); i++) {
				name += "." + (String) path.elementAt(i);
			}

			String basename = name;
			int runner = 2;
			// Repeated keys get a counter suffix. The second "Fare.Price" becomes "Fare.Price#2"
			// and the third "Fare.Price#3". data must not be null, because Hashtable rejects null
			// values.
			while (entries.get(name) != null) {
				name = basename + "#" + runner;
				runner++;
			}
			// The suffixed last segment replaces the path entry, so the children of a repeated
			// node key off it, e.g. "Fare#2.Price".
			entries.put(name, data);

			// extract last element
			path.setElementAt(name.substring(name.lastIndexOf('.') + 1), path.size() - 1);
			// Attributes are stored as "<key>.<attribute>" with no suffix, so an existing key is
			// overwritten.
			Enumeration en = attributes.keys();
			while (en.hasMoreElements()) {
				String aname = (String) en.nextElement();
				String value = (String) attributes.get(aname);
				entries.put(name + "." + aname, value);
			}

			// A self-closing tag gets no closing tag, so it is popped right away.
			if (fullclose) {
				path.setSize(path.size() - 1);
			}
		}
	}

	/**
	 * Save a ticket in the deep memory.
	 * 
	 * @param app
	 *            the app host.
	 * @param tidid
	 *            the id of the ticket in the deep memory.
	 * @param value
	 *            string the ticket content.
	 */
	protected void saveTicket(AppHost app, String tidid, String value) {

		// Adding 10 + 3 skips the 13 characters of "</ticketdata>". With the tag at index 100,
		// tend is 113. Without the tag, indexOf returns -1, so tend is 12.
		int tend = value.indexOf("</ticketdata>") + ("ticketdata".length() + 3);

		try {

			TicketListScreen screen = new TicketListScreen(app);
			// Save ticket
			screen.addTicket(tidid,
					value.substring(0, tend));
		} catch (CacheStateException ex) {
			// This catch must stay before the generic catch so that a full cache reports the
			// not-enough-space message.
			throw new RuntimeException(app.getContext().getResources()
					.getString(R.string.haf_deprecated_err_not_enough_space));
		} catch (Exception ex) {
			throw new RuntimeException("Fehler beim Speichern von Ticket\n"
					+ ex.getMessage());
		}

		// parse favorite following ticketdata
		if (tend != value.length() - 1) {
			// Text after the ticket is parsed as a favorite. The ticket is already saved when this
			// fails.
			try {
				value = value.substring(tend).trim();

				// save it
				FavoriteStorage favs = FavoriteStorage.forContext(app);
				favs.parseFavorite(value);
			} catch (Exception ex) {
				throw new RuntimeException("Fehler beim Speichern eines Favoriten: "
						+ ex);
			}
		}
	}

	/**
	 * Return true or false depending on whether there was an error or not when parsing the response.
	 * 
	 * @return true if an error occurred.
	 */
	public boolean hasError() {
		return error;
	}
}
