package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCISubscrEventRT {
	
	//Optional
	@Expose
    private HCISubscrRTTrainInfo trainInfo;
	
	//Optional
	@Expose
    private HCISubscrRTStatisticsInfo statInfo;
	
	//Mandatory
	@Expose
    private List<HCISubscrRTInfo> rtConSecInfos = new ArrayList<HCISubscrRTInfo>();
	
	/**
	 * Retrieves the connection sections
	 * @return List of: HCISubscrRTInfo
	 */
	public List<HCISubscrRTInfo> getRtConSecInfos() {
		// Returns the list itself, not a copy, so adding to it changes this event. It starts
		// empty, so it is null only if null is set.
		return rtConSecInfos;
	}

	/**
	 * Sets the connection sections
	 * @param rtConSecInfos List of: HCISubscrRTInfo
	 */
	public void setRtConSecInfos(@NonNull List<HCISubscrRTInfo> rtConSecInfos) {
		// Keeps the given list by reference. Later changes to the caller's list show up here.
		this.rtConSecInfos = rtConSecInfos;
	}

	/**
	 * Retrieves statistical information about the connection
	 * @return HCISubscrRTStatisticsInfo
	 */
	public @Nullable HCISubscrRTStatisticsInfo getStatInfo() {
		return statInfo;
	}

	/**
	 * Sets statistical information about the connection
	 * @param statInfo
	 */
	public void setStatInfo(HCISubscrRTStatisticsInfo statInfo) {
		this.statInfo = statInfo;
	}

	/**
	 * Retrieves prognosed data about the train itself
	 * @return HCISubscrRTTrainInfo
	 */
	public @Nullable HCISubscrRTTrainInfo getTrainInfo() {
		return trainInfo;
	}

	/**
	 * Sets prognosed data about the train itself
	 * @param trainInfo
	 */
	public void setTrainInfo(HCISubscrRTTrainInfo trainInfo) {
		this.trainInfo = trainInfo;
	}
	
	//**************************************************************************
	//**************************************************************************
	//***** DYNAMIC RT-INFO  ***************************************************
	//**************************************************************************	
	//**************************************************************************
	
	//Mandatory
	@Expose
	private String changeId;
	
	//Mandatory
    @Expose
    private HCISubscrChangeType changeType;
    
    //Mandatory
    @Expose
    private String channelId;
    
    //Mandatory
    @Expose
    private HCISubscrChannelType channelType;
    
    //Optional
    @Expose
    private String date;
    
    //Optional
    @Expose
    private String msg;
    
    //Mandatory
    @Expose
    private String received;

	/**
	 * Mandatory field with no default. It stays null until it is set or deserialized.
	 */
	public String getChangeId() {
		return changeId;
	}

	public void setChangeId(@NonNull String changeId) {
		this.changeId = changeId;
	}

	/**
	 * Same as changeId: null until set, even though the field is marked Mandatory.
	 */
	public HCISubscrChangeType getChangeType() {
		return changeType;
	}

	public void setChangeType(@NonNull HCISubscrChangeType changeType) {
		this.changeType = changeType;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(@NonNull String channelId) {
		this.channelId = channelId;
	}

	public HCISubscrChannelType getChannelType() {
		return channelType;
	}

	public void setChannelType(@NonNull HCISubscrChannelType channelType) {
		this.channelType = channelType;
	}

	/**
	 * Optional: null when the event carries no date. The string is not parsed in this class.
	 */
	public @Nullable String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	/**
	 * Optional: null when no message text was sent.
	 */
	public @Nullable String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	/**
	 * Mandatory but with no initializer, so it reads null until set. The value is kept as a raw
	 * string.
	 */
	public String getReceived() {
		return received;
	}

	public void setReceived(@NonNull String received) {
		this.received = received;
	}

}
