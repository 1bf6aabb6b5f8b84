package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;
import de.talnolor.gson.annotations.Extension;

/**
 * Every field starts as null. mcpid, occupancy and type have setters that require non-null values,
 * yet their getters are not marked Nullable and return null until set.
 */
public class HCILocationMCPData {
	
	/**
	 * link to open externally
	 * 
	 */
	@Expose
	private String clickout;
	@Expose
	private String details;
	@Expose @Extension({ "POSTAUTO.6" , "POSTAUTO.8" })
	private HCIExternalContent extCont;
	@Expose
	private String externalId;
	/**
	 * lastUpd and lastUpdTime are stored as raw strings. Nothing here parses them or checks their
	 * format.
	 */
	@Expose
	private String lastUpd;
	@Expose
	private String lastUpdTime;
	/**
	 * Identifier of the MCP entry
	 * 
	 */
	@Expose
	private String mcpid;
	/**
	 * occupancy of a resource
	 * 
	 */
	@Expose
	private HCILocationMCPOccupancyType occupancy;
	/**
	 * external provider / partner id
	 * 
	 */
	@Expose
	private String provider;
	@Expose
	private String providerName;
	/**
	 * Place type
	 * 
	 */
	@Expose
	private HCILocationMCPType type;
	
	@Nullable
	public HCIExternalContent getExtCont() {
		return extCont;
	}
	
	public void setExtCont(HCIExternalContent extCont) {
		this.extCont = extCont;
	}
	
	/**
	 * link to open externally
	 * 
	 */
	@Nullable
	public String getClickout() {
		return clickout;
	}
	
	/**
	 * link to open externally
	 * 
	 */
	public void setClickout(String clickout) {
		this.clickout = clickout;
	}
	
	@Nullable
	public String getDetails() {
		return details;
	}
	
	public void setDetails(String details) {
		this.details = details;
	}
	
	@Nullable
	public String getExternalId() {
		return externalId;
	}
	
	public void setExternalId(String externalId) {
		this.externalId = externalId;
	}
	
	@Nullable
	public String getLastUpd() {
		return lastUpd;
	}
	
	public void setLastUpd(String lastUpd) {
		this.lastUpd = lastUpd;
	}
	
	@Nullable
	public String getLastUpdTime() {
		return lastUpdTime;
	}
	
	public void setLastUpdTime(String lastUpdTime) {
		this.lastUpdTime = lastUpdTime;
	}
	
	/**
	 * Identifier of the MCP entry
	 * 
	 */
	public String getMcpid() {
		// Null until setMcpid is called.
		return mcpid;
	}
	
	/**
	 * Identifier of the MCP entry
	 * 
	 */
	public void setMcpid(@NonNull String mcpid) {
		this.mcpid = mcpid;
	}
	
	/**
	 * occupancy of a resource
	 * 
	 */
	public HCILocationMCPOccupancyType getOccupancy() {
		// Null until setOccupancy is called.
		return occupancy;
	}
	
	/**
	 * occupancy of a resource
	 * 
	 */
	public void setOccupancy(@NonNull HCILocationMCPOccupancyType occupancy) {
		this.occupancy = occupancy;
	}
	
	/**
	 * external provider / partner id
	 * 
	 */
	@Nullable
	public String getProvider() {
		return provider;
	}
	
	/**
	 * external provider / partner id
	 * 
	 */
	public void setProvider(String provider) {
		this.provider = provider;
	}
	
	@Nullable
	public String getProviderName() {
		return providerName;
	}
	
	public void setProviderName(String providerName) {
		this.providerName = providerName;
	}
	
	/**
	 * Place type
	 * 
	 */
	public HCILocationMCPType getType() {
		// Null until setType is called.
		return type;
	}
	
	/**
	 * Place type
	 * 
	 */
	public void setType(@NonNull HCILocationMCPType type) {
		this.type = type;
	}
	
}
