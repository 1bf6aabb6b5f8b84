/*
 * Holds the settings of one request as a plain bean: every field is marked @Expose and is read or
 * written only through its getter and setter pair, which do nothing beyond returning or assigning.
 * Each field that has @DefaultValue is also initialised in Java to the same value, so an object
 * built with new already carries those defaults before any setter runs. The two HCIReconstruction
 * lists start as empty ArrayLists. The remaining reference fields start as null, and their getters
 * are marked @Nullable. Inherited state comes from HCIServiceRequest.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;
import de.talnolor.gson.annotations.Extension;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_Reconstruction extends HCIServiceRequest {

    @Expose
    private String ctxRecon;
    @Expose
    private HCITariffRequest trfReq;
    @Expose
    private HCIEcoParams ecoParams;
    @Expose
    private List<HCIReconstruction> outReconL = new ArrayList<>();
    @Expose
    private List<HCIReconstruction> retReconL = new ArrayList<>();
    @Expose
    private String storageId;

    @DefaultValue(value = "720")
    @Expose
    @Extension({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.b"})
    private Integer cMZE = 720;
    @DefaultValue(value = "0")
    @Expose
    @Extension({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.b"})
    private Integer cTFS = 0;
    @Expose
    private String date;
    @DefaultValue(value = "false")
    @Expose
    private Boolean getAltCoordinates = false;
    @DefaultValue(value = "false")
    @Expose
    private Boolean getAnnotations = false;
    @DefaultValue(value = "false")
    @Expose
    private Boolean getEco = false;
    @DefaultValue(value = "false")
    @Expose
    private Boolean getEcoCmp = false;
    @DefaultValue(value = "false")
    @Expose
    private Boolean getIST = false;
    @DefaultValue(value = "false")
    @Expose
    private Boolean getLastPass = false;
    @DefaultValue(value = "false")
    @Expose
    private Boolean getPasslist = false;
    @DefaultValue(value = "false")
    @Expose
    private Boolean getPolyline = false;
    @DefaultValue(value = "false")
    @Expose
    @Extension({"DYNAMO.1"})
    private Boolean getRouteXml = false;
    @DefaultValue(value = "false")
    @Expose
    private Boolean getSimpleTrainComposition = false;
    /**
     * Only this flag and polySplitting default to true; every other Boolean flag in the class
     * starts false.
     */
    @DefaultValue(value = "true")
    @Expose
    private Boolean getTariff = true;
    @DefaultValue(value = "false")
    @Expose
    private Boolean getTrainComposition = false;
    @DefaultValue(value = "true")
    @Expose
    private Boolean polySplitting = true;
    @Expose
    private String program;
    /**
     * The string "OC" names the enum constant assigned just below; renaming that constant in
     * HCIReconstructionBehaviour would leave this annotation text out of step.
     */
    @DefaultValue(value = "OC")
    @Expose
    @Extension({"DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.b"})
    private HCIReconstructionBehaviour rBhv = HCIReconstructionBehaviour.OC;
    @Expose
    @Extension({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.b"})
    private String bfAndroidEnd;
    @Expose
    @Extension({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.b"})
    private String bfAndroidStart;
    @Expose
    @Extension({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.b"})
    private String bfIOSEnd;
    @Expose
    @Extension({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.b"})
    private String bfIOSStart;

    @Nullable
    public HCIEcoParams getEcoParams() {
        return this.ecoParams;
    }

    public void setEcoParams(HCIEcoParams v) {
        this.ecoParams = v;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or clearing the result changes what
     * this request holds.
     */
    public List<HCIReconstruction> getOutReconL() {
        return this.outReconL;
    }

    /**
     * Stores the given reference as is: later changes to the caller's list show up here, and
     * passing null replaces the initial empty list with null.
     */
    public void setOutReconL(List<HCIReconstruction> v) {
        this.outReconL = v;
    }

    public List<HCIReconstruction> getRetReconL() {
        return this.retReconL;
    }

    /**
     * Same reference handling as setOutReconL: no copy is made and null is accepted.
     */
    public void setRetReconL(List<HCIReconstruction> v) {
        this.retReconL = v;
    }

    @Nullable
    public HCITariffRequest getTrfReq() {
        return this.trfReq;
    }

    public void setTrfReq(HCITariffRequest v) {
        this.trfReq = v;
    }

    @Nullable
    public String getBfAndroidEnd() {
        return this.bfAndroidEnd;
    }

    public void setBfAndroidEnd(String v) {
        this.bfAndroidEnd = v;
    }

    @Nullable
    public String getBfAndroidStart() {
        return this.bfAndroidStart;
    }

    public void setBfAndroidStart(String v) {
        this.bfAndroidStart = v;
    }

    @Nullable
    public String getBfIOSEnd() {
        return this.bfIOSEnd;
    }

    public void setBfIOSEnd(String v) {
        this.bfIOSEnd = v;
    }

    @Nullable
    public String getBfIOSStart() {
        return this.bfIOSStart;
    }

    public void setBfIOSStart(String v) {
        this.bfIOSStart = v;
    }

    public Integer getCMZE() {
        return this.cMZE;
    }

    public void setCMZE(Integer v) {
        this.cMZE = v;
    }

    public Integer getCTFS() {
        return this.cTFS;
    }

    public void setCTFS(Integer v) {
        this.cTFS = v;
    }

    @Nullable
    public String getCtxRecon() {
        return this.ctxRecon;
    }

    public void setCtxRecon(String v) {
        this.ctxRecon = v;
    }

    @Nullable
    public String getDate() {
        return this.date;
    }

    public void setDate(String v) {
        this.date = v;
    }

    public Boolean getGetAltCoordinates() {
        return this.getAltCoordinates;
    }

    public void setGetAltCoordinates(Boolean v) {
        this.getAltCoordinates = v;
    }

    public Boolean getGetAnnotations() {
        return this.getAnnotations;
    }

    public void setGetAnnotations(Boolean v) {
        this.getAnnotations = v;
    }

    public Boolean getGetEco() {
        return this.getEco;
    }

    public void setGetEco(Boolean v) {
        this.getEco = v;
    }

    public Boolean getGetEcoCmp() {
        return this.getEcoCmp;
    }

    public void setGetEcoCmp(Boolean v) {
        this.getEcoCmp = v;
    }

    public Boolean getGetIST() {
        return this.getIST;
    }

    public void setGetIST(Boolean v) {
        this.getIST = v;
    }

    public Boolean getGetLastPass() {
        return this.getLastPass;
    }

    public void setGetLastPass(Boolean v) {
        this.getLastPass = v;
    }

    public Boolean getGetPasslist() {
        return this.getPasslist;
    }

    public void setGetPasslist(Boolean v) {
        this.getPasslist = v;
    }

    public Boolean getGetPolyline() {
        return this.getPolyline;
    }

    public void setGetPolyline(Boolean v) {
        this.getPolyline = v;
    }

    public Boolean getGetRouteXml() {
        return this.getRouteXml;
    }

    public void setGetRouteXml(Boolean v) {
        this.getRouteXml = v;
    }

    public Boolean getGetSimpleTrainComposition() {
        return this.getSimpleTrainComposition;
    }

    public void setGetSimpleTrainComposition(Boolean v) {
        this.getSimpleTrainComposition = v;
    }

    public Boolean getGetTariff() {
        return this.getTariff;
    }

    public void setGetTariff(Boolean v) {
        this.getTariff = v;
    }

    public Boolean getGetTrainComposition() {
        return this.getTrainComposition;
    }

    public void setGetTrainComposition(Boolean v) {
        this.getTrainComposition = v;
    }

    public Boolean getPolySplitting() {
        return this.polySplitting;
    }

    public void setPolySplitting(Boolean v) {
        this.polySplitting = v;
    }

    @Nullable
    public String getProgram() {
        return this.program;
    }

    public void setProgram(String v) {
        this.program = v;
    }

    /**
     * Returns OC on a fresh object; setRBhv accepts any constant and also null, which then comes
     * back here unchanged.
     */
    public HCIReconstructionBehaviour getRBhv() {
        return this.rBhv;
    }

    public void setRBhv(HCIReconstructionBehaviour v) {
        this.rBhv = v;
    }

    @Nullable
    public String getStorageId() {
        return this.storageId;
    }

    /**
     * Plain assignment with no check, so a null or empty id is stored exactly as given.
     */
    public void setStorageId(String v) {
        this.storageId = v;
    }
}
