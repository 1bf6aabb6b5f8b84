package de.talnolor.data.request.connection;

import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Location2;
import de.talnolor.data.offline.LibConverter;
import de.talnolor.data.request.AsyncRequest;
import de.talnolor.data.request.RequestErrorCode;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.jni.HLibConnectionRequest;
import de.talnolor.jni.HLibConnectionResult;
import de.talnolor.jni.HLibDate;
import de.talnolor.jni.HLibTalnolorKernel;
import de.talnolor.jni.HLibLocation;
import de.talnolor.jni.HLibString;
import de.talnolor.jni.HLibTime;

/**
 * Dieser Task setzt die Verbindungssuche über die Talnolor-Kernel-API ab.
 */
class FetchConnectionsTask extends AsyncRequest<RequestErrorInfo> {
	/**
	 * Die Anfrage, deren Ergebnis geladen wird.
	 */
	final ConnectionRequestTask owner;
	/**
	 * Leitet die Aktionsereignisse an die Listener weiter.
	 */
	private ActionTask task;

	FetchConnectionsTask(ConnectionRequestTask owner){
		this.owner  = owner;
		this.task = new ActionTask(owner);
	}

	@Override protected void onResult(RequestErrorInfo result) {
		deliver(result);
	}

	@Override protected void onPreExecute() {
		task.executeNow();
	}

	@Override protected RequestErrorInfo doInBackground() {
		return postCancelled();
	}

	/**
	 * Setzt das bisherige Ergebnis zurück, befüllt die Kernel-API und startet
	 * die Suche. Danach wird gewartet, bis mindestens drei Verbindungen
	 * vorliegen oder 3 Sekunden vergangen sind.
	 *
	 * @see FetchConnectionsTask#postFinish()
	 *
	 * @return ein Fehler oder null, wenn das Ergebnis geladen wurde.
	 */
	protected RequestErrorInfo postCancelled(){
		// Cleared first so that nothing reads the previous search's result while the kernel is
		// refilled.
		owner.connectionSet = null;
		// Any failure while filling the kernel request ends the search here, before the kernel is
		// queried.
		RequestErrorCode returnCode = postFinish();
		if (returnCode != RequestErrorCode.NONE) {
			return new RequestErrorInfo(returnCode, null);
		}
		final long timeout = System.currentTimeMillis() + 3000;
		// Requests with several origins need a running kernel; all others only need it
		// initialized.
		if (owner.request.getViaLocations() == null && !HLibTalnolorKernel.isInitialized()) {
			return ConnectionRequestTask.createResponse(HLibTalnolorKernel.getErrorCode());
		}
		if (owner.request.getViaLocations() != null && !HLibTalnolorKernel.isRunning()) {
			return ConnectionRequestTask.createResponse(HLibTalnolorKernel.getErrorCode());
		}
		final HLibConnectionResult oldres = HLibTalnolorKernel.getConnectionResult();
		// A missing or empty first result is reported as RESPONSE_EMPTY, and owner.result stays
		// null.
		if (oldres == null || oldres.getConnectionCount() == 0) {
			return new RequestErrorInfo(RequestErrorCode.RESPONSE_EMPTY, null);
		}
		// Polls until at least 3 connections exist or 3 seconds pass. A cancel returns null and
		// loads no result.
		while(HLibTalnolorKernel.getConnectionResult().getConnectionCount() < 3 && System.currentTimeMillis() < timeout){
			if (this.isCancelled()){
				return null;
			}
			if (!HLibTalnolorKernel.setEnabled(owner.request.isAllowRoundTrip())){
				break;
			}
		}
		owner.loadOfflineResult();
		return null;
	}

	protected void deliver(RequestErrorInfo result){
		if (result == null) {
			return;
		}
		task.onRequestError(result);
	}

	@Override protected void onFinished() {
		task.onFinish();
	}

	@Override protected void onCancelled() {
		task.onCancel();
	}

	/**
	 * Befüllt die Kernel-API mit den Werten der Anfrage. Ist in der Anfrage
	 * keine Zeit gesetzt, wird vorübergehend die aktuelle Zeit verwendet.
	 *
	 * @return einen Fehlercode; NONE, wenn alle Werte übernommen wurden
	 */
	private RequestErrorCode postFinish() {
			// With no time set, the current time is used only while filling the kernel. It is
			// reset to null below, so the stored request still means "now".
			boolean commit_time = false;
		if (owner.request.getDate() == null) {
			commit_time = true;
			owner.request.setDate(new TalnolorDateTime());
		}
		HLibConnectionRequest nativeRequest = HLibTalnolorKernel.getConnectionRequest();
		// alte Werte der API löschen
		nativeRequest.reset();
		// Both resets must come first. Otherwise values from the previous search stay in the
		// kernel request.
		nativeRequest.resetLocations();
		// Produkte setzen
		applyAttributeFlags();
		// Ziel setzen
		setOriginLocation(1, owner.request.getTarget());

		// Vias laden
		for (int i = 0; i < owner.request.getViaCount() && owner.request.getViaLocation(i) != null; ++i) {
			// Stops at the first null via, so vias after a gap are never sent.
			this.setLocationAt(owner.request.getViaLocation(i), owner.request.getViaDuration(i), i);
		}

		// Startort bzw. mehrere Startorte setzen
		if (owner.request.getViaLocations() != null) {
			// Several origins take the place of the single departure in slot 0.
			setViaLocations(owner.request.getViaLocations());
		} else {
			setOriginLocation(0, owner.request.getStartLocation());
		}
		{
			if ((owner.request.getViaCount() > 0)) {
				nativeRequest.setLocationOption(0, 3, true);
				// The option is set on slot 0 and on each via slot, capped by the kernel's maximum
				// for type 2.
				for (int i = 0; i < owner.request.getViaCount() && i < HLibConnectionRequest.getMaxLocationCount(2) && owner.request.getViaLocation(i) != null; ++i) {
					nativeRequest.setLocationOption(i + 1, 3, true);
				}
			}
		}

		nativeRequest.setOption(0, owner.request.isCheapConnection());

		// The native date and time objects are released right after use, whether or not they were
		// accepted.
		HLibDate nativeDate = LibConverter.toNativeDate(owner.request.getDate());
		boolean commited = nativeRequest.setDate(nativeDate);
		nativeDate.release();
		if (!commited) {
			return RequestErrorCode.H_9360;
		}

		HLibTime nativeTime = LibConverter.toNativeTime(owner.request.getDate());
		commited = nativeRequest.setTime(nativeTime);
		nativeTime.release();
		if (!commited) {
			return RequestErrorCode.REQUEST_INVALID;
		}

		// minimale Umstiegszeit
		final int minTransferTime = owner.request.getMinChangeTime();
		// A value of 0 or less leaves the kernel's minimum change time as it is after reset.
		if (minTransferTime > 0) {
			commited = nativeRequest.setMinChangeTime(minTransferTime);
			if (!commited) {
				return RequestErrorCode.REQUEST_INVALID;
			}
		}

		// Maximale Anzahl Umstiege
		commited = nativeRequest.setMaxChanges(owner.request.getMaxChangeCount());

		// Direktverbindung: keine Umstiege
		if (owner.request.isDirectConnection()) {
			// A direct connection overrides the max change count with 0. Only the last
			// setMaxChanges result is checked.
			commited = nativeRequest.setMaxChanges(0);
		}
		if (!commited) {
			return RequestErrorCode.REQUEST_INVALID;
		}

		// When round trips are not allowed, list mode 1 is used; otherwise 0.
		final boolean split_connection_list = !owner.request.isAllowRoundTrip();
		nativeRequest.setListMode(split_connection_list ? 1 : 0);

		if (commit_time)
		{
			owner.request.setDate(null);
		}

		// füge mögliche Filter hinzu
		dispatchPreExecute();

		return RequestErrorCode.NONE;
	}

	/**
	 * Überträgt die definierten Filter der Anfrage an die Kernel-API.
	 *
	 * @throws IllegalArgumentException bei einem ungültigen Filter
	 */
	private void dispatchPreExecute(){
		// Each filter has the form "J:ATTRJ:<mode>:<a,b,...>". Mode "INC" sets flag 1 for every
		// listed attribute; any other mode sets -1. A malformed filter throws out of the
		// background work.
		for (String filter : owner.request.getDefinedFilters()) {
			String[] parts = filter.split(":");

			if (parts.length < 4 || !parts[0].equals("J") || !parts[1].equals("ATTRJ")) {
				throw new IllegalArgumentException("Invalid defined filter: " + filter);
			}
			String[] filter2 = parts[3].split(",");
			for (String filter3 : filter2) {
				HLibString productName = LibConverter.toNativeString(filter3);
				int flag = "INC".equals(parts[2]) ? 1 : -1;
				HLibTalnolorKernel.getConnectionRequest().setAttribute(productName, flag);
				productName.release();
			}
		}
	}

	/**
	 * Setzt die Produktauswahl aus der Produktmaske der Anfrage. Ohne Maske
	 * werden alle Produkte erlaubt.
	 */
	private void applyAttributeFlags()
	{
		String productMask = owner.request.getProductsField();
		int maxIndex = HLibConnectionRequest.getMaxProductIndex();
		final HLibConnectionRequest connReq = HLibTalnolorKernel.getConnectionRequest();
		// With a null or empty mask, every product from 0 to maxIndex is enabled.
		if (productMask == null || productMask.equals(""))
		{
			for (int i=0; i <= maxIndex; ++i) {
				connReq.setProduct(0, i, true);
			}
		}
		else
		{
			// Only characters that exist are applied. E.g. mask "101" with maxIndex 10 sets
			// products 0 to 2 (on, off, on) and leaves 3 to 10 as they were after reset.
			for (int i=0; i <= Math.min(maxIndex, productMask.length() - 1); ++i)
			{
				connReq.setProduct(0, i, productMask.charAt(i) == '1');
			}
		}
	}

	private void setOriginLocation(int index, Location2 value){
		HLibConnectionRequest connReq = HLibTalnolorKernel.getConnectionRequest();
		// A location that is not type 1 or cannot be converted clears the slot instead.
		if (value != null && value.getType() == 1) {
			HLibLocation tmp = LibConverter.toNativeLocation(value);
			if (tmp != null) {
				connReq.setLocation(index, tmp);
				tmp.release();
				return;
			}
		}
		connReq.clearLocation(index, 0);
	}

	/**
	 * Lädt die angegebenen Startorte in die API, höchstens so viele, wie die
	 * API aufnehmen kann.
	 *
	 * @param value
	 * @see #setViaLocation(de.talnolor.data.Location2, int)
	 */
	private void setViaLocations(Location2[] value){
		if (value == null) {
			return;
		}
		int index;
		// Origins beyond the kernel's capacity for slot type 0 are silently ignored.
		int max = Math.min(value.length, HLibConnectionRequest.getMaxLocationCount(0));
		for (index = 0; index < max; ++index) {
			setViaLocation(value[index], index);
		}
	}

	/**
	 * Setzt einen Startort an der angegebenen Position. Ist der Ort keine
	 * Station, wird der Startort gelöscht.
	 *
	 * @param value
	 * @param index
	 */
	private void setViaLocation(Location2 value, int index) {
		HLibConnectionRequest connReq = HLibTalnolorKernel.getConnectionRequest();
		HLibLocation tmp;
		if (value == null || value.getType() != 1) {
			connReq.clearLocation(0, index);
			return;
		}
		tmp = LibConverter.toNativeLocation(value);
		// The allowed time is the location's weight plus the kernel's default duration for that
		// location.
		int maxTime = value.getWeight() + HLibConnectionRequest.getDefaultDuration(tmp);
		connReq.setLocation(0, tmp, maxTime, index);
		if (tmp != null) {
			tmp.release();
		}
	}

	/**
	 * Setzt einen Zwischenhalt mit Aufenthaltsdauer an der angegebenen
	 * Position.
	 *
	 * @param value
	 * @param duration
	 * @param index
	 */
	private void setLocationAt(Location2 value, int duration, int index){
		HLibConnectionRequest connReq = HLibTalnolorKernel.getConnectionRequest();
		int maxIndex = HLibConnectionRequest.getMaxLocationCount(2);
		// An invalid via clears every via slot from maxIndex down to 0.
		if (value == null || value.getType() != 1) {
			while (maxIndex >= 0) {
				connReq.clearLocation(0, maxIndex--);
			}
			return;
		}
		// Indexes at or beyond the kernel's maximum are ignored.
		if (index >= maxIndex) {
			return;
		}
		HLibLocation tmp = LibConverter.toNativeLocation(value);
		connReq.setLocation(2, tmp, duration, index);
		if (tmp != null) {
			tmp.release();
		}
	}

}
