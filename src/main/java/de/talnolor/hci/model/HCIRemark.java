/*
 * Holds one remark as a mutable bean: each field has a plain getter and setter with no checks or
 * conversion, and the class has no logic beyond its field defaults. A new instance starts with
 * isImp false, prio 100 and type U, matching the @DefaultValue text on those fields. Every other
 * field stays null until it is set, which is why those getters are marked @Nullable.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;
import de.talnolor.gson.annotations.Extension;

public class HCIRemark {
    @Expose
    private String code;
    @Expose
    private Integer icoX;
    @DefaultValue("false")
    @Expose
    @Extension("SAM.3.0")
    private Boolean isImp = false;
    @Expose
    private String jid;
    /**
     * Starts at 100 rather than null, so getPrio() on a fresh instance returns 100 even if no
     * setter has been called.
     */
    @DefaultValue("100")
    @Expose
    private Integer prio = 100;
    @Expose
    @Extension({"DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.b"})
    private Integer sIdx;
    @Expose
    private String txtL;
    @Expose
    private String txtN;
    @Expose
    private String txtS;
    @DefaultValue("U")
    @Expose
    private HCIRemarkType type = HCIRemarkType.U;
    @Expose
    private String url;

    public HCIRemark() {
    }

    public
    @Nullable
    String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public
    @Nullable
    Integer getIcoX() {
        return this.icoX;
    }

    public void setIcoX(Integer icoX) {
        this.icoX = icoX;
    }

    /**
     * Returns a boxed Boolean, and setIsImp(null) is stored as given, so a caller that unboxes
     * this value must allow for null after such a call.
     */
    public Boolean getIsImp() {
        return this.isImp;
    }

    public void setIsImp(Boolean isImp) {
        this.isImp = isImp;
    }

    public
    @Nullable
    String getJid() {
        return this.jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public Integer getPrio() {
        return this.prio;
    }

    public void setPrio(Integer prio) {
        this.prio = prio;
    }

    public
    @Nullable
    Integer getSIdx() {
        return this.sIdx;
    }

    public void setSIdx(Integer sIdx) {
        this.sIdx = sIdx;
    }

    public
    @Nullable
    String getTxtL() {
        return this.txtL;
    }

    public void setTxtL(String txtL) {
        this.txtL = txtL;
    }

    public
    @Nullable
    String getTxtN() {
        return this.txtN;
    }

    public void setTxtN(String txtN) {
        this.txtN = txtN;
    }

    public
    @Nullable
    String getTxtS() {
        return this.txtS;
    }

    public void setTxtS(String txtS) {
        this.txtS = txtS;
    }

    public HCIRemarkType getType() {
        return this.type;
    }

    public void setType(HCIRemarkType type) {
        this.type = type;
    }

    public
    @Nullable
    String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
