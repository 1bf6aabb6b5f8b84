package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;
import de.talnolor.gson.annotations.Extension;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches for journeys between the given locations at the given date/time and returns OutConLSrr
 * object.
 * <p/>
 * default values:
 * <ul><li>    bfAndroidEnd    no default value</li> <li>    bfAndroidStart  no default value</li>
 * <li>    bfIOSEnd        no default value</li> <li>    bfIOSStart      no default value</li>
 * <li>    cMZE            720</li> <li>    cTFS            0</li>
 * <li>    extChgTime      0</li> <li>    program         no default value</li>
 * <li>    supplChgTime    -1</li> <li>    ushrp           false</li></ul>
 */
public class HCIServiceRequest_PartialSearch extends HCIServiceRequest {

    /**
     * Required for ZE in normal check-in.
     * Is only used for DB-NL calls.
     * Contains the end platform of the trip in UIC form.
     */
    @Expose
    @Extension({ "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a",
            "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.b" })
    private String bfAndroidEnd;

    /**
     * Required for ZE in normal check-in.
     * Is only used for DB-NL calls.
     * Contains the start platform of the trip in UIC form.
     */
    @Expose
    @Extension({ "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a",
            "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.b" })
    private String bfAndroidStart;

    /**
     * Required for ZE in normal check-in.
     * Is only used for DB-NL calls.
     * Contains the end platform of the trip in UIC form.
     */
    @Expose
    @Extension({ "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a",
            "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.b" })
    private String bfIOSEnd;

    /**
     * Required for ZE in normal check-in.
     * Is only used for DB-NL calls.
     * Contains the start platform of the trip in UIC form.
     */
    @Expose
    @Extension({ "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a",
            "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.b" })
    private String bfIOSStart;

    /**
     * Maximum time of ZE for tickets bought on mobile device without any seat
     * reservation, in minutes.
     */
    @DefaultValue("720")
    @Expose
    @Extension({ "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a",
            "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.b" })
    private Integer cMZE = 720;

    /**
     * Number of changes for tickets bought on mobile device without any seat
     * reservation.
     */
    @DefaultValue("0")
    @Expose
    @Extension({ "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a",
            "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.b" })
    private Integer cTFS = 0;

    @Expose
    private HCIEcoParams ecoParams;

    /**
     * default false
     * <p/>
     * Normally, the search tries to find only true economic paths. Using economic=false instead
     * terminates the search as soon as the first path was found.
     */
    @DefaultValue("false")
    @Expose
    private Boolean economic = false;

    /**
     * extension time of transfers in minutes added to minimum transfer times (duration is added to
     * minimum transfer time)
     */
    @DefaultValue("0")
    @Expose
    private Integer extChgTime = 0;

    /**
     * All five list fields start empty. Their getters and setters hand them out and store them by
     * reference, never as copies.
     */
    @Expose
    private List<HCIAntiViaLocation> antiViaLocL = new ArrayList<>();

    @Expose
    private List<HCIGisFilter> gisFltrL = new ArrayList<>();

    @Expose
    private List<HCIGisPreferredLocation> gisPrefLocL = new ArrayList<>();

    @Expose
    private List<HCIJourneyFilter> jnyFltrL = new ArrayList<>();

    @Expose
    private List<HCILocation> prefLocL = new ArrayList<>();

    /**
     * default false
     * <p/>
     * Should the request result contain alternative coordinates (if provided by backend).
     */
    @DefaultValue("false")
    @Expose
    private Boolean getAltCoordinates = false;

    /**
     * Used to enable the annotation of edges and enforcement of intermediate
     * stops depending on the ongoing travel promotion
     */
    @DefaultValue("false")
    @Expose
    private Boolean getAnnotations = false;

    /**
     * default false
     * <p/>
     * Should the request result return the eco redux rating
     */
    @DefaultValue("false")
    @Expose
    private Boolean getEco = false;

    /**
     * default false
     * <p/>
     * Should the request result return the eco redux rating with values for comparison.
     */
    @DefaultValue("false")
    @Expose
    private Boolean getEcoCmp = false;

    /**
     * default false
     * <p/>
     * Should intermediate stops be reported in the connection response with added scheduled and
     * real time (IST) times.
     */
    @DefaultValue("false")
    @Expose
    private Boolean getIST = false;

    /**
     * If a transfer is not met and the departure train (which missed) first
     * stop is a via location, the visit flag at the via location is reset.
     */
    @DefaultValue("false")
    @Expose
    private Boolean getLastPass = false;

    /**
     * Defaults to false like the other get* flags. Only getTariff and polySplitting start as true.
     */
    @DefaultValue("false")
    @Expose
    private Boolean getPasslist = false;

    /**
     * default false
     * <p/>
     * Should a polyline be returned for each connection part/journey of type WALK.
     */
    @DefaultValue("false")
    @Expose
    private Boolean getPolyline = false;

    /**
     * Specific: DB
     * Should full train composition be returned in a simplifies structure.
     */
    @DefaultValue("false")
    @Expose
    private Boolean getSimpleTrainComposition = false;

    /**
     * Null until setTrfReq is called.
     */
    @Expose
    private HCITariffRequest trfReq;

    /**
     * default true
     * <p/>
     * Should a tariff be returned.
     */
    @DefaultValue("true")
    @Expose
    private Boolean getTariff = true;

    /**
     * default false
     * <p/>
     * Should the request result return full train composition.
     */
    @DefaultValue("false")
    @Expose
    private Boolean getTrainComposition = false;

    /**
     * max. number of changes allowed inside peripheral journeys. Be aware, that there may be some
     * peripheral journeys with up to 3 changes.
     */
    @DefaultValue("1000")
    @Expose
    private Integer maxChg = 1000;

    /**
     * Accepted maximum change time
     */
    @DefaultValue("-1")
    @Expose
    private Integer maxChgTime = -1;

    /**
     * Accepted minimum change time
     */
    @DefaultValue("-1")
    @Expose
    private Integer minChgTime = -1;

    @Expose
    private Boolean psBackward;

    /**
     * Null until setPsLocation is called, even though that setter takes only non-null values.
     * psTime behaves the same way.
     */
    @Expose
    private HCILocation psLocation;

    /**
     * Plain text (none XML) for the outward path, sent to the client if onValue ,,already
     * occupied"?
     */
    @Expose
    private String psOutRecon;

    /**
     * Plain text (none XML) for the return path, sent to the client if onValue ,,already
     * occupied"?
     */
    @Expose
    private String psRetRecon;

    @Expose
    private String psTime;

    /**
     * default true
     * <p/>
     * Should geometries be split into polylines separated for each edge.
     */
    @DefaultValue("true")
    @Expose
    private Boolean polySplitting = true;

    /**
     * Product of the partial search request
     */
    @Expose
    private String program;

    /**
     * Maximum change time added to minimum chg time.
     */
    @DefaultValue("-1")
    @Expose
    private Integer supplChgTime = -1;

    /**
     * false for normal paths, true for safe paths with more reserve for transfer times
     */
    @DefaultValue("false")
    @Expose
    private Boolean ushrp = false;

    /**
     * Starts empty, so getViaLocL returns a usable list without any setter call.
     */
    @Expose
    private List<HCIViaLocation> viaLocL = new ArrayList<>();

    public List<HCIAntiViaLocation> getAntiViaLocL() {
        // Returns the live list, so via-exclusions added here go straight into the request.
        return antiViaLocL;
    }

    /**
     * Field list.
     *
     * @param antiViaLocL Values to set.
     */
    public void setAntiViaLocL(List<HCIAntiViaLocation> antiViaLocL) {
        this.antiViaLocL = antiViaLocL;
    }

    @Nullable
    public HCIEcoParams getEcoParams() {
        return ecoParams;
    }

    public void setEcoParams(HCIEcoParams ecoParams) {
        this.ecoParams = ecoParams;
    }

    public List<HCIGisFilter> getGisFltrL() {
        return gisFltrL;
    }

    /**
     * Field list.
     *
     * @param gisFltrL Values to set.
     */
    public void setGisFltrL(List<HCIGisFilter> gisFltrL) {
        this.gisFltrL = gisFltrL;
    }

    public List<HCIGisPreferredLocation> getGisPrefLocL() {
        return gisPrefLocL;
    }

    /**
     * Field list.
     *
     * @param gisPrefLocL Values to set.
     */
    public void setGisPrefLocL(List<HCIGisPreferredLocation> gisPrefLocL) {
        this.gisPrefLocL = gisPrefLocL;
    }

    /**
     * Field list.
     */
    public List<HCIJourneyFilter> getJnyFltrL() {
        return jnyFltrL;
    }

    /**
     * Field list.
     *
     * @param jnyFltrL Values to set.
     */
    public void setJnyFltrL(List<HCIJourneyFilter> jnyFltrL) {
        this.jnyFltrL = jnyFltrL;
    }

    /**
     * Field list.
     */
    public List<HCILocation> getPrefLocL() {
        return prefLocL;
    }

    /**
     * Field list.
     *
     * @param prefLocL Values to set.
     */
    public void setPrefLocL(List<HCILocation> prefLocL) {
        this.prefLocL = prefLocL;
    }

    public HCILocation getPsLocation() {
        // Can return null if setPsLocation has not been called yet.
        return psLocation;
    }

    /**
     * psLocation is an edge of the backward search. Note that this location entry must be different
     * to that defined in 'jnyFltrL'(if any exists), the result is undefined otherwise.
     *
     * @param psLocation
     */
    public void setPsLocation(@NonNull HCILocation psLocation) {
        this.psLocation = psLocation;
    }

    @Nullable
    public HCITariffRequest getTrfReq() {
        return trfReq;
    }

    /**
     * Attribut (section) to allow the transfer information for tariff memory use cases.
     *
     * @param trfReq
     */
    public void setTrfReq(HCITariffRequest trfReq) {
        this.trfReq = trfReq;
    }

    public List<HCIViaLocation> getViaLocL() {
        return viaLocL;
    }

    /**
     * Field list.
     *
     * @param viaLocL Values to set.
     */
    public void setViaLocL(List<HCIViaLocation> viaLocL) {
        this.viaLocL = viaLocL;
    }

    /**
     * Required for ZE in normal check-in.
     * Is only used for DB-NL calls.
     * Contains the end platform of the trip in UIC form.
     */
    @Nullable
    public String getBfAndroidEnd() {
        return bfAndroidEnd;
    }

    public void setBfAndroidEnd(String bfAndroidEnd) {
        this.bfAndroidEnd = bfAndroidEnd;
    }

    /**
     * Required for ZE in normal check-in.
     * Is only used for DB-NL calls.
     * Contains the start platform of the trip in UIC form.
     */
    @Nullable
    public String getBfAndroidStart() {
        return bfAndroidStart;
    }

    public void setBfAndroidStart(String bfAndroidStart) {
        this.bfAndroidStart = bfAndroidStart;
    }

    /**
     * Required for ZE in normal check-in.
     * Is only used for DB-NL calls.
     * Contains the end platform of the trip in UIC form.
     */
    @Nullable
    public String getBfIOSEnd() {
        return bfIOSEnd;
    }

    public void setBfIOSEnd(String bfIOSEnd) {
        this.bfIOSEnd = bfIOSEnd;
    }

    /**
     * Required for ZE in normal check-in.
     * Is only used for DB-NL calls.
     * Contains the start platform of the trip in UIC form.
     */
    @Nullable
    public String getBfIOSStart() {
        return bfIOSStart;
    }

    public void setBfIOSStart(String bfIOSStart) {
        this.bfIOSStart = bfIOSStart;
    }

    /**
     * Maximum time of ZE for tickets bought on mobile device without any seat
     * reservation, in minutes.
     */
    public Integer getCMZE() {
        // Defaults to 720 minutes, which is 12 hours. The initializer, @DefaultValue and the class
        // doc list all state 720 and must change together.
        return cMZE;
    }

    public void setCMZE(Integer cMZE) {
        this.cMZE = cMZE;
    }

    /**
     * Number of changes for tickets bought on mobile device without any seat
     * reservation.
     */
    public Integer getCTFS() {
        // Defaults to 0, matching @DefaultValue and the class doc list.
        return cTFS;
    }

    public void setCTFS(Integer cTFS) {
        this.cTFS = cTFS;
    }

    /**
     * default false
     * <p/>
     * Normally, the search tries to find only true economic paths. Using economic=false instead
     * terminates the search as soon as the first path was found.
     */
    public Boolean getEconomic() {
        return economic;
    }

    /**
     * Null is accepted here and in the other Boolean setters. It replaces the default, so the
     * getter then returns null.
     */
    public void setEconomic(Boolean economic) {
        this.economic = economic;
    }

    /**
     * extension time of transfers in minutes added to minimum transfer times (duration is added to
     * minimum transfer time)
     */
    public Integer getExtChgTime() {
        // Per the field doc, this is added to the minimum transfer time. For example, a 5-minute
        // minimum with extChgTime 3 plans transfers with 8 minutes. The default 0 adds nothing.
        return extChgTime;
    }

    public void setExtChgTime(Integer extChgTime) {
        this.extChgTime = extChgTime;
    }

    /**
     * default false
     * <p/>
     * Should the request result contain alternative coordinates (if provided by backend).
     */
    public Boolean getGetAltCoordinates() {
        return getAltCoordinates;
    }

    public void setGetAltCoordinates(Boolean getAltCoordinates) {
        this.getAltCoordinates = getAltCoordinates;
    }

    /**
     * Used to enable the annotation of edges and enforcement of intermediate
     * stops depending on the ongoing travel promotion
     */
    public Boolean getGetAnnotations() {
        return getAnnotations;
    }

    public void setGetAnnotations(Boolean getAnnotations) {
        this.getAnnotations = getAnnotations;
    }

    /**
     * default false
     * <p/>
     * Should the request result return the eco redux rating
     */
    public Boolean getGetEco() {
        return getEco;
    }

    public void setGetEco(Boolean getEco) {
        this.getEco = getEco;
    }

    /**
     * default false
     * <p/>
     * Should the request result return the eco redux rating with values for comparison.
     */
    public Boolean getGetEcoCmp() {
        return getEcoCmp;
    }

    public void setGetEcoCmp(Boolean getEcoCmp) {
        this.getEcoCmp = getEcoCmp;
    }

    /**
     * default false
     * <p/>
     * Should intermediate stops be reported in the connection response with added scheduled and
     * real time (IST) times.
     */
    public Boolean getGetIST() {
        return getIST;
    }

    public void setGetIST(Boolean getIST) {
        this.getIST = getIST;
    }

    /**
     * If a transfer is not met and the departure train (which missed) first
     * stop is a via location, the visit flag at the via location is reset.
     */
    public Boolean getGetLastPass() {
        return getLastPass;
    }

    public void setGetLastPass(Boolean getLastPass) {
        this.getLastPass = getLastPass;
    }

    public Boolean getGetPasslist() {
        return getPasslist;
    }

    public void setGetPasslist(Boolean getPasslist) {
        this.getPasslist = getPasslist;
    }

    /**
     * default false
     * <p/>
     * Should a polyline be returned for each connection part/journey of type WALK.
     */
    public Boolean getGetPolyline() {
        return getPolyline;
    }

    public void setGetPolyline(Boolean getPolyline) {
        this.getPolyline = getPolyline;
    }

    /**
     * Specific: DB
     * Should full train composition be returned in a simplifies structure.
     */
    public Boolean getGetSimpleTrainComposition() {
        return getSimpleTrainComposition;
    }

    public void setGetSimpleTrainComposition(Boolean getSimpleTrainComposition) {
        this.getSimpleTrainComposition = getSimpleTrainComposition;
    }

    /**
     * default true
     * <p/>
     * Should a tariff be returned.
     */
    public Boolean getGetTariff() {
        // Defaults to true, so a tariff is requested unless this is set to false.
        return getTariff;
    }

    public void setGetTariff(Boolean getTariff) {
        this.getTariff = getTariff;
    }

    /**
     * default false
     * <p/>
     * Should the request result return full train composition.
     */
    public Boolean getGetTrainComposition() {
        return getTrainComposition;
    }

    public void setGetTrainComposition(Boolean getTrainComposition) {
        this.getTrainComposition = getTrainComposition;
    }

    /**
     * max. number of changes allowed inside peripheral journeys. Be aware, that there may be some
     * peripheral journeys with up to 3 changes.
     */
    public Integer getMaxChg() {
        // Defaults to 1000, as set by both the initializer and @DefaultValue.
        return maxChg;
    }

    public void setMaxChg(Integer maxChg) {
        this.maxChg = maxChg;
    }

    /**
     * Accepted maximum change time
     */
    public Integer getMaxChgTime() {
        // -1 is both the initializer and the @DefaultValue here, as it is for minChgTime and
        // supplChgTime. Change each pair together.
        return maxChgTime;
    }

    public void setMaxChgTime(Integer maxChgTime) {
        this.maxChgTime = maxChgTime;
    }

    /**
     * Accepted minimum change time
     */
    public Integer getMinChgTime() {
        return minChgTime;
    }

    public void setMinChgTime(Integer minChgTime) {
        this.minChgTime = minChgTime;
    }

    /**
     * default true
     * <p/>
     * Should geometries be split into polylines separated for each edge.
     */
    public Boolean getPolySplitting() {
        // Defaults to true, so geometries are split per edge unless this is set to false.
        return polySplitting;
    }

    public void setPolySplitting(Boolean polySplitting) {
        this.polySplitting = polySplitting;
    }

    /**
     * Product of the partial search request
     */
    @Nullable
    public String getProgram() {
        return program;
    }

    public void setProgram(String program) {
        this.program = program;
    }

    public Boolean getPsBackward() {
        // Returns null until setPsBackward is called.
        return psBackward;
    }

    /**
     * Backward search to location backward of input period.
     *
     * @param psBackward
     */
    public void setPsBackward(@NonNull Boolean psBackward) {
        this.psBackward = psBackward;
    }

    /**
     * Plain text (none XML) for the outward path, sent to the client if onValue ,,already
     * occupied"?
     */
    @Nullable
    public String getPsOutRecon() {
        return psOutRecon;
    }

    public void setPsOutRecon(String psOutRecon) {
        this.psOutRecon = psOutRecon;
    }

    /**
     * Plain text (none XML) for the return path, sent to the client if onValue ,,already
     * occupied"?
     */
    @Nullable
    public String getPsRetRecon() {
        return psRetRecon;
    }

    public void setPsRetRecon(String psRetRecon) {
        this.psRetRecon = psRetRecon;
    }

    public String getPsTime() {
        // Returns null until setPsTime is called.
        return psTime;
    }

    /**
     * PartialSearch extension. Arrival or departure time of the requested part to be calculated.
     *
     * @param psTime
     */
    public void setPsTime(@NonNull String psTime) {
        this.psTime = psTime;
    }

    /**
     * Maximum change time added to minimum chg time.
     */
    public Integer getSupplChgTime() {
        // The -1 default also appears in the class doc list, so update that list as well if it
        // changes.
        return supplChgTime;
    }

    public void setSupplChgTime(Integer supplChgTime) {
        this.supplChgTime = supplChgTime;
    }

    /**
     * false for normal paths, true for safe paths with more reserve for transfer times
     */
    public Boolean getUshrp() {
        // The false default also appears in the class doc list.
        return ushrp;
    }

    public void setUshrp(Boolean ushrp) {
        this.ushrp = ushrp;
    }
}
