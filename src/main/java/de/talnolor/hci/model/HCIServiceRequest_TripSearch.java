package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;
import de.talnolor.gson.annotations.Extension;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_TripSearch extends HCIServiceRequest implements HCIServiceRequest_ConnectionData
{
    /**
     * All list fields are created empty in the constructor, not at their declaration. A list field
     * added without a matching constructor line starts as null.
     */
    @Expose
    private List<HCIAntiViaLocation> antiViaLocL;
    @Expose
    private List<HCILocation> arrLocL;
    @Expose
    private List<HCILocation> depLocL;
    @Expose
    private HCIEcoParams ecoParams;
    @Expose
    private List<HCIGisFilter> gisFltrL;
    @Expose
    private List<HCIGisPreferredLocation> gisPrefLocL;
    @Expose
    private List<HCIJourneyFilter> jnyFltrL;
    @Expose
    private List<HCIReconstruction> outReconL;
    @Expose
    private List<HCILocation> prefLocL;
    @Expose
    private List<HCIReconstruction> retReconL;
    @Expose
    private HCITariffRequest trfReq;
    @Expose
    private List<HCIViaLocation> viaLocL;

    @DefaultValue("false")
    @Expose
    private Boolean baim = false;
    @Expose
    @Extension(
            {
                    "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a",
                    "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b",
                    "DB.R18.06.b"
            })
    private String bfAndroidEnd;
    @Expose
    @Extension(
            {
                    "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a",
                    "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b",
                    "DB.R18.06.b"
            })
    private String bfAndroidStart;
    @Expose
    @Extension(
            {
                    "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a",
                    "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b",
                    "DB.R18.06.b"
            })
    private String bfIOSEnd;
    @Expose
    @Extension(
            {
                    "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a",
                    "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b",
                    "DB.R18.06.b"
            })
    private String bfIOSStart;
    @DefaultValue("10")
    @Expose
    private Integer cFGZ = 10;
    @DefaultValue("10")
    @Expose
    private Integer cFLZ = 10;
    @Expose
    @DefaultValue("720")
    @Extension(
            {
                    "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a",
                    "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b",
                    "DB.R18.06.b"
            })
    private Integer cMZE = 720;
    @DefaultValue("5")
    @Expose
    private Integer cNRA = 5;
    @DefaultValue("5")
    @Expose
    private Integer cNUH = 5;
    /**
     * The getter note says 0 falls back to 5 journeys. The initializer is also 5, so an unset
     * field and an explicit 0 ask for the same count.
     */
    @DefaultValue("5")
    @Expose
    private Integer cNUMH = 5;
    @DefaultValue("5")
    @Expose
    private Integer cNVOR = 5;
    /**
     * The getter note gives the range 0..100, and the default 15 lies inside it. The setter does
     * not clamp values outside that range.
     */
    @DefaultValue("15")
    @Expose
    private Integer cOFFERR = 15;
    @DefaultValue("10")
    @Expose
    private Integer cRFRA = 10;
    @DefaultValue("0")
    @Expose
    @Extension(
            {
                    "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a",
                    "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b",
                    "DB.R18.06.b"
            })
    private Integer cTFS = 0;
    /**
     * Both thresholds are in meters. The short limit defaults to 10 and the medium limit
     * (cVLMITTEL) to 120, so short stays below medium.
     */
    @DefaultValue("10")
    @Expose
    private Integer cVLKURZ = 10;
    @DefaultValue("120")
    @Expose
    private Integer cVLMITTEL = 120;
    @Expose
    private String ctxScr;
    /**
     * Tagged with SBB.9. It starts false, so the sorting and reduction described on the getter
     * stay enabled unless a caller sets this.
     */
    @DefaultValue("false")
    @Expose
    @Extension({
            "SBB.9"
    })
    private Boolean disableDurOpt = false;
    @DefaultValue("false")
    @Expose
    private Boolean economic = false;
    /**
     * The change-time fields start from different values. extChgTime starts at 0, which uses the
     * backend config. maxChgTime, minChgTime and supplChgTime start at -1, which per their getter
     * notes turns the feature off.
     */
    @DefaultValue("0")
    @Expose
    private Integer extChgTime = 0;
    @DefaultValue("false")
    @Expose
    private Boolean getAltCoordinates = false;
    @DefaultValue("false")
    @Expose
    private Boolean getAnnotations = false;
    @DefaultValue("false")
    @Expose
    private Boolean getConGroups = false;
    @DefaultValue("false")
    @Expose
    private Boolean getEco = false;
    @DefaultValue("false")
    @Expose
    private Boolean getEcoCmp = false;
    @DefaultValue("false")
    @Expose
    private Boolean getIST = false;
    @DefaultValue("false")
    @Expose
    private Boolean getIV = false;
    @DefaultValue("false")
    @Expose
    private Boolean getLastPass = false;
    /**
     * getPT and getTariff are the only get* flags that start true. Every other get* flag stays
     * false unless a caller sets it.
     */
    @DefaultValue("true")
    @Expose
    private Boolean getPT = true;
    @DefaultValue("false")
    @Expose
    private Boolean getPasslist = false;
    @DefaultValue("false")
    @Expose
    private Boolean getPolyline = false;
    @DefaultValue("false")
    @Expose
    private Boolean getSimpleTrainComposition = false;
    @DefaultValue("true")
    @Expose
    private Boolean getTariff = true;
    @DefaultValue("false")
    @Expose
    private Boolean getTrainComposition = false;
    @DefaultValue("false")
    @Expose
    private Boolean indoor = false;
    @DefaultValue("false")
    @Expose
    private Boolean liveSearch = false;
    @DefaultValue("1000")
    @Expose
    private Integer maxChg = 1000;
    @DefaultValue("-1")
    @Expose
    private Integer maxChgTime = -1;
    @DefaultValue("-1")
    @Expose
    private Integer minChgTime = -1;
    @DefaultValue("0")
    @Expose
    private Integer numB = 0;
    /**
     * numF starts at 3 and numB at 0, so by default a new request asks for no previous
     * connections.
     */
    @DefaultValue("3")
    @Expose
    private Integer numF = 3;
    /**
     * outDate, outTime, retDate and retTime are plain strings with no format check in this class.
     * All four stay null until set.
     */
    @Expose
    private String outDate;
    @DefaultValue("true")
    @Expose
    private Boolean outFrwd = true;
    /**
     * outPeriod and retPeriod carry the IR.1 tag. Both start at a buffer of 0 minutes.
     */
    @DefaultValue("0")
    @Expose
    @Extension("IR.1")
    private Integer outPeriod = 0;
    @Expose
    private String outTime;
    @DefaultValue("0")
    @Expose
    private Integer period = 0;
    /**
     * Per the getter notes, periodMaxCons (default -1) only limits anything when this flag is
     * true.
     */
    @DefaultValue("false")
    @Expose
    @Extension("SBB.ZPS.1")
    private Boolean periodCombineDep = false;
    @DefaultValue("-1")
    @Expose
    private Integer periodMaxCons = -1;
    @DefaultValue("true")
    @Expose
    private Boolean polySplitting = true;
    /**
     * program stays null until set. Per the note on getProgram, leaving it null gives geometry
     * that is not loss-optimized.
     */
    @Expose
    private String program;
    @DefaultValue("STD")
    @Expose
    private HCIPTSearchMode pt = HCIPTSearchMode.STD;
    @Expose
    private String retDate;
    @DefaultValue("true")
    @Expose
    private Boolean retFrwd = true;
    @DefaultValue("0")
    @Expose
    @Extension("IR.1")
    private Integer retPeriod = 0;
    @Expose
    private String retTime;
    @DefaultValue("-1")
    @Expose
    private Integer supplChgTime = -1;
    @DefaultValue("false")
    @Expose
    private Boolean ushrp = false;

    /**
     * Creates every list field empty, so the list getters on a new request return an empty list
     * rather than null. Scalars get their values from their initializers; ecoParams, trfReq and
     * the strings stay null.
     */
    public HCIServiceRequest_TripSearch()
    {
        antiViaLocL = new ArrayList<HCIAntiViaLocation>();
        arrLocL = new ArrayList<HCILocation>();
        depLocL = new ArrayList<HCILocation>();
        gisFltrL = new ArrayList<HCIGisFilter>();
        gisPrefLocL = new ArrayList<HCIGisPreferredLocation>();
        jnyFltrL = new ArrayList<HCIJourneyFilter>();
        outReconL = new ArrayList<HCIReconstruction>();
        prefLocL = new ArrayList<HCILocation>();
        retReconL = new ArrayList<HCIReconstruction>();
        viaLocL = new ArrayList<HCIViaLocation>();
    }

    /**
     * List of antivia location. HCIAntiViaLocation is the same as HCIViaLocation.
     * Use only one of the both parameters, not both at the same time.
     */
    @Override
    public List<HCIAntiViaLocation> getAntiViaLocL()
    {
        // Returns the stored list itself, not a copy, so a caller that adds entries changes this
        // request. The same holds for every list getter in this class.
        return antiViaLocL;
    }

    @Override
    public void setAntiViaLocL(List<HCIAntiViaLocation> value)
    {
        // Stores the reference as given with no null check. A null passed here is what
        // getAntiViaLocL then returns, and the same holds for the other list setters.
        antiViaLocL = value;
    }

    @Override
    public List<HCILocation> getArrLocL()
    {
        return arrLocL;
    }

    @Override
    public void setArrLocL(@NonNull List<HCILocation> value)
    {
        // @NonNull is only an annotation hint. This setter, like setDepLocL, still stores whatever
        // it is given.
        arrLocL = value;
    }

    @Override
    public List<HCILocation> getDepLocL()
    {
        return depLocL;
    }

    @Override
    public void setDepLocL(@NonNull List<HCILocation> value)
    {
        depLocL = value;
    }

    @Nullable
    @Override
    public HCIEcoParams getEcoParams()
    {
        return ecoParams;
    }

    @Override
    public void setEcoParams(HCIEcoParams value)
    {
        ecoParams = value;
    }

    @Override
    public List<HCIGisFilter> getGisFltrL()
    {
        return gisFltrL;
    }

    @Override
    public void setGisFltrL(List<HCIGisFilter> value)
    {
        gisFltrL = value;
    }

    @Override
    public List<HCIGisPreferredLocation> getGisPrefLocL()
    {
        return gisPrefLocL;
    }

    @Override
    public void setGisPrefLocL(List<HCIGisPreferredLocation> value)
    {
        gisPrefLocL = value;
    }

    @Override
    public List<HCIJourneyFilter> getJnyFltrL()
    {
        return jnyFltrL;
    }

    @Override
    public void setJnyFltrL(List<HCIJourneyFilter> value)
    {
        jnyFltrL = value;
    }

    /**
     * List of a previous outward journey reconstruction. The last connection of the result is used to compute a follow-up search. The list contains only one entry.
     */
    public List<HCIReconstruction> getOutReconL()
    {
        // Nothing in this class enforces the single-entry rule from the note above; the list
        // accepts any size. The same holds for retReconL.
        return outReconL;
    }

    public void setOutReconL(List<HCIReconstruction> value)
    {
        outReconL = value;
    }

    @Override
    public List<HCILocation> getPrefLocL()
    {
        return prefLocL;
    }

    @Override
    public void setPrefLocL(List<HCILocation> value)
    {
        prefLocL = value;
    }

    /**
     * List of a previous return journey reconstruction. The last connection of the result is used to compute a follow-up search. The list contains only one entry.
     */
    public List<HCIReconstruction> getRetReconL()
    {
        return retReconL;
    }

    public void setRetReconL(List<HCIReconstruction> value)
    {
        retReconL = value;
    }

    @Nullable
    @Override
    public HCITariffRequest getTrfReq()
    {
        return trfReq;
    }

    @Override
    public void setTrfReq(HCITariffRequest value)
    {
        trfReq = value;
    }

    @Override
    public List<HCIViaLocation> getViaLocL()
    {
        return viaLocL;
    }

    @Override
    public void setViaLocL(List<HCIViaLocation> value)
    {
        viaLocL = value;
    }

    public Boolean getBaim()
    {
        return baim;
    }

    public void setBaim(Boolean value)
    {
        baim = value;
    }

    /**
     * Bestpreisfenster End (Android)
     */
    @Override
    @Nullable
    public String getBfAndroidEnd()
    {
        return bfAndroidEnd;
    }

    @Override
    public void setBfAndroidEnd(String value)
    {
        bfAndroidEnd = value;
    }

    /**
     * Bestpreisfenster Start (Android)
     */
    @Override
    @Nullable
    public String getBfAndroidStart()
    {
        return bfAndroidStart;
    }

    @Override
    public void setBfAndroidStart(String value)
    {
        bfAndroidStart = value;
    }

    /**
     * Bestpreisfenster End (iOS)
     */
    @Override
    @Nullable
    public String getBfIOSEnd()
    {
        return bfIOSEnd;
    }

    @Override
    public void setBfIOSEnd(String value)
    {
        bfIOSEnd = value;
    }

    /**
     * Bestpreisfenster Start (iOS)
     */
    @Override
    @Nullable
    public String getBfIOSStart()
    {
        return bfIOSStart;
    }

    @Override
    public void setBfIOSStart(String value)
    {
        bfIOSStart = value;
    }

    /**
     * Changeover time based on the nominal time of arrival and departure for walkable connections with changes of coordinates.
     */
    public Integer getCFGZ()
    {
        return cFGZ;
    }

    public void setCFGZ(Integer value)
    {
        cFGZ = value;
    }

    /**
     * Changeover time based on the nominal time of arrival and departure for walkable connections with identical coordinates.
     */
    public Integer getCFLZ()
    {
        return cFLZ;
    }

    public void setCFLZ(Integer value)
    {
        cFLZ = value;
    }

    /**
     * Mean walk time for short walkable connections with changes of coordinates.
     */
    @Override
    public Integer getCMZE()
    {
        return cMZE;
    }

    @Override
    public void setCMZE(Integer value)
    {
        cMZE = value;
    }

    /**
     * Max number of trials if parallel processing is enabled.
     */
    public Integer getCNRA()
    {
        return cNRA;
    }

    public void setCNRA(Integer value)
    {
        cNRA = value;
    }

    /**
     * Search only for the next xxx journeys in an intermediate station query.
     */
    public Integer getCNUH()
    {
        return cNUH;
    }

    public void setCNUH(Integer value)
    {
        cNUH = value;
    }

    /**
     * Max number of journeys for a vertical service request to the Timetable service. E.g. the number of journeys returned by a TripSearch request gets extracted from the journeys returned from various TimetableJourneyQueries. If you set it to 0 the default (5 journeys actually) will be taken.
     */
    public Integer getCNUMH()
    {
        return cNUMH;
    }

    public void setCNUMH(Integer value)
    {
        cNUMH = value;
    }

    /**
     * Max number of trials for services of type 'Location'.
     */
    public Integer getCNVOR()
    {
        return cNVOR;
    }

    public void setCNVOR(Integer value)
    {
        cNVOR = value;
    }

    /**
     * If an error 'online service not available' (-1) is returned, locations may be returned from the offline database with this reliability (values 0..100).
     */
    public Integer getCOFFERR()
    {
        return cOFFERR;
    }

    public void setCOFFERR(Integer value)
    {
        cOFFERR = value;
    }

    /**
     * Mean walk time for walkable connections with identical coordinates.
     */
    public Integer getCRFRA()
    {
        return cRFRA;
    }

    public void setCRFRA(Integer value)
    {
        cRFRA = value;
    }

    /**
     * Coordinate selection for transfers. Defines shortest distance (in meters) for walkable connections for which alternative departure and arrival coordinates will be returned, so that the target device can choose the point, which best fits the user&acute;s current position on easy way.
     */
    @Override
    public Integer getCTFS()
    {
        return cTFS;
    }

    @Override
    public void setCTFS(Integer value)
    {
        cTFS = value;
    }

    /**
     * Threshold (in meters) for distances to be regarded as short.
     */
    public Integer getCVLKURZ()
    {
        return cVLKURZ;
    }

    public void setCVLKURZ(Integer value)
    {
        cVLKURZ = value;
    }

    /**
     * Threshold (in meters) for distances to be regarded as medium length.
     */
    public Integer getCVLMITTEL()
    {
        return cVLMITTEL;
    }

    public void setCVLMITTEL(Integer value)
    {
        cVLMITTEL = value;
    }

    /**
     * Encoded search context data.
     */
    @Nullable
    public String getCtxScr()
    {
        return ctxScr;
    }

    public void setCtxScr(String value)
    {
        ctxScr = value;
    }

    /**
     * Disable sorting and reduction to the best journeys according to the sorting criteria specified in atribute 'sMode'.
     */
    public Boolean getDisableDurOpt()
    {
        return disableDurOpt;
    }

    public void setDisableDurOpt(Boolean value)
    {
        disableDurOpt = value;
    }

    /**
     * Defines if the current journey shall be regarded as economic.
     */
    @Override
    public Boolean getEconomic()
    {
        return economic;
    }

    @Override
    public void setEconomic(Boolean value)
    {
        economic = value;
    }

    /**
     * A global 'extChgTime' of -1 disables this feature. A value of 0 will use the time defined in the backend config.
     * Minimum number of minutes between an external change between trains.
     */
    @Override
    public Integer getExtChgTime()
    {
        return extChgTime;
    }

    @Override
    public void setExtChgTime(Integer value)
    {
        extChgTime = value;
    }

    /**
     * Provide alternative coordinates with increased accuracy.
     */
    @Override
    public Boolean getGetAltCoordinates()
    {
        return getAltCoordinates;
    }

    @Override
    public void setGetAltCoordinates(Boolean value)
    {
        getAltCoordinates = value;
    }

    /**
     * Request for annotations.
     */
    @Override
    public Boolean getGetAnnotations()
    {
        return getAnnotations;
    }

    @Override
    public void setGetAnnotations(Boolean value)
    {
        getAnnotations = value;
    }

    /**
     * Request for additional information on connection groups.
     */
    public Boolean getGetConGroups()
    {
        return getConGroups;
    }

    public void setGetConGroups(Boolean value)
    {
        getConGroups = value;
    }

    /**
     * Request for energy values.
     */
    @Override
    public Boolean getGetEco()
    {
        return getEco;
    }

    @Override
    public void setGetEco(Boolean value)
    {
        getEco = value;
    }

    /**
     * Request for energy values including a comparison with a conventional car.
     */
    @Override
    public Boolean getGetEcoCmp()
    {
        return getEcoCmp;
    }

    @Override
    public void setGetEcoCmp(Boolean value)
    {
        getEcoCmp = value;
    }

    /**
     * If set to true, get live public transport data in the result. This has no effect, a separate request is necessary to get the live data.
     */
    @Override
    public Boolean getGetIST()
    {
        return getIST;
    }

    @Override
    public void setGetIST(Boolean value)
    {
        getIST = value;
    }

    /**
     * Request for integrated INDIVIDUAL legs.
     */
    @Override
    public Boolean getGetIV()
    {
        return getIV;
    }

    @Override
    public void setGetIV(Boolean value)
    {
        getIV = value;
    }

    /**
     * Request for last passes.
     */
    @Override
    public Boolean getGetLastPass()
    {
        return getLastPass;
    }

    @Override
    public void setGetLastPass(Boolean value)
    {
        getLastPass = value;
    }

    /**
     * Request for integrated PUBLIC_TRANSPORT legs.
     */
    @Override
    public Boolean getGetPT()
    {
        return getPT;
    }

    @Override
    public void setGetPT(Boolean value)
    {
        getPT = value;
    }

    /**
     * Provide detailed stop lists for PUBLIC_TRANSPORT journey legs.
     */
    @Override
    public Boolean getGetPasslist()
    {
        return getPasslist;
    }

    @Override
    public void setGetPasslist(Boolean value)
    {
        getPasslist = value;
    }

    /**
     * Provide detailed waypoints for INDIVIDUAL journey legs.
     */
    @Override
    public Boolean getGetPolyline()
    {
        return getPolyline;
    }

    @Override
    public void setGetPolyline(Boolean value)
    {
        getPolyline = value;
    }

    /**
     * Return the train composition.
     */
    @Override
    public Boolean getGetSimpleTrainComposition()
    {
        return getSimpleTrainComposition;
    }

    @Override
    public void setGetSimpleTrainComposition(Boolean value)
    {
        getSimpleTrainComposition = value;
    }

    /**
     * Request for integrated tariff information.
     */
    @Override
    public Boolean getGetTariff()
    {
        return getTariff;
    }

    @Override
    public void setGetTariff(Boolean value)
    {
        getTariff = value;
    }

    /**
     * Return the detailed train composition.
     */
    @Override
    public Boolean getGetTrainComposition()
    {
        return getTrainComposition;
    }

    @Override
    public void setGetTrainComposition(Boolean value)
    {
        getTrainComposition = value;
    }

    /**
     * Allow indoor links.
     */
    @Override
    public Boolean getIndoor()
    {
        return indoor;
    }

    @Override
    public void setIndoor(Boolean value)
    {
        indoor = value;
    }

    @Override
    public Boolean getLiveSearch()
    {
        return liveSearch;
    }

    @Override
    public void setLiveSearch(Boolean value)
    {
        liveSearch = value;
    }

    /**
     * Maximum number of changes.
     */
    @Override
    public Integer getMaxChg()
    {
        return maxChg;
    }

    @Override
    public void setMaxChg(Integer value)
    {
        maxChg = value;
    }

    /**
     * A global 'maxChgTime' of -1 disables this feature. A value of 0 will use the time defined in the backend config.
     * Maximum number of minutes between 2 trains.
     */
    @Override
    public Integer getMaxChgTime()
    {
        return maxChgTime;
    }

    @Override
    public void setMaxChgTime(Integer value)
    {
        maxChgTime = value;
    }

    /**
     * A global 'minChgTime' of -1 disables this feature. A value of 0 will use the time defined in backend config.
     * Minimum number of transfer minutes between 2 trains.
     */
    @Override
    public Integer getMinChgTime()
    {
        return minChgTime;
    }

    @Override
    public void setMinChgTime(Integer value)
    {
        minChgTime = value;
    }

    /**
     * Number of previous connections in an intermediate query request (not a switching between 1st and 2nd outward query).
     */
    public Integer getNumB()
    {
        return numB;
    }

    public void setNumB(Integer value)
    {
        numB = value;
    }

    /**
     * Number of connections. If 'numF'&gt;1 queries for the follow-up connections of the first and second outward and return request are sent. If 'outDate' and 'outTime' are specified, then two queries arz the minimum number, by which connections are computed.
     */
    public Integer getNumF()
    {
        return numF;
    }

    public void setNumF(Integer value)
    {
        numF = value;
    }

    /**
     * Departure/Arrival date of first outward query.
     */
    @Nullable
    public String getOutDate()
    {
        return outDate;
    }

    public void setOutDate(String value)
    {
        outDate = value;
    }

    /**
     * Departure/Arrival type of first outward query.
     */
    @Override
    public Boolean getOutFrwd()
    {
        return outFrwd;
    }

    @Override
    public void setOutFrwd(Boolean value)
    {
        outFrwd = value;
    }

    /**
     * Buffer period (in minutes) before the departure time of the last outward connection from the previous launched query, allowing the junction of the 'closest' trains arriving or departing earlier.
     */
    public Integer getOutPeriod()
    {
        return outPeriod;
    }

    public void setOutPeriod(Integer value)
    {
        outPeriod = value;
    }

    /**
     * Departure/Arrival time of first outward query.
     */
    @Nullable
    public String getOutTime()
    {
        return outTime;
    }

    public void setOutTime(String value)
    {
        outTime = value;
    }

    /**
     * Shifting of the time (in minutes) in the last performed query when searching for earlier connections.
     */
    public Integer getPeriod()
    {
        return period;
    }

    public void setPeriod(Integer value)
    {
        period = value;
    }

    /**
     * If 'periodCombineDep' is set to true, departures will be combined.
     * Only YKK service: True, if consecutive departures may merged into one result.
     */
    public Boolean getPeriodCombineDep()
    {
        return periodCombineDep;
    }

    public void setPeriodCombineDep(Boolean value)
    {
        periodCombineDep = value;
    }

    /**
     * Only YKK Service: If 'periodCombineDep' is enabled, 'periodMaxCons' limits the number of consecutive departures to be combined.
     */
    public Integer getPeriodMaxCons()
    {
        return periodMaxCons;
    }

    public void setPeriodMaxCons(Integer value)
    {
        periodMaxCons = value;
    }

    /**
     * If set to false, the option "polyMinDist" is disabled.
     */
    @Override
    public Boolean getPolySplitting()
    {
        return polySplitting;
    }

    @Override
    public void setPolySplitting(Boolean value)
    {
        polySplitting = value;
    }

    /**
     * Program is used, in order to calculate an even more exact route for the journey.
     * If you want to use a loss-optimized route for car, you need to set Program to "CAR_LOW_EMISSION"
     * If it is missing the geometry will not be loss-optimzed (default)
     */
    @Nullable
    @Override
    public String getProgram()
    {
        return program;
    }

    @Override
    public void setProgram(String value)
    {
        program = value;
    }

    /**
     * PT Search Mode
     */
    @Override
    public HCIPTSearchMode getPt()
    {
        // Returns STD unless a caller has stored another mode or null.
        return pt;
    }

    @Override
    public void setPt(HCIPTSearchMode value)
    {
        pt = value;
    }

    /**
     * Departure/Arrival date of first return query.
     */
    @Nullable
    public String getRetDate()
    {
        return retDate;
    }

    public void setRetDate(String value)
    {
        retDate = value;
    }

    /**
     * Departure/Arrival type of first return query.
     */
    @Override
    public Boolean getRetFrwd()
    {
        return retFrwd;
    }

    @Override
    public void setRetFrwd(Boolean value)
    {
        retFrwd = value;
    }

    /**
     * Buffer period (in minutes) before the departure time of the last return connection from the previous launched query, allowing the junction of the 'closest' trains arriving or departing earlier.
     */
    public Integer getRetPeriod()
    {
        return retPeriod;
    }

    public void setRetPeriod(Integer value)
    {
        retPeriod = value;
    }

    /**
     * Departure/Arrival time of first return query.
     */
    @Nullable
    public String getRetTime()
    {
        return retTime;
    }

    public void setRetTime(String value)
    {
        retTime = value;
    }

    /**
     * A global 'supplChgTime' of -1 disables this feature. A value of 0 will use the time defined in the backend config.
     * Minimum number of minutes between an external change between trains when trains are linked by a GISModule link.
     */
    @Override
    public Integer getSupplChgTime()
    {
        return supplChgTime;
    }

    @Override
    public void setSupplChgTime(Integer value)
    {
        supplChgTime = value;
    }

    /**
     * If set to true, the Journey structure in the result will contain automatically generated routes and routeIndexes to describe the journeys.
     */
    @Override
    public Boolean getUshrp()
    {
        return ushrp;
    }

    @Override
    public void setUshrp(Boolean value)
    {
        ushrp = value;
    }
}
