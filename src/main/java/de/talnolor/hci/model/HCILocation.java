/*
 * Data holder for one location: scalar fields such as name, lid, extId, crd and type, plus many
 * list fields, one of which holds child HCILocation objects so locations can nest into a tree.
 * Every field is reached only through a getter and setter that read or replace it directly, with
 * no validation or copying. List fields start as empty ArrayLists and several scalars start at a
 * default matching their @DefaultValue text; the other object fields start as null. Field
 * declarations are interleaved with the accessors, which Java allows in any order.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;
import de.talnolor.gson.annotations.Extension;

import java.util.ArrayList;
import java.util.List;

public class HCILocation {

	/**
	 * Every list field starts as an empty ArrayList, so a fresh instance can be iterated without a
	 * null check; only a setter given null makes one null.
	 */
	@Expose
	private List<String> altNameL = new ArrayList<String>();
	@Expose
	private HCICoord crd;
	@Expose
	@DefaultValue("0")
	private Integer dur = 0;
	@Expose
	@DefaultValue("false")
	private Boolean entry = false;
	@Expose
	private String eteId;
	@Expose
	private String extId;
	@Expose
	private Integer icoX;
	@Expose
	private String lid;
	@Expose
	private Integer mMastLocX;
	/**
	 * mapSelectable is the only Boolean here that defaults to true; entry, meta, isMainMast and
	 * isPref all start as false.
	 */
	@Expose
	@DefaultValue("true")
	private Boolean mapSelectable = true;
	@Expose
	@DefaultValue("false")
	private Boolean meta = false;
	@Expose
	private String name;
	@Expose
	private String nameAlt;
	@Expose
	@DefaultValue("-1")
	private Integer pCls = -1;
	@Expose
	private HCILocationState state;
	@Expose
	@DefaultValue("U")
	private HCILocationType type = HCILocationType.U;
	@Expose @Extension({ "DUBAI.1" , "DUBAI.2" })
	private String descr;
	@Expose
	private Integer dist;
	@Expose @Extension({ "NVV.6.0" , "POSTAUTO.5" , "POSTAUTO.6" , "POSTAUTO.8" })
	private HCITariffResult trfRes;
	@Expose
	private List<HCILocationRoute> routeL = new ArrayList<HCILocationRoute>();
	@Expose
	private HCILocationViewMode vm;
	
	/**
	 * Alternative names
	 * 
	 * @return
	 */
	public List<String> getAltNameL() {
		// Returns the live list held by this object, not a copy, so adding to or clearing the
		// result changes this location; every list getter here behaves the same way.
		return altNameL;
	}
	
	/**
	 * Alternative names
	 * 
	 * @param altNameL
	 */
	public void setAltNameL(List<String> altNameL) {
		// Stores the caller's list reference itself, so later changes to that list show up here;
		// passing null replaces the empty default with null.
		this.altNameL = altNameL;
	}
	/**
	 * Holds further HCILocation objects of this same class, so one location can carry nested child
	 * locations, each with its own childLocL; nothing here limits the depth.
	 */
	@Expose
	private List<HCILocation> childLocL = new ArrayList<HCILocation>();
	
	/**
	 * Coordinates
	 * 
	 * @return
	 */
	@Nullable
	public HCICoord getCrd() {
		return crd;
	}
	
	/**
	 * Coordinates
	 * 
	 * @param crd
	 */
	public void setCrd(HCICoord crd) {
		this.crd = crd;
	}
	@Expose
	private List<HCICoord> crdAltL = new ArrayList<HCICoord>();
	
	/**
	 * Duration
	 * 
	 * @return
	 */
	public Integer getDur() {
		return dur;
	}
	
	/**
	 * Duration
	 * 
	 * @param dur
	 */
	public void setDur(Integer dur) {
		this.dur = dur;
	}
	/**
	 * dirRefL, entryLocL, pRefL, pSERefL, rRefL and stopLocL hold plain Integers rather than
	 * objects; this class stores them without checking or resolving them.
	 */
	@Expose
	private List<Integer> dirRefL = new ArrayList<Integer>();
	
	public Boolean getEntry() {
		return entry;
	}
	
	public void setEntry(Boolean entry) {
		this.entry = entry;
	}
	@Expose
	private List<Integer> entryLocL = new ArrayList<Integer>();
	
	@Nullable
	public String getEteId() {
		return eteId;
	}
	
	public void setEteId(String eteId) {
		this.eteId = eteId;
	}
	
	/**
	 * Externer Identifikator
	 * 
	 * @return
	 */
	@Nullable
	public String getExtId() {
		return extId;
	}
	
	/**
	 * Externer Identifikator
	 * 
	 * @param extId
	 */
	public void setExtId(String extId) {
		this.extId = extId;
	}
	@Expose
	private List<HCIGrid> gridL = new ArrayList<HCIGrid>();
	
	/**
	 * Icon-Index
	 * 
	 * @return
	 */
	@Nullable
	public Integer getIcoX() {
		return icoX;
	}
	
	/**
	 * Icon-Index
	 * 
	 * @param icoX
	 */
	public void setIcoX(Integer icoX) {
		this.icoX = icoX;
	}
	@Expose
	@DefaultValue("false")
	private Boolean isMainMast = false;
	
	/**
	 * Poi Main Mast
	 * 
	 * @return
	 */
	public Boolean getIsMainMast() {
		return isMainMast;
	}
	
	/**
	 * Poi Main Mast
	 * 
	 * @param isMainMast
	 */
	public void setIsMainMast(Boolean isMainMast) {
		this.isMainMast = isMainMast;
	}
	@Expose
	@DefaultValue("false")
	private Boolean isPref = false;
	
	public Boolean getIsPref() {
		return isPref;
	}
	
	public void setIsPref(Boolean isPref) {
		this.isPref = isPref;
	}
	
	/**
	 * Location identifier
	 * 
	 * @return
	 */
	@Nullable
	public String getLid() {
		return lid;
	}
	
	/**
	 * Location identifier
	 * 
	 * @param lid
	 */
	public void setLid(String lid) {
		this.lid = lid;
	}
	
	@Nullable
	public Integer getMMastLocX() {
		return mMastLocX;
	}
	
	public void setMMastLocX(Integer mMastLocX) {
		this.mMastLocX = mMastLocX;
	}
	
	public Boolean getMapSelectable() {
		return mapSelectable;
	}
	
	public void setMapSelectable(Boolean mapSelectable) {
		this.mapSelectable = mapSelectable;
	}
	
	public Boolean getMeta() {
		return meta;
	}
	
	public void setMeta(Boolean meta) {
		this.meta = meta;
	}
	@Expose
	private HCILocationMCPData mcpData;
	
	/**
	 * MCP Informationen
	 * 
	 * @return
	 */
	@Nullable
	public HCILocationMCPData getMcpData() {
		return mcpData;
	}
	
	/**
	 * MCP Informationen
	 * 
	 * @param mcpData
	 */
	public void setMcpData(HCILocationMCPData mcpData) {
		this.mcpData = mcpData;
	}
	@Expose
	@Extension({ "NOKIA.1" })
	private String poolId;
	
	@Nullable
	public String getPoolId() {
		return poolId;
	}
	
	public void setPoolId(String poolId) {
		this.poolId = poolId;
	}
	@Expose
	private Integer prvX;
	
	@Nullable
	public Integer getPrvX() {
		return prvX;
	}
	
	public void setPrvX(Integer prvX) {
		this.prvX = prvX;
	}
	
	@Nullable
	public HCILocationState getState() {
		return state;
	}
	
	public void setState(HCILocationState state) {
		this.state = state;
	}
	@Expose
	private List<HCIMessage> msgL = new ArrayList<HCIMessage>();
	@Expose @Extension({ "NVV.6.0" , "POSTAUTO.5" , "POSTAUTO.6" , "POSTAUTO.8" })
	private List<HCITariffRef> ovwTrfRefL = new ArrayList<HCITariffRef>();
	@Expose
	private List<Integer> pRefL = new ArrayList<Integer>();
	@Expose
	private List<Integer> pSERefL = new ArrayList<Integer>();
	@Expose
	private List<Integer> rRefL = new ArrayList<Integer>();
	@Expose
	private List<Integer> stopLocL = new ArrayList<Integer>();
	@Expose
	private List<HCIUser> userL = new ArrayList<HCIUser>();
	
	/**
	 * Walking time
	 * 
	 * @return
	 */
	public Integer getWt() {
		// wt is declared just below these accessors; Java resolves the field regardless of
		// declaration order, and it starts at 0.
		return wt;
	}
	
	/**
	 * Walking time
	 * 
	 * @param wt
	 */
	public void setWt(Integer wt) {
		this.wt = wt;
	}
	@Expose
	@DefaultValue("0")
	private Integer wt = 0;
	
	/**
	 * Walking the whole location tree means recursing through this getter on each child.
	 */
	public List<HCILocation> getChildLocL() {
		return childLocL;
	}
	
	public void setChildLocL(List<HCILocation> childLocL) {
		this.childLocL = childLocL;
	}
	
	/**
	 * Alternative coordinates
	 * 
	 * @return
	 */
	public List<HCICoord> getCrdAltL() {
		return crdAltL;
	}
	
	/**
	 * Alternative coordinates
	 * 
	 * @param crdAltL
	 */
	public void setCrdAltL(List<HCICoord> crdAltL) {
		this.crdAltL = crdAltL;
	}
	
	public List<Integer> getDirRefL() {
		return dirRefL;
	}
	
	public void setDirRefL(List<Integer> dirRefL) {
		this.dirRefL = dirRefL;
	}
	
	public List<Integer> getEntryLocL() {
		return entryLocL;
	}
	
	public void setEntryLocL(List<Integer> entryLocL) {
		this.entryLocL = entryLocL;
	}
	
	/**
	 * Koordinaten Gitter der Location
	 * 
	 * @return
	 */
	public List<HCIGrid> getGridL() {
		return gridL;
	}
	
	/**
	 * Koordinaten Gitter der Location
	 * 
	 * @param gridL
	 */
	public void setGridL(List<HCIGrid> gridL) {
		this.gridL = gridL;
	}
	
	/**
	 * Gemeldete Messages zu den Locations
	 * 
	 * @return
	 */
	public List<HCIMessage> getMsgL() {
		return msgL;
	}
	
	/**
	 * Gemeldete Messages zu den Locations
	 * 
	 * @param msgL
	 */
	public void setMsgL(List<HCIMessage> msgL) {
		this.msgL = msgL;
	}
	
	public List<HCITariffRef> getOvwTrfRefL() {
		return ovwTrfRefL;
	}
	
	public void setOvwTrfRefL(List<HCITariffRef> ovwTrfRefL) {
		this.ovwTrfRefL = ovwTrfRefL;
	}
	
	/**
	 * Liste der Produkte der Location
	 * 
	 * @return
	 */
	public List<Integer> getPRefL() {
		return pRefL;
	}
	
	/**
	 * Liste der Produkte der Location
	 * 
	 * @param pRefL
	 */
	public void setPRefL(List<Integer> pRefL) {
		this.pRefL = pRefL;
	}
	
	public List<Integer> getPSERefL() {
		return pSERefL;
	}
	
	public void setPSERefL(List<Integer> pSERefL) {
		this.pSERefL = pSERefL;
	}
	
	public List<Integer> getRRefL() {
		return rRefL;
	}
	
	public void setRRefL(List<Integer> rRefL) {
		this.rRefL = rRefL;
	}
	
	public List<HCILocationRoute> getRouteL() {
		return routeL;
	}
	
	public void setRouteL(List<HCILocationRoute> routeL) {
		this.routeL = routeL;
	}
	
	public List<Integer> getStopLocL() {
		return stopLocL;
	}
	
	public void setStopLocL(List<Integer> stopLocL) {
		this.stopLocL = stopLocL;
	}
	
	@Nullable
	public HCITariffResult getTrfRes() {
		return trfRes;
	}
	
	public void setTrfRes(HCITariffResult trfRes) {
		this.trfRes = trfRes;
	}
	
	public List<HCIUser> getUserL() {
		return userL;
	}
	
	public void setUserL(List<HCIUser> userL) {
		this.userL = userL;
	}
	
	@Nullable
	public String getDescr() {
		return descr;
	}
	
	public void setDescr(String descr) {
		this.descr = descr;
	}
	
	/**
	 * Distance
	 * 
	 * @return
	 */
	@Nullable
	public Integer getDist() {
		return dist;
	}
	
	/**
	 * Distance
	 * 
	 * @param dist
	 */
	public void setDist(Integer dist) {
		this.dist = dist;
	}
	
	/**
	 * Name as string
	 * 
	 * @return
	 */
	@Nullable
	public String getName() {
		return name;
	}
	
	/**
	 * Name as string
	 * 
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	@Nullable
	public String getNameAlt() {
		return nameAlt;
	}
	
	public void setNameAlt(String nameAlt) {
		this.nameAlt = nameAlt;
	}
	
	/**
	 * Returns -1 on a fresh instance rather than null, since pCls has a default.
	 */
	public Integer getPCls() {
		return pCls;
	}
	
	public void setPCls(Integer pCls) {
		this.pCls = pCls;
	}
	
	/**
	 * Location type
	 * 
	 * @return
	 */
	public HCILocationType getType() {
		return type;
	}
	
	/**
	 * Location type
	 * 
	 * @param type
	 */
	public void setType(HCILocationType type) {
		this.type = type;
	}
	
	/**
	 * Mapview mode
	 * 
	 * @return
	 */
	@Nullable
	public HCILocationViewMode getVm() {
		// vm has no default, so this stays null until setVm is called.
		return vm;
	}
	
	/**
	 * Mapview mode
	 * 
	 * @param vm
	 */
	public void setVm(HCILocationViewMode vm) {
		this.vm = vm;
	}
	
}
