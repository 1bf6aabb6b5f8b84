package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;
import de.talnolor.gson.annotations.Extension;

import java.util.ArrayList;
import java.util.List;

public class HCITariffFare {

    @Expose
    private String addData;
    @Expose
    private String addHint;
    @Expose
    private String bookStatus;
    @Expose
    private String buttonText;
    /**
     * All Boolean flags here are wrappers whose setters accept null; after setCirca(null), if
     * (getCirca()) throws NullPointerException on unboxing. The same holds for hasCity,
     * isBookable, isFromPrice, isPartPrice and isUpsell.
     */
    @Expose
    @DefaultValue("false")
    private Boolean circa = false;
    @Expose
    private String cur;
    @Expose
    private String desc;
    @Expose
    private String descOverv;
    @Expose
    private String dtl;
    @Expose
    @Extension({"POSTAUTO.6", "POSTAUTO.8", "NT.3"})
    private HCIExternalContent extCont;
    @Expose
    private Integer fSecRefX;
    @Expose
    private Integer fStopRefX;
    @Expose
    @DefaultValue("false")
    @Extension(value = {"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.b"})
    private Boolean hasCity = false;
    @Expose
    private Integer icoX;
    @Expose
    @DefaultValue("false")
    private Boolean isBookable = false;
    @Expose
    @DefaultValue("false")
    private Boolean isFromPrice = false;
    @Expose
    @DefaultValue("false")
    private Boolean isPartPrice = false;
    @Expose
    @DefaultValue("false")
    @Extension(value = {"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.b"})
    private Boolean isUpsell = false;
    @Expose
    private String name;
    @Expose
    @DefaultValue("0")
    private Integer prc = 0;
    /**
     * shpCtx and targetCtx are kept as opaque Strings. Nothing in this class reads or checks them.
     */
    @Expose
    private String shpCtx;
    /**
     * ticketL starts empty, and the getter returns the list itself, so adding to it changes this
     * fare.
     */
    @Expose
    private List<HCITariffTicket> ticketL = new ArrayList<>();
    @Expose
    private Integer tSecRefX;
    @Expose
    private Integer tStopRefX;
    @Expose
    @Extension(value = {"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.b"})
    private String targetCtx;
    @Expose
    private String verbundName;

    /**
     * 
     * @return
     *     The extCont
     */
    @Nullable
    public HCIExternalContent getExtCont() {
        return extCont;
    }

    /**
     * 
     * @param extCont
     *     The extCont
     */
    public void setExtCont(HCIExternalContent extCont) {
        this.extCont = extCont;
    }

    /**
     * 
     * @return
     *     The ticketL
     */
    public List<HCITariffTicket> getTicketL() {
        return ticketL;
    }

    /**
     * 
     * @param ticketL
     *     The ticketL
     */
    public void setTicketL(List<HCITariffTicket> ticketL) {
        this.ticketL = ticketL;
    }

    /**
     * 
     * @return
     *     The addData
     */
    @Nullable
    public String getAddData() {
        return addData;
    }

    /**
     * 
     * @param addData
     *     The addData
     */
    public void setAddData(String addData) {
        this.addData = addData;
    }

    /**
     * 
     * @return
     *     The addHint
     */
    @Nullable
    public String getAddHint() {
        return addHint;
    }

    /**
     * 
     * @param addHint
     *     The addHint
     */
    public void setAddHint(String addHint) {
        this.addHint = addHint;
    }

    /**
     * 
     * @return
     *     The bookStatus
     */
    @Nullable
    public String getBookStatus() {
        return bookStatus;
    }

    /**
     * 
     * @param bookStatus
     *     The bookStatus
     */
    public void setBookStatus(String bookStatus) {
        this.bookStatus = bookStatus;
    }

    /**
     * 
     * @return
     *     The buttonText
     */
    @Nullable
    public String getButtonText() {
        return buttonText;
    }

    /**
     * 
     * @param buttonText
     *     The buttonText
     */
    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    /**
     * 
     * @return
     *     The circa
     */
    public Boolean getCirca() {
        return circa;
    }

    /**
     * 
     * @param circa
     *     The circa
     */
    public void setCirca(Boolean circa) {
        this.circa = circa;
    }

    /**
     * 
     * @return
     *     The cur
     */
    @Nullable
    public String getCur() {
        return cur;
    }

    /**
     * 
     * @param cur
     *     The cur
     */
    public void setCur(String cur) {
        this.cur = cur;
    }

    /**
     * 
     * @return
     *     The desc
     */
    @Nullable
    public String getDesc() {
        return desc;
    }

    /**
     * 
     * @param desc
     *     The desc
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * 
     * @return
     *     The descOverv
     */
    @Nullable
    public String getDescOverv() {
        return descOverv;
    }

    /**
     * 
     * @param descOverv
     *     The descOverv
     */
    public void setDescOverv(String descOverv) {
        this.descOverv = descOverv;
    }

    /**
     * 
     * @return
     *     The dtl
     */
    @Nullable
    public String getDtl() {
        return dtl;
    }

    /**
     * 
     * @param dtl
     *     The dtl
     */
    public void setDtl(String dtl) {
        this.dtl = dtl;
    }

    /**
     * 
     * @return
     *     The fSecRefX
     */
    @Nullable
    public Integer getFSecRefX() {
        return fSecRefX;
    }

    /**
     * 
     * @param fSecRefX
     *     The fSecRefX
     */
    public void setFSecRefX(Integer fSecRefX) {
        this.fSecRefX = fSecRefX;
    }

    /**
     * 
     * @return
     *     The fStopRefX
     */
    @Nullable
    public Integer getFStopRefX() {
        return fStopRefX;
    }

    /**
     * 
     * @param fStopRefX
     *     The fStopRefX
     */
    public void setFStopRefX(Integer fStopRefX) {
        this.fStopRefX = fStopRefX;
    }

    /**
     * 
     * @return
     *     The hasCity
     */
    public Boolean getHasCity() {
        return hasCity;
    }

    /**
     * 
     * @param hasCity
     *     The hasCity
     */
    public void setHasCity(Boolean hasCity) {
        this.hasCity = hasCity;
    }

    /**
     * 
     * @return
     *     The icoX
     */
    @Nullable
    public Integer getIcoX() {
        return icoX;
    }

    /**
     * 
     * @param icoX
     *     The icoX
     */
    public void setIcoX(Integer icoX) {
        this.icoX = icoX;
    }

    /**
     * 
     * @return
     *     The isBookable
     */
    public Boolean getIsBookable() {
        return isBookable;
    }

    /**
     * 
     * @param isBookable
     *     The isBookable
     */
    public void setIsBookable(Boolean isBookable) {
        this.isBookable = isBookable;
    }

    /**
     * 
     * @return
     *     The isFromPrice
     */
    public Boolean getIsFromPrice() {
        return isFromPrice;
    }

    /**
     * 
     * @param isFromPrice
     *     The isFromPrice
     */
    public void setIsFromPrice(Boolean isFromPrice) {
        this.isFromPrice = isFromPrice;
    }

    /**
     * 
     * @return
     *     The isPartPrice
     */
    public Boolean getIsPartPrice() {
        return isPartPrice;
    }

    /**
     * 
     * @param isPartPrice
     *     The isPartPrice
     */
    public void setIsPartPrice(Boolean isPartPrice) {
        this.isPartPrice = isPartPrice;
    }

    /**
     * 
     * @return
     *     The isUpsell
     */
    public Boolean getIsUpsell() {
        return isUpsell;
    }

    /**
     * 
     * @param isUpsell
     *     The isUpsell
     */
    public void setIsUpsell(Boolean isUpsell) {
        this.isUpsell = isUpsell;
    }

    /**
     * 
     * @return
     *     The name
     */
    @Nullable
    public String getName() {
        return name;
    }

    /**
     * 
     * @param name
     *     The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 
     * @return
     *     The prc
     */
    public Integer getPrc() {
        // Returns null only after setPrc(null). Otherwise it returns the default 0 or the stored
        // price.
        return prc;
    }

    /**
     * 
     * @param prc
     *     The prc
     */
    public void setPrc(Integer prc) {
        this.prc = prc;
    }

    /**
     * 
     * @return
     *     The shpCtx
     */
    @Nullable
    public String getShpCtx() {
        return shpCtx;
    }

    /**
     * 
     * @param shpCtx
     *     The shpCtx
     */
    public void setShpCtx(String shpCtx) {
        this.shpCtx = shpCtx;
    }

    /**
     * 
     * @return
     *     The tSecRefX
     */
    @Nullable
    public Integer getTSecRefX() {
        return tSecRefX;
    }

    /**
     * 
     * @param tSecRefX
     *     The tSecRefX
     */
    public void setTSecRefX(Integer tSecRefX) {
        this.tSecRefX = tSecRefX;
    }

    /**
     * 
     * @return
     *     The tStopRefX
     */
    @Nullable
    public Integer getTStopRefX() {
        return tStopRefX;
    }

    /**
     * 
     * @param tStopRefX
     *     The tStopRefX
     */
    public void setTStopRefX(Integer tStopRefX) {
        this.tStopRefX = tStopRefX;
    }

    /**
     * 
     * @return
     *     The targetCtx
     */
    @Nullable
    public String getTargetCtx() {
        return targetCtx;
    }

    /**
     * 
     * @param targetCtx
     *     The targetCtx
     */
    public void setTargetCtx(String targetCtx) {
        this.targetCtx = targetCtx;
    }

    /**
     * 
     * @return
     *     The verbundName
     */
    @Nullable
    public String getVerbundName() {
        return verbundName;
    }

    /**
     * 
     * @param verbundName
     *     The verbundName
     */
    public void setVerbundName(String verbundName) {
        this.verbundName = verbundName;
    }

}
