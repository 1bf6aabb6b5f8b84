package de.talnolor.hci.model;

import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only the HIM event list. It starts empty and is returned by reference, so callers' changes
 * affect this object.
 */
public class HCISubscrRTStatisticsInfo {
	
	//Optional
	@Expose
    private List<HCISubscrEventHIM> himEvents = new ArrayList<HCISubscrEventHIM>();
	
	/**
	 * Retrieves the list of messages that occurred and caused an event in the sections monitoring
	 * @return List of HIM-events
	 */
	public List<HCISubscrEventHIM> getHimEvents() {
		return himEvents;
	}
	
	/**
	 * Sets the list of HIM-Events
	 * @param himEvents List of messages that occurred and caused an event in monitoring
	 */
	public void setHimEvents(List<HCISubscrEventHIM> himEvents) {
		this.himEvents = himEvents;
	}

}
