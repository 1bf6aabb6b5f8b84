package de.talnolor.hci.model;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * Top level of a server answer: one frame per request in svcResL, the overall error err (OK
 * when the answer names none) and the client info cInfo.
 */
public class HCIResult {

    @Expose
    private List<HCIServiceResultFrame> svcResL = new ArrayList<>();
    @DefaultValue("OK")
    @Expose
    private HCICoreError err = HCICoreError.OK;
    @Expose
    private HCIClientInfo cInfo;

    public List<HCIServiceResultFrame> getSvcResL() {
        return svcResL;
    }

    public void setSvcResL(List<HCIServiceResultFrame> svcResL) {
        this.svcResL = svcResL;
    }

    public HCICoreError getErr() {
        return err;
    }

    public void setErr(HCICoreError err) {
        this.err = err;
    }

    public HCIClientInfo getCInfo() {
        return cInfo;
    }

    public void setCInfo(HCIClientInfo cInfo) {
        this.cInfo = cInfo;
    }

}
