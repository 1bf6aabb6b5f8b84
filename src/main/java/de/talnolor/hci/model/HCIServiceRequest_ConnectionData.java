/*
 * Accessor contract for connection-search settings. It covers location lists for departure,
 * arrival, via, anti-via and preferred points, filter lists, change-time and change-count limits,
 * many Boolean get-flags, and tariff, eco and search-mode objects. Each getter has a setter for
 * the same property. The interface stores nothing itself, so the implementing class decides
 * fields, defaults and whether lists are copied.
 */
package de.talnolor.hci.model;

import java.util.List;

public interface HCIServiceRequest_ConnectionData {

    /**
     * The five location lists use three element types: via and anti-via points have their own
     * classes, while departure, arrival and preferred locations share HCILocation.
     */
    List<HCIAntiViaLocation> getAntiViaLocL();

    List<HCILocation> getArrLocL();

    /**
     * The bf values come in Start and End pairs, one pair for Android and one for iOS. All are
     * plain strings with no parsing here.
     */
    String getBfAndroidEnd();

    String getBfAndroidStart();

    String getBfIOSEnd();

    String getBfIOSStart();

    /**
     * Counts and times are boxed Integer and flags are boxed Boolean, so an implementation can
     * return null, and unboxing such a value throws NullPointerException.
     */
    Integer getCMZE();

    Integer getCTFS();

    List<HCILocation> getDepLocL();

    HCIEcoParams getEcoParams();

    Boolean getEconomic();

    Integer getExtChgTime();

    /**
     * Flag properties whose names begin with Get produce accessor names such as getGetPolyline and
     * setGetPolyline. Keep that doubled prefix when adding one.
     */
    Boolean getGetAltCoordinates();

    Boolean getGetAnnotations();

    Boolean getGetEco();

    Boolean getGetEcoCmp();

    Boolean getGetIST();

    Boolean getGetIV();

    Boolean getGetLastPass();

    Boolean getGetPT();

    Boolean getGetPasslist();

    Boolean getGetPolyline();

    Boolean getGetSimpleTrainComposition();

    Boolean getGetTariff();

    Boolean getGetTrainComposition();

    List<HCIGisFilter> getGisFltrL();

    List<HCIGisPreferredLocation> getGisPrefLocL();

    Boolean getIndoor();

    List<HCIJourneyFilter> getJnyFltrL();

    Boolean getLiveSearch();

    Integer getMaxChg();

    Integer getMaxChgTime();

    Integer getMinChgTime();

    Boolean getOutFrwd();

    Boolean getPolySplitting();

    List<HCILocation> getPrefLocL();

    String getProgram();

    HCIPTSearchMode getPt();

    Boolean getRetFrwd();

    Integer getSupplChgTime();

    HCITariffRequest getTrfReq();

    Boolean getUshrp();

    List<HCIViaLocation> getViaLocL();

    void setAntiViaLocL(List<HCIAntiViaLocation> antiViaLoclocL);

    void setArrLocL(List<HCILocation> arrLocL);

    void setBfAndroidEnd(String bfAndroidEnd);

    void setBfAndroidStart(String bfAndroidStart);

    void setBfIOSEnd(String bfIOSEnd);

    void setBfIOSStart(String bfIOSStart);

    void setCMZE(Integer CMZE);

    void setCTFS(Integer CTFS);

    void setDepLocL(List<HCILocation> depLocL);

    void setEcoParams(HCIEcoParams ecoParams);

    void setEconomic(Boolean economic);

    void setExtChgTime(Integer extChgTime);

    void setGetAltCoordinates(Boolean getAltCoordinates);

    void setGetAnnotations(Boolean getAnnotations);

    void setGetEco(Boolean getEco);

    void setGetEcoCmp(Boolean getEcoCmp);

    void setGetIST(Boolean getIST);

    void setGetIV(Boolean getIV);

    void setGetLastPass(Boolean getLastPass);

    void setGetPT(Boolean getPT);

    void setGetPasslist(Boolean getPasslist);

    void setGetPolyline(Boolean getPolyline);

    void setGetSimpleTrainComposition(Boolean getSimpleTrainComposition);

    void setGetTariff(Boolean getTariff);

    void setGetTrainComposition(Boolean getTrainComposition);

    void setGisFltrL(List<HCIGisFilter> gisFltrL);

    void setGisPrefLocL(List<HCIGisPreferredLocation> gisPrefLocL);

    void setIndoor(Boolean indoor);

    void setJnyFltrL(List<HCIJourneyFilter> jnyFltrL);

    void setLiveSearch(Boolean liveSearch);

    void setMaxChg(Integer maxChg);

    void setMaxChgTime(Integer maxChgTime);

    void setMinChgTime(Integer minChgTime);

    void setOutFrwd(Boolean outFrwd);

    void setPolySplitting(Boolean polySplitting);

    void setPrefLocL(List<HCILocation> prefLocL);

    void setProgram(String program);

    void setPt(HCIPTSearchMode pt);

    void setRetFrwd(Boolean retFrwd);

    void setSupplChgTime(Integer supplChgTime);

    void setTrfReq(HCITariffRequest trfReq);

    void setUshrp(Boolean ushrp);

    void setViaLocL(List<HCIViaLocation> ViaLocL);

}
