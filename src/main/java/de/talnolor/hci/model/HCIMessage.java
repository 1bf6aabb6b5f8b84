package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;
import de.talnolor.gson.annotations.Extension;

import java.util.ArrayList;
import java.util.List;

/**
 * A message that refers to related data by index (extCX, fLocX, tLocX, remX) rather than by
 * object. Resolving an index needs the arrays of the enclosing response.
 */
public class HCIMessage {

    /**
     * The message content types.
     */
    @Expose
    private List<HCIMessageContentType> cntL = new ArrayList<HCIMessageContentType>();

    /**
     * The format types.
     */
    @Expose
    private List<HCIMessageFormatType> frmL = new ArrayList<HCIMessageFormatType>();

    /**
     * The tag types.
     */
    @Expose
    private List<HCIMessageTagType> tagL = new ArrayList<HCIMessageTagType>();

    /**
     * The message type.
     */
    @Expose
    private HCIMessageType type;

    /**
     * Contains the text color of the message.
     */
    @Expose
    private HCIColor txtC;

    /**
     * The display type.
     */
    @DefaultValue("U")
    @Expose
    private HCIMessageDisplayType dspl = HCIMessageDisplayType.U;

    /**
     * The entry in the extCL array.
     */
    @Expose
    private Integer extCX;

    /**
     * Index for Ident or station.
     */
    @Expose
    @Extension({"DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a",
        "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.b"})
    private Integer fIdx;

    /**
     * The entry in the fLocL array.
     */
    @Expose
    private Integer fLocX;

    /**
     * The message header.
     */
    @Expose
    private Integer himX;

    /**
     * The entry in the remL array.
     */
    @Expose
    private Integer remX;

    /**
     * Index for Ident or station.
     */
    @Expose
    @Extension({"DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a",
        "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.b"})
    private Integer tIdx;

    /**
     * The entry in the tLocL array.
     */
    @Expose
    private Integer tLocX;

    @DefaultValue("0")
    @Expose
    private Integer minor = 0;

    /**
     * <p>
     * true - The message has a limited validity with respect to time. It shall
     * not be shown in the MLT if the current time is not within the valid
     * period given by fTimeS and tTimeS.
     * <p>
     * false - The message has no limited validity with respect to time. The
     * attributes fTimeS and tTimeS are not evaluated.
     */
    @DefaultValue("true")
    @Expose
    private Boolean persist = true;

    /**
     * Higher numbered priorities indicate objects with higher importance.
     */
    @DefaultValue("0")
    @Expose
    private Integer prio = 0;

    /**
     * Sort key. The MLT is sorted according with the following criterion:
     * primarily according sort and secondarily timewise if sort attributes are
     * equal.
     */
    @DefaultValue("30000")
    @Expose
    private Integer sort = 30000;

    /**
     * These lists start empty rather than null. The setters store the reference they are given, so
     * passing null makes the getter return null.
     */
    public List<HCIMessageContentType> getCntL() {
        return cntL;
    }

    public void setCntL(List<HCIMessageContentType> cntL) {
        this.cntL = cntL;
    }

    public List<HCIMessageFormatType> getFrmL() {
        return frmL;
    }

    public void setFrmL(List<HCIMessageFormatType> frmL) {
        this.frmL = frmL;
    }

    public List<HCIMessageTagType> getTagL() {
        return tagL;
    }

    public void setTagL(List<HCIMessageTagType> tagL) {
        this.tagL = tagL;
    }

    @Nullable
    public HCIColor getTxtC() {
        return txtC;
    }

    public void setTxtC(HCIColor txtC) {
        this.txtC = txtC;
    }

    /**
     * Defaults to U when not sent. The setter accepts null.
     */
    public HCIMessageDisplayType getDspl() {
        return dspl;
    }

    public void setDspl(HCIMessageDisplayType dspl) {
        this.dspl = dspl;
    }

    @Nullable
    public Integer getExtCX() {
        return extCX;
    }

    public void setExtCX(Integer extCX) {
        this.extCX = extCX;
    }

    /**
     * fIdx and tIdx carry the listed DB extensions only, so expect null elsewhere.
     */
    @Nullable
    public Integer getFIdx() {
        return fIdx;
    }

    public void setFIdx(Integer fIdx) {
        this.fIdx = fIdx;
    }

    @Nullable
    public Integer getFLocX() {
        return fLocX;
    }

    public void setFLocX(Integer fLocX) {
        this.fLocX = fLocX;
    }

    /**
     * This is an Integer index, not header text.
     */
    @Nullable
    public Integer getHimX() {
        return himX;
    }

    public void setHimX(Integer himX) {
        this.himX = himX;
    }

    public Integer getMinor() {
        return minor;
    }

    public void setMinor(Integer minor) {
        this.minor = minor;
    }

    /**
     * The default true means fTimeS and tTimeS limit display time. This class does not hold those
     * fields.
     */
    public Boolean getPersist() {
        return persist;
    }

    public void setPersist(Boolean persist) {
        this.persist = persist;
    }

    /**
     * A higher value means more important. The default is 0.
     */
    public Integer getPrio() {
        return prio;
    }

    public void setPrio(Integer prio) {
        this.prio = prio;
    }

    @Nullable
    public Integer getRemX() {
        return remX;
    }

    public void setRemX(Integer remX) {
        this.remX = remX;
    }

    /**
     * The primary sort key, with ties ordered by time. The default of 30000 applies when it is not
     * sent.
     */
    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    @Nullable
    public Integer getTIdx() {
        return tIdx;
    }

    public void setTIdx(Integer tIdx) {
        this.tIdx = tIdx;
    }

    @Nullable
    public Integer getTLocX() {
        return tLocX;
    }

    public void setTLocX(Integer tLocX) {
        this.tLocX = tLocX;
    }

    /**
     * Null until set or deserialized, although setType rejects null.
     */
    public HCIMessageType getType() {
        return type;
    }

    public void setType(@NonNull HCIMessageType type) {
        this.type = type;
    }

}
