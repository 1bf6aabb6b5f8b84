/*
 * Accessor contract with eighteen get and set pairs: a common object, three list pairs split by an
 * out and a ret prefix, a context, a tariff result, two Integers and seven Strings. The interface
 * holds no state and does not extend HCIServiceResult, so an implementing class gets that base
 * type only from its own declaration.
 */
package de.talnolor.hci.model;

import java.util.List;

/**
 * Accessors shared by the trip search and search-on-trip results, so the connection
 * converters read either one the same way.
 */
public interface HCIServiceResult_GenericTripSearch {

    HCICommon getCommon();

    void setCommon(HCICommon common);

    /**
     * The out and ret accessors mirror each other, with score groups, connections and messages on
     * each side, so one routine can read either side by taking the matching getters.
     */
    List<HCIConnectionScoreGroup> getOutConGrpL();

    void setOutConGrpL(List<HCIConnectionScoreGroup> outConGrpL);

    List<HCIConnection> getOutConL();

    void setOutConL(List<HCIConnection> outConL);

    List<HCIMessage> getOutGlobMsgL();

    void setOutGlobMsgL(List<HCIMessage> outGlobMsgL);

    List<HCIConnectionScoreGroup> getRetConGrpL();

    void setRetConGrpL(List<HCIConnectionScoreGroup> retConGrpL);

    List<HCIConnection> getRetConL();

    void setRetConL(List<HCIConnection> retConL);

    List<HCIMessage> getRetGlobMsgL();

    void setRetGlobMsgL(List<HCIMessage> retGlobMsgL);

    HCISOTContext getSotCtxt();

    void setSotCtxt(HCISOTContext sotCtxt);

    HCITariffResult getTrfRes();

    void setTrfRes(HCITariffResult trfRes);

    Integer getBfATS();

    void setBfATS(Integer bfATS);

    Integer getBfIOSTS();

    void setBfIOSTS(Integer bfIOSTS);

    String getFpB();

    void setFpB(String fpB);

    String getFpE();

    void setFpE(String fpE);

    String getOutCtxScrB();

    void setOutCtxScrB(String outCtxScrB);

    String getOutCtxScrF();

    void setOutCtxScrF(String outCtxScrF);

    String getPlanrtTS();

    void setPlanrtTS(String planrtTS);

    String getRetCtxScrB();

    void setRetCtxScrB(String retCtxScrB);

    String getRetCtxScrF();

    void setRetCtxScrF(String retCtxScrF);


}
