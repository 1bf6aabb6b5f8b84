/*
 * Collects the options of one request, extending HCIServiceRequest, as @Expose fields with getters
 * and setters that neither copy nor validate. fltrGrpL starts as an empty ArrayList and
 * msgSourceFilter starts null. Every other field starts at the value its @DefaultValue string
 * names: the three enum fields at INOUT, NONE and INTERVAL, maxRes at 10000, trainNameMatchFormat
 * at -1 and trainNumberMatchType at 1. retAffSt and retJourneys start true, and the other Boolean
 * flags start false. Only retAffRoutes carries an @Extension tag.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;
import de.talnolor.gson.annotations.Extension;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_HimMatch extends HCIServiceRequest {
    /**
     * Returns the stored list itself, so adding groups to it changes this request without calling
     * the setter.
     */
    public List<HCIHimMatchFilterGroup> getFltrGrpL() {
        return fltrGrpL;
    }
    public void setFltrGrpL(@NonNull List<HCIHimMatchFilterGroup> value) {
        fltrGrpL = value;
    }
    public Boolean getAdvanced() {
        return advanced;
    }
    public void setAdvanced(Boolean value) {
        advanced = value;
    }
    /**
     * Returns whatever was last set, including null after setEntryExitMode(null); a switch on a
     * null enum value throws NullPointerException.
     */
    public HCIHimMatchEntryExitMode getEntryExitMode() {
        return entryExitMode;
    }
    public void setEntryExitMode(HCIHimMatchEntryExitMode value) {
        entryExitMode = value;
    }
    public HCIHimMatchImpactType getImpact() {
        return impact;
    }
    public void setImpact(HCIHimMatchImpactType value) {
        impact = value;
    }
    public Boolean getLineList() {
        return lineList;
    }
    public void setLineList(Boolean value) {
        lineList = value;
    }
    /**
     * Boxed Integer starting at 10000; after setMaxRes(null), unboxing the result throws
     * NullPointerException.
     */
    public Integer getMaxRes() {
        return maxRes;
    }
    public void setMaxRes(Integer value) {
        maxRes = value;
    }
    @Nullable
    public String getMsgSourceFilter() {
        return msgSourceFilter;
    }
    public void setMsgSourceFilter(String value) {
        msgSourceFilter = value;
    }
    /**
     * The field here is named passlist, so its getter is getPasslist, unlike
     * HCIServiceRequest_FetcherBoard, where the field getPasslist yields getGetPasslist.
     */
    public Boolean getPasslist() {
        return passlist;
    }
    public void setPasslist(Boolean value) {
        passlist = value;
    }
    public Boolean getRetAffRoutes() {
        return retAffRoutes;
    }
    public void setRetAffRoutes(Boolean value) {
        retAffRoutes = value;
    }
    public Boolean getRetAffSt() {
        return retAffSt;
    }
    public void setRetAffSt(Boolean value) {
        retAffSt = value;
    }
    public Boolean getRetHimJrnResNum() {
        return retHimJrnResNum;
    }
    public void setRetHimJrnResNum(Boolean value) {
        retHimJrnResNum = value;
    }
    public Boolean getRetHimMsgContent() {
        return retHimMsgContent;
    }
    public void setRetHimMsgContent(Boolean value) {
        retHimMsgContent = value;
    }
    public Boolean getRetJourneys() {
        return retJourneys;
    }
    public void setRetJourneys(Boolean value) {
        retJourneys = value;
    }
    public Boolean getRetOnlyMainMast() {
        return retOnlyMainMast;
    }
    public void setRetOnlyMainMast(Boolean value) {
        retOnlyMainMast = value;
    }
    public Boolean getRetResNum() {
        return retResNum;
    }
    public void setRetResNum(Boolean value) {
        retResNum = value;
    }
    public Boolean getServiceBits() {
        return serviceBits;
    }
    public void setServiceBits(Boolean value) {
        serviceBits = value;
    }
    public Boolean getTrainFromMatch() {
        return trainFromMatch;
    }
    public void setTrainFromMatch(Boolean value) {
        trainFromMatch = value;
    }
    public HCIHimMatchTrainMatchMode getTrainMatchMode() {
        return trainMatchMode;
    }
    public void setTrainMatchMode(HCIHimMatchTrainMatchMode value) {
        trainMatchMode = value;
    }
    public Boolean getTrainNameList() {
        return trainNameList;
    }
    public void setTrainNameList(Boolean value) {
        trainNameList = value;
    }
    /**
     * trainNameMatchFormat and trainNumberMatchType are plain Integers with no range check; any
     * value, negatives included, is stored as given.
     */
    public Integer getTrainNameMatchFormat() {
        return trainNameMatchFormat;
    }
    public void setTrainNameMatchFormat(Integer value) {
        trainNameMatchFormat = value;
    }
    public Integer getTrainNumberMatchType() {
        return trainNumberMatchType;
    }
    public void setTrainNumberMatchType(Integer value) {
        trainNumberMatchType = value;
    }
    public Boolean getWithKw() {
        return withKw;
    }
    public void setWithKw(Boolean value) {
        withKw = value;
    }

    @Expose
    private List<HCIHimMatchFilterGroup> fltrGrpL = new ArrayList<HCIHimMatchFilterGroup>();
    @DefaultValue("false")
    @Expose
    private Boolean advanced = false;
    @DefaultValue("INOUT")
    @Expose
    private HCIHimMatchEntryExitMode entryExitMode = HCIHimMatchEntryExitMode.INOUT;
    @DefaultValue("NONE")
    @Expose
    private HCIHimMatchImpactType impact = HCIHimMatchImpactType.NONE;
    @DefaultValue("false")
    @Expose
    private Boolean lineList = false;
    @DefaultValue("10000")
    @Expose
    private Integer maxRes = 10000;
    @Expose
    private String msgSourceFilter;
    @DefaultValue("false")
    @Expose
    private Boolean passlist = false;
    @DefaultValue("false")
    @Expose
    @Extension({"JAVA.API.3"})
    private Boolean retAffRoutes = false;
    /**
     * retAffSt and retJourneys are the only two flags that default to true; every other Boolean
     * here starts false.
     */
    @DefaultValue("true")
    @Expose
    private Boolean retAffSt = true;
    @DefaultValue("false")
    @Expose
    private Boolean retHimJrnResNum = false;
    @DefaultValue("false")
    @Expose
    private Boolean retHimMsgContent = false;
    @DefaultValue("true")
    @Expose
    private Boolean retJourneys = true;
    @DefaultValue("false")
    @Expose
    private Boolean retOnlyMainMast = false;
    @DefaultValue("false")
    @Expose
    private Boolean retResNum = false;
    @DefaultValue("false")
    @Expose
    private Boolean serviceBits = false;
    @DefaultValue("false")
    @Expose
    private Boolean trainFromMatch = false;
    @DefaultValue("INTERVAL")
    @Expose
    private HCIHimMatchTrainMatchMode trainMatchMode = HCIHimMatchTrainMatchMode.INTERVAL;
    @DefaultValue("false")
    @Expose
    private Boolean trainNameList = false;
    @DefaultValue("-1")
    @Expose
    private Integer trainNameMatchFormat = -1;
    @DefaultValue("1")
    @Expose
    private Integer trainNumberMatchType = 1;
    @DefaultValue("false")
    @Expose
    private Boolean withKw = false;
}
