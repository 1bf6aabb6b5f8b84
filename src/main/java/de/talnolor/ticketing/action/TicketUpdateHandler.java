/*
 * Receives parser callbacks through handleLink, one per element; names starting with "/" close an
 * element. Depth counters track nesting. In SOAP mode, only elements inside a return or Fault
 * element count. Inside an update element, it syncs server time, handles deletes, stores objects
 * in ObjectStore, saves tickets, and records dialog and needed-app ids. Other elements go to
 * handleTag. The constructors that take bytes parse them at once. finish checks that a SOAP
 * Envelope was seen and copies the collected entries to the listener.
 */
package de.talnolor.ticketing.action;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.android.cache.CacheStateException;
import de.talnolor.app.AppHost;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.main.MainHost;
import de.talnolor.ticketing.action.dialog.TicketListScreen;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Methoden zum Verarbeiten der Elemente einer Ticket-Update-Datei.
 */
public class TicketUpdateHandler extends TicketDataBase implements
		MainHost {
	
	private VariableContext listener = null;
	private ObjectStore objStore = null;
	private boolean soap = false;
	private boolean sawEnvelope = false;
	private int objectDepth = 0;
	private int updateDepth = 0;
	private int returnDepth = 0;
	private int ticketUpdateDepth = 0;
	private int ticketDepth = 0;
	private String currentId = null;
	private String dialogId = null;
	private String neededApp = null;
	private TalnolorFragment updateListener = null;
	private AppHost context;
	
	/**
	 * Setzt den Listener fuer Updates.
	 * 
	 * @param listener
	 *            Listener
	 */
	public void setUpdateListener(TalnolorFragment listener) {
		this.updateListener = listener;
	}
	
	/**
	 * Takes the ObjectStore from the listener's session; delete and object elements inside an
	 * update element write to it.
	 */
	public TicketUpdateHandler(AppHost context, VariableContext listener, boolean soap) {
		this.context = context;
		this.listener = listener;
		this.objStore = listener.getSession();
		this.soap = soap;
	}	

	/**
	 * Has no listener or ObjectStore, so finish copies nothing; ObjectStore uses this constructor
	 * to parse one stored text into the given table.
	 */
	public TicketUpdateHandler(AppHost context,
			Hashtable entries, byte[] bytes) {
		super(entries);
		this.context = context;
		this.soap = false;
		parseResponse(bytes);
	}

	public TicketUpdateHandler(AppHost context, VariableContext listener,
			byte[] bytes, boolean soap) {
		this(context, listener, soap);
		parseResponse(bytes);
	}

	@Override
	public boolean handleLink(String element, Hashtable elements, boolean terminated, String rawContent) {
		boolean processed = false;
		if (rawContent == null) {
			rawContent = "";
		}
		if ((soap) && (element.endsWith(":Envelope")))
		{
			sawEnvelope = true;
		}
		// Closing tags must be tested first, because "/soap:Fault" also ends with ":Fault" and
		// would otherwise raise returnDepth.
		if ((soap) && ((element.equals("/return")) || ((element.charAt(0) == '/') && (element.endsWith(":Fault"))))) 
		{
			returnDepth --;
		} else if ((soap) && ((element.equals("return")) || (element.endsWith(":Fault"))))
		{
			returnDepth ++;
			if (element.endsWith(":Fault")) {
				error = true;
			}
		} else if (((returnDepth != 0) && (element.equals("update"))))
		{
			updateDepth ++;
			String servertime = (String)elements.get("servertime");
			if (servertime != null) {
				try {
					// Leerzeichen als Trenner zwischen Datum und Zeit durch 'T' ersetzen
					if(servertime.charAt(10) == ' ') {
						servertime = servertime.substring(0, 19);
						servertime = servertime.replace(' ', 'T');
					}
					TalnolorDateTime st = TalnolorDateTime.parseIso(servertime);
					TalnolorDateTime.syncServerOffset(st);
				} catch(Exception e) {
					throw new RuntimeException("Bad servertime attribute: "+servertime);
				}
			} else {
				// A missing servertime is tolerated only after a Fault has set error.
				if (!error) {
					throw new RuntimeException("Missing servertime attribute");
				}
			}
			
			String month = (String) elements.get("lastservercheckdate");
			if(month != null) {
				TicketVariables.saveLastCheckDate(context, month);
			}

		} else if (((returnDepth != 0) && (element.equals("/update"))))
		{
			updateDepth --;
		} else if ((updateDepth != 0) && (element.equals("ticketupdate")) && (!terminated))
		{
			ticketUpdateDepth++;
		} else if ((updateDepth != 0) && (element.equals("/ticketupdate")))
		{
			ticketUpdateDepth--;
		} else if ((updateDepth != 0) && (element.equals("delete")))
		{
			String id = (String)elements.get("id");
			if (id != null) {
				// Inside ticketupdate, the id names a ticket; elsewhere it names a stored object.
				if (ticketUpdateDepth != 0) {
					TicketListScreen.deleteTicket(context, id);
				} else {
					objStore.remove(id);
				}
			} else {
				throw new RuntimeException("ATTRIBUTE_ID bei DELETE fällt");
			}
		} else if ((updateDepth != 0) && (element.equals("object")))
		{
			// Only the outermost object is stored, using its raw content; nested objects only
			// change the depth.
			if (objectDepth == 0) {
				currentId = (String)elements.get("id");
				if (currentId != null) {
					try {
						objStore.putObject(currentId, rawContent);
					} catch (CacheStateException ex) {
						throw new RuntimeException(context.getContext().getResources().getString(R.string.haf_deprecated_err_not_enough_space));
					} catch (Exception ex) {
						throw new RuntimeException("Fehler beim Speichern von Object\n" + ex.getMessage());
					}
				} else {
					throw new RuntimeException("ATTRIBUTE_ID bei OBJECT fehlt");
				}
			}
			// Self-closed objects get no closing tag, so the depth is not raised for them.
			if (!terminated) {
				objectDepth++;
			}
		} else if ((updateDepth != 0) && (element.equals("ticket")))
		{
			if (ticketDepth == 0) {
				processed = true;
				currentId = (String)elements.get("id");
				if (currentId == null) {
					throw new RuntimeException("ATTRIBUTE_ID bei TICKET fehlt");
				}
			}
			ticketDepth++;
		} else if ((updateDepth != 0) && (element.equals("/object")))
		{
			objectDepth--;
		} else if ((updateDepth != 0) && (element.equals("/ticket")))
		{
			ticketDepth--;
			// The ticket is saved when its outermost element closes, and currentId is then reset.
			if (ticketDepth == 0) {
				saveTicket(context, currentId, rawContent);
				currentId = null;
			}
		} else if ((updateDepth != 0) && (element.equals("dlgupdate")))
		{
			String id = (String)elements.get("id");
			if (id != null) {
				dialogId = id;
			} else {
				throw new RuntimeException("ATTRIBUTE_ID bei DLGUPDATE fehlt");
			}
		} else if ((updateDepth != 0) && (element.equals("neededapp")))
		{
			String id = (String)elements.get("id");
			if (id != null) {
				neededApp = id;
			} else {
				throw new RuntimeException("ATTRIBUTE_ID bei NEEDEDAPP fehlt");
			}
		} else
		{
			// In SOAP mode, only elements inside return but outside update reach handleTag.
			if ((!soap) || ((returnDepth != 0) && (updateDepth == 0))) {
				handleTag(element, elements, terminated, rawContent);
			}
		}
		return processed;
	}

	@Override
	public void refreshView() {
	}

	@Override
	public void finish() {
		// A SOAP response without any Envelope element is rejected.
		if ((soap)&&(!sawEnvelope)) {
			throw new RuntimeException("errorcode:2");
		}
		if (listener != null) {
			// Alle gesammelten Eintraege an den Listener uebergeben
			for (Enumeration enu = entries.keys(); enu.hasMoreElements();) {
				String id = (String) enu.nextElement();
				String text = (String) entries.get(id);
				listener.set(id, text);
			}
		}
	}

	/**
	 * Holds the id of the last dlgupdate seen, or null if none.
	 */
	public String getDialogId() {
		return dialogId;
	}

	public String getNeededApp() {
		return neededApp;
	}

}
