package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;
import de.talnolor.gson.annotations.Extension;

import java.util.ArrayList;
import java.util.List;

public class HCIHimMessage {

	/**
	 * List of JourneyInfo
	 * 
	 * <p>
	 * The default value is: <code>new ArrayList&lt;HCIJourney&gt;()</code>.
	 * 
	 */
	@Extension({"DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"})
	@Expose
	private List<HCIJourney> affJnyL = new ArrayList<HCIJourney>();
	/**
	 * Product indices referenced by HCISvcResL
	 * 
	 * <p>
	 * The default value is: <code>new ArrayList&lt;Integer&gt;()</code>.
	 * 
	 */
	@Expose
	private List<Integer> affProdRefL = new ArrayList<Integer>();
	/**
	 * defines the list of edge references
	 * 
	 * <p>
	 * The default value is: <code>new ArrayList&lt;Integer&gt;()</code>.
	 * 
	 */
	@Expose
	private List<Integer> edgeRefL = new ArrayList<Integer>();
	/**
	 * defines the list of event references
	 * 
	 * <p>
	 * The default value is: <code>new ArrayList&lt;Integer&gt;()</code>.
	 * 
	 */
	@Expose
	private List<Integer> eventRefL = new ArrayList<Integer>();
	/**
	 * List of effects/impacts on the usage of the means of transport.
	 * 
	 * <p>
	 * The default value is: <code>new ArrayList&lt;HCIHimImpact&gt;()</code>.
	 * 
	 */
	@Extension({"DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2", "HCSS.1.11", "POSTAUTO.3", "POSTAUTO.4", "POSTAUTO.5", "POSTAUTO.6", "POSTAUTO.8"})
	@Expose
	private List<HCIHimImpact> impactL = new ArrayList<HCIHimImpact>();
	/**
	 * 
	 * 
	 * <p>
	 * The default value is: <code>new ArrayList&lt;HCIHimMessageChannel&gt;()</code>.
	 * 
	 */
	@Expose
	private List<HCIHimMessageChannel> pubChL = new ArrayList<HCIHimMessageChannel>();
	/**
	 * 
	 * 
	 * <p>
	 * The default value is: <code>new ArrayList&lt;Integer&gt;()</code>.
	 * 
	 */
	@Expose
	private List<Integer> rRefL = new ArrayList<Integer>();
	/**
	 * 
	 * 
	 * <p>
	 * The default value is: <code>new ArrayList&lt;Integer&gt;()</code>.
	 * 
	 */
	@Expose
	private List<Integer> regionRefL = new ArrayList<Integer>();
	/**
	 * Flag showing if message is active.
	 * 
	 * <p>
	 * The default value is: <code>true</code>.
	 * 
	 */
	@DefaultValue("true")
	@Expose
	private Boolean act = true;
	/**
	 * The bit-code category for this message.
	 * 
	 * <p>
	 * The default value is: <code>0</code>.
	 * 
	 */
	@DefaultValue("0")
	@Expose
	private Integer cat = 0;
	/**
	 * 
	 * 
	 * <p>
	 * The default value is: <code>false</code>.
	 * 
	 */
	@DefaultValue("false")
	@Expose
	private Boolean displayHead = false;
	/**
	 * Numeric priority for this message.
	 * 
	 * <p>
	 * The default value is: <code>100</code>.
	 * 
	 */
	@DefaultValue("100")
	@Expose
	private Integer prio = 100;
	/**
	 * The bit-coded product category for this message.
	 * 
	 * <p>
	 * The default value is: <code>0</code>.
	 * 
	 */
	@DefaultValue("0")
	@Expose
	private Integer prod = 0;
	/**
	 * cDays, polyG and vDays have no initializer, so they stay null until set, unlike the list
	 * fields above.
	 */
	@Expose
	private HCIServiceDays cDays;
	@Expose
	private HCIPolylineGroup polyG;
	@Expose
	private HCIServiceDays vDays;
	/**
	 * For this period of time an alternative can be offered.
	 * 
	 */
	@Expose
	private String altEnd;
	/**
	 * For this period of time an alternative can be offered.
	 * 
	 */
	@Expose
	private String altStart;
	@Expose
	private String comp;
	/**
	 * Relative event end day value w.r.t. sDate (0 - today, 1 - tomorrow, etc.).
	 * 
	 */
	@Expose
	@Extension({"SBB.8", "SBB.9"})
	private java.lang.String eDaily;
	/**
	 * Event end date.
	 * 
	 */
	@Expose
	private java.lang.String eDate;
	/**
	 * Event end time.
	 * 
	 */
	@Expose
	private java.lang.String eTime;
	/**
	 * Feeder remark list index for the related line/product.
	 * 
	 */
	@Expose
	private Integer fIdx;
	/**
	 * Remark related station for the related line.
	 * 
	 */
	@Expose
	private Integer fLocX;
	@Expose
	private String head;
	/**
	 * Unique TALNOLOR input id value(e.g. 850047_603).
	 * 
	 */
	@Expose
	private String hid;
	@Expose
	private Integer icoX;
	@Expose
	private String lModDate;
	@Expose
	private String lModTime;
	@Expose
	private String lead;
	@Expose
	private String output;
	@Expose
	private String pub;
	/**
	 * Relative event start day value w.r.t. sDate (0 - today, 1 - tomorrow, etc.).
	 * 
	 */
	@Expose
	@Extension({"SBB.8", "SBB.9"})
	private java.lang.String sDaily;
	/**
	 * Event start date.
	 * 
	 */
	@Expose
	private java.lang.String sDate;
	/**
	 * Event start time.
	 * 
	 */
	@Expose
	private java.lang.String sTime;
	/**
	 * Feeder remark list index for the related station.
	 * 
	 */
	@Expose
	private Integer tIdx;
	/**
	 * Station of the remark section.
	 * 
	 */
	@Expose
	private Integer tLocX;
	@Expose
	private String tckr;
	@Expose
	private String text;

	/**
	 * Leaves every field at its initializer: eight empty lists, act true, cat 0, displayHead
	 * false, prio 100, prod 0, and null for all the rest.
	 */
	public HCIHimMessage() {
		super();
	}

	/**
	 * List of JourneyInfo
	 * 
	 * <p>
	 * The default value is: <code>new ArrayList&lt;HCIJourney&gt;()</code>.
	 * 
	 */
	public List<HCIJourney> getAffJnyL() {
		// Returns the stored list itself, not a copy, so adding to or clearing the result changes
		// this message.
		return affJnyL;
	}

	/**
	 * List of JourneyInfo
	 * 
	 * <p>
	 * The default value is: <code>new ArrayList&lt;HCIJourney&gt;()</code>.
	 * 
	 */
	public void setAffJnyL(
			List<HCIJourney> value) {
		// Stores the reference as given, with no copy and no null check. A null here replaces the
		// empty default, and getAffJnyL then returns null even though it is not marked @Nullable.
		// The other list setters behave the same way.
		this.affJnyL = value;
	}

	/**
	 * Product indices referenced by HCISvcResL
	 * 
	 * <p>
	 * The default value is: <code>new ArrayList&lt;Integer&gt;()</code>.
	 * 
	 */
	public List<Integer> getAffProdRefL() {
		return affProdRefL;
	}

	/**
	 * Product indices referenced by HCISvcResL
	 * 
	 * <p>
	 * The default value is: <code>new ArrayList&lt;Integer&gt;()</code>.
	 * 
	 */
	public void setAffProdRefL(
			List<Integer> value) {
		// Later changes to the caller's list show through this message, because only the reference
		// is kept.
		this.affProdRefL = value;
	}

	/**
	 * 
	 * 
	 * @return
	 *     possible object is
	 *     {@link HCIServiceDays }
	 *     
	 */
	@Nullable public HCIServiceDays getCDays() {
		return cDays;
	}

	/**
	 * 
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link HCIServiceDays }
	 *     
	 */
	public void setCDays(HCIServiceDays value) {
		this.cDays = value;
	}

	/**
	 * defines the list of edge references
	 * 
	 * <p>
	 * The default value is: <code>new ArrayList&lt;Integer&gt;()</code>.
	 * 
	 */
	public List<Integer> getEdgeRefL() {
		return edgeRefL;
	}

	/**
	 * defines the list of edge references
	 * 
	 * <p>
	 * The default value is: <code>new ArrayList&lt;Integer&gt;()</code>.
	 * 
	 */
	public void setEdgeRefL(
			List<Integer> value) {
		this.edgeRefL = value;
	}

	/**
	 * defines the list of event references
	 * 
	 * <p>
	 * The default value is: <code>new ArrayList&lt;Integer&gt;()</code>.
	 * 
	 */
	public List<Integer> getEventRefL() {
		return eventRefL;
	}

	/**
	 * defines the list of event references
	 * 
	 * <p>
	 * The default value is: <code>new ArrayList&lt;Integer&gt;()</code>.
	 * 
	 */
	public void setEventRefL(
			List<Integer> value) {
		this.eventRefL = value;
	}

	/**
	 * List of effects/impacts on the usage of the means of transport.
	 * 
	 * <p>
	 * The default value is: <code>new ArrayList&lt;HCIHimImpact&gt;()</code>.
	 * 
	 */
	public List<HCIHimImpact> getImpactL() {
		return impactL;
	}

	/**
	 * List of effects/impacts on the usage of the means of transport.
	 * 
	 * <p>
	 * The default value is: <code>new ArrayList&lt;HCIHimImpact&gt;()</code>.
	 * 
	 */
	public void setImpactL(
			List<HCIHimImpact> value) {
		this.impactL = value;
	}

	/**
	 * 
	 * 
	 * @return
	 *     possible object is
	 *     {@link HCIPolylineGroup }
	 *     
	 */
	@Nullable public HCIPolylineGroup getPolyG() {
		return polyG;
	}

	/**
	 * 
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link HCIPolylineGroup }
	 *     
	 */
	public void setPolyG(
			HCIPolylineGroup value) {
		this.polyG = value;
	}

	/**
	 * 
	 * 
	 * <p>
	 * The default value is: <code>new ArrayList&lt;HCIHimMessageChannel&gt;()</code>.
	 * 
	 */
	public List<HCIHimMessageChannel> getPubChL() {
		return pubChL;
	}

	/**
	 * 
	 * 
	 * <p>
	 * The default value is: <code>new ArrayList&lt;HCIHimMessageChannel&gt;()</code>.
	 * 
	 */
	public void setPubChL(
			List<HCIHimMessageChannel> value) {
		this.pubChL = value;
	}

	/**
	 * 
	 * 
	 * <p>
	 * The default value is: <code>new ArrayList&lt;Integer&gt;()</code>.
	 * 
	 */
	public List<Integer> getRRefL() {
		return rRefL;
	}

	/**
	 * 
	 * 
	 * <p>
	 * The default value is: <code>new ArrayList&lt;Integer&gt;()</code>.
	 * 
	 */
	public void setRRefL(List<Integer> value) {
		this.rRefL = value;
	}

	/**
	 * 
	 * 
	 * <p>
	 * The default value is: <code>new ArrayList&lt;Integer&gt;()</code>.
	 * 
	 */
	public List<Integer> getRegionRefL() {
		return regionRefL;
	}

	/**
	 * 
	 * 
	 * <p>
	 * The default value is: <code>new ArrayList&lt;Integer&gt;()</code>.
	 * 
	 */
	public void setRegionRefL(
			List<Integer> value) {
		this.regionRefL = value;
	}

	/**
	 * 
	 * 
	 * @return
	 *     possible object is
	 *     {@link HCIServiceDays }
	 *     
	 */
	@Nullable public HCIServiceDays getVDays() {
		return vDays;
	}

	/**
	 * 
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link HCIServiceDays }
	 *     
	 */
	public void setVDays(HCIServiceDays value) {
		this.vDays = value;
	}

	/**
	 * Flag showing if message is active.
	 * 
	 * <p>
	 * The default value is: <code>true</code>.
	 * 
	 */
	public Boolean getAct() {
		return act;
	}

	/**
	 * Flag showing if message is active.
	 * 
	 * <p>
	 * The default value is: <code>true</code>.
	 * 
	 */
	public void setAct(Boolean value) {
		// Accepts null, which replaces the default true. Callers that unbox getAct() into a
		// boolean would then throw NullPointerException.
		this.act = value;
	}

	/**
	 * For this period of time an alternative can be offered.
	 * 
	 */
	@Nullable public String getAltEnd() {
		return altEnd;
	}

	/**
	 * For this period of time an alternative can be offered.
	 * 
	 */
	public void setAltEnd(String value) {
		this.altEnd = value;
	}

	/**
	 * For this period of time an alternative can be offered.
	 * 
	 */
	@Nullable public String getAltStart() {
		return altStart;
	}

	/**
	 * For this period of time an alternative can be offered.
	 * 
	 */
	public void setAltStart(String value) {
		this.altStart = value;
	}

	/**
	 * The bit-code category for this message.
	 * 
	 * <p>
	 * The default value is: <code>0</code>.
	 * 
	 */
	public Integer getCat() {
		return cat;
	}

	/**
	 * The bit-code category for this message.
	 * 
	 * <p>
	 * The default value is: <code>0</code>.
	 * 
	 */
	public void setCat(Integer value) {
		// Bit-coded value stored as given. There is no masking or range check, so any int,
		// including a negative one, passes through.
		this.cat = value;
	}

	@Nullable public String getComp() {
		return comp;
	}

	public void setComp(String value) {
		this.comp = value;
	}

	/**
	 * 
	 * 
	 * <p>
	 * The default value is: <code>false</code>.
	 * 
	 */
	public Boolean getDisplayHead() {
		return displayHead;
	}

	/**
	 * 
	 * 
	 * <p>
	 * The default value is: <code>false</code>.
	 * 
	 */
	public void setDisplayHead(Boolean value) {
		// Accepts null, which replaces the default false, so callers unboxing the result would
		// throw.
		this.displayHead = value;
	}

	/**
	 * Relative event end day value w.r.t. sDate (0 - today, 1 - tomorrow, etc.).
	 * 
	 */
	@Nullable public String getEDaily() {
		return eDaily;
	}

	/**
	 * Relative event end day value w.r.t. sDate (0 - today, 1 - tomorrow, etc.).
	 * 
	 */
	public void setEDaily(String value) {
		this.eDaily = value;
	}

	/**
	 * Event end date.
	 * 
	 */
	@Nullable public String getEDate() {
		return eDate;
	}

	/**
	 * Event end date.
	 * 
	 */
	public void setEDate(String value) {
		this.eDate = value;
	}

	/**
	 * Event end time.
	 * 
	 */
	@Nullable public String getETime() {
		return eTime;
	}

	/**
	 * Event end time.
	 * 
	 */
	public void setETime(String value) {
		this.eTime = value;
	}

	/**
	 * Feeder remark list index for the related line/product.
	 * 
	 */
	@Nullable public Integer getFIdx() {
		return fIdx;
	}

	/**
	 * Feeder remark list index for the related line/product.
	 * 
	 */
	public void setFIdx(Integer value) {
		this.fIdx = value;
	}

	/**
	 * Remark related station for the related line.
	 * 
	 */
	@Nullable public Integer getFLocX() {
		return fLocX;
	}

	/**
	 * Remark related station for the related line.
	 * 
	 */
	public void setFLocX(Integer value) {
		this.fLocX = value;
	}

	@Nullable public String getHead() {
		return head;
	}

	public void setHead(String value) {
		this.head = value;
	}

	/**
	 * Unique TALNOLOR input id value(e.g. 850047_603).
	 * 
	 */
	@Nullable public String getHid() {
		// Returned as stored. The uniqueness described above is not checked anywhere in this
		// class.
		return hid;
	}

	/**
	 * Unique TALNOLOR input id value(e.g. 850047_603).
	 * 
	 */
	public void setHid(String value) {
		this.hid = value;
	}

	@Nullable public Integer getIcoX() {
		return icoX;
	}

	public void setIcoX(Integer value) {
		this.icoX = value;
	}

	/**
	 * Like sDate and sTime, the last-modified date and time are two separate unparsed Strings,
	 * each null until set.
	 */
	@Nullable public String getLModDate() {
		return lModDate;
	}

	public void setLModDate(String value) {
		this.lModDate = value;
	}

	@Nullable public String getLModTime() {
		return lModTime;
	}

	public void setLModTime(String value) {
		this.lModTime = value;
	}

	@Nullable public String getLead() {
		return lead;
	}

	public void setLead(String value) {
		this.lead = value;
	}

	@Nullable public String getOutput() {
		return output;
	}

	public void setOutput(String value) {
		this.output = value;
	}

	/**
	 * Numeric priority for this message.
	 * 
	 * <p>
	 * The default value is: <code>100</code>.
	 * 
	 */
	public Integer getPrio() {
		return prio;
	}

	/**
	 * Numeric priority for this message.
	 * 
	 * <p>
	 * The default value is: <code>100</code>.
	 * 
	 */
	public void setPrio(Integer value) {
		// No range check. The default 100 comes only from the field initializer, so passing null
		// leaves prio null rather than 100, and unboxing callers would throw.
		this.prio = value;
	}

	/**
	 * The bit-coded product category for this message.
	 * 
	 * <p>
	 * The default value is: <code>0</code>.
	 * 
	 */
	public Integer getProd() {
		return prod;
	}

	/**
	 * The bit-coded product category for this message.
	 * 
	 * <p>
	 * The default value is: <code>0</code>.
	 * 
	 */
	public void setProd(Integer value) {
		// Like cat, the bit-coded prod is stored without masking or validation, and null replaces
		// the default 0.
		this.prod = value;
	}

	@Nullable public String getPub() {
		return pub;
	}

	public void setPub(String value) {
		this.pub = value;
	}

	/**
	 * Relative event start day value w.r.t. sDate (0 - today, 1 - tomorrow, etc.).
	 * 
	 */
	@Nullable public String getSDaily() {
		// The day offset is kept as a String, so readers must parse it. Per the field description,
		// sDaily "0" with eDaily "2" spans from sDate to two days after it.
		return sDaily;
	}

	/**
	 * Relative event start day value w.r.t. sDate (0 - today, 1 - tomorrow, etc.).
	 * 
	 */
	public void setSDaily(String value) {
		this.sDaily = value;
	}

	/**
	 * Event start date.
	 * 
	 */
	@Nullable public String getSDate() {
		// Date and time are two separate Strings that are not parsed or format-checked here. A
		// reader must combine sDate with sTime, and eDate with eTime.
		return sDate;
	}

	/**
	 * Event start date.
	 * 
	 */
	public void setSDate(String value) {
		this.sDate = value;
	}

	/**
	 * Event start time.
	 * 
	 */
	@Nullable public String getSTime() {
		return sTime;
	}

	/**
	 * Event start time.
	 * 
	 */
	public void setSTime(String value) {
		this.sTime = value;
	}

	/**
	 * Feeder remark list index for the related station.
	 * 
	 */
	@Nullable public Integer getTIdx() {
		return tIdx;
	}

	/**
	 * Feeder remark list index for the related station.
	 * 
	 */
	public void setTIdx(Integer value) {
		this.tIdx = value;
	}

	/**
	 * Station of the remark section.
	 * 
	 */
	@Nullable public Integer getTLocX() {
		return tLocX;
	}

	/**
	 * Station of the remark section.
	 * 
	 */
	public void setTLocX(Integer value) {
		this.tLocX = value;
	}

	@Nullable public String getTckr() {
		return tckr;
	}

	public void setTckr(String value) {
		this.tckr = value;
	}

	@Nullable public String getText() {
		return text;
	}

	public void setText(String value) {
		this.text = value;
	}

}
