package de.talnolor.hci.model;

import android.support.annotation.NonNull;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * Thresholds that decide when notifications are sent. The three Mandatory Integer fields start
 * null. Unboxing them to int before they are set throws NullPointerException. The optional ones
 * get their defaults from field initializers.
 */
public class HCISubscrHysteresisCon {
	
	//Mandatory
	@Expose
    private Integer minDeviationFollowing;
	
	//Mandatory
	@Expose
    private Integer minDeviationInterval;
    
    //Mandatory
	@Expose
    private Integer notificationStart;
    
    //Optional - Default: Empty
	@Expose
    private List<HCIHimFilter> himFltrL = new ArrayList<HCIHimFilter>();
	
	/**
	 * Retrieves the HIM-Filter
	 * @return	List of HIM-Filters
	 */
	public List<HCIHimFilter> getHimFltrL() {
		// Returns the live list, which starts empty. Changes made by the caller affect this
		// object.
		return himFltrL;
	}
	
	/**
	 * Sets the HIM-Filter
	 * @param himFltrL	List of HIM-Filters
	 */
	public void setHimFltrL(List<HCIHimFilter> himFltrL) {
		this.himFltrL = himFltrL;
	}


	//Optional: Default: 0
	@DefaultValue("0")
	@Expose
	private Integer himNotificationStart = 0;
	
	/**
	 * Retrieves the point of time when notifications begin
	 * @return 	Time offset in minutes to the departure time of the connection
	 */
	public Integer getHimNotificationStart() {
		// Defaults to 0 through both the initializer and @DefaultValue("0"). Keep the two equal if
		// the default changes.
		return himNotificationStart;
	}
	
	/**
	 * Sets the point of time when notifications begin
	 * @param himNotificationStart 	Time offset in minutes to the departure time of the connection
	 */
	public void setHimNotificationStart(Integer himNotificationStart) {
		this.himNotificationStart = himNotificationStart;
	}

	/**
	 * Retrieves the minimal delay in minutes
	 * @return Minimal delay in minutes
	 */
	public Integer getMinDeviationFollowing() {
		// Returns null until set. Check it before doing arithmetic on it.
		return minDeviationFollowing;
	}

	/**
	 * Sets the minimal delay in minutes to receive notifications
	 * @param minDeviationFollowing Minimal delay in minutes
	 */
	public void setMinDeviationFollowing(@NonNull Integer minDeviationFollowing) {
		this.minDeviationFollowing = minDeviationFollowing;
	}

	/**
	 * Retrieves the interval in minutes in which notifications are sent
	 * @return Interval in minutes
	 */
	public Integer getMinDeviationInterval() {
		return minDeviationInterval;
	}

	/**
	 * Sets the interval in minutes in which notifications should be sent
	 * @param minDeviationInterval Interval in minutes
	 */
	public void setMinDeviationInterval(@NonNull Integer minDeviationInterval) {
		this.minDeviationInterval = minDeviationInterval;
	}

	/**
	 * Retrieves the minimal time offset in minutes
	 * @return	Minimal time offset in minutes
	 */
	public Integer getNotificationStart() {
		// Offset in minutes. Like the other Mandatory thresholds, it has no default value.
		return notificationStart;
	}

	/**
	 * Sets the minimal time offset in minutes to receive notifications
	 * @param notificationStart	Minimal time offset in minutes
	 */
	public void setNotificationStart(@NonNull Integer notificationStart) {
		this.notificationStart = notificationStart;
	}
	
	//Optional: Default: 0
	@DefaultValue("0")
	@Expose
	private Integer notifyArrivalPreviewTime = 0;

	/**
	 * Retrieves the preview time in hours for arrival notifications
	 * @return Time in hours, truncated
	 */
	public Integer getNotifyArrivalPreviewTime() {
		// Whole hours only, truncated: a 90-minute preview is stored as 1. Defaults to 0.
		return notifyArrivalPreviewTime;
	}
	
	/**
	 * Sets the preview time in hours for arrival notifications
	 * @param notifyArrivalPreviewTime Time in hours, truncated
	 */
	public void setNotifyArrivalPreviewTime(Integer notifyArrivalPreviewTime) {
		this.notifyArrivalPreviewTime = notifyArrivalPreviewTime;
	}

	//Optional: Default: 15
	@DefaultValue("15")
	@Expose
	private Integer notifyDepartureWithoutRT = 15;

	/**
	 * Retrieves the time offset in minutes
	 * - If there is no RT data, it is assumed that the train starts 'on time'
	 * @return 	Time offset in minutes
	 */
	public Integer getNotifyDepartureWithoutRT() {
		// Defaults to 15 minutes through both the initializer and @DefaultValue("15"). Change both
		// together. This offset applies only when no real-time data exists, in which case the
		// scheduled departure is used.
		return notifyDepartureWithoutRT;
	}
	
	/**
	 * Sets the time offset in minutes
	 * - If there is no RT data, it is assumed that the train starts 'on time'
	 * @param notifyDepartureWithoutRT Time offset in minutes
	 */
	public void setNotifyDepartureWithoutRT(Integer notifyDepartureWithoutRT) {
		this.notifyDepartureWithoutRT = notifyDepartureWithoutRT;
	}

}
