/*
 * Pairs an HCI request with its result so both are serialized together as one JSON record.
 */
package de.talnolor.hci.client;

import de.talnolor.hci.model.HCIRequest;
import de.talnolor.hci.model.HCIResult;

class HciRecord {
	public HCIRequest request;
	public HCIResult result;

	HciRecord(HCIRequest request, HCIResult result) {
		this.request = request;
		this.result = result;
	}
}
