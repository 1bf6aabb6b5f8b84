/*
 * Holds the parameters of a line details request. lineLoc, lineId and pid start null, the journey
 * filter list starts empty, getJourneys starts true and reslvHimMsgs starts false. Every method is
 * a direct getter or setter, with no checks.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_LineDetails extends HCIServiceRequest {

    @Expose
    private HCILocation lineLoc;

    /**
     * Starts true, so journeys must be turned off explicitly.
     */
    @DefaultValue("true")
    @Expose
    private Boolean getJourneys = true;

    @Expose
    private String lineId;

    @Expose
    private String pid;

    @DefaultValue("false")
    @Expose
    private Boolean reslvHimMsgs = false;

    /**
     * Starts as an empty ArrayList, so getJnyFltrL does not return null until setJnyFltrL(null) is
     * called.
     */
    @Expose
    private List<HCIJourneyFilter> jnyFltrL = new ArrayList<>();

    /**
     * @return userRQ.jnyFltrL
     */
    public List<HCIJourneyFilter> getJnyFltrL() {
        // Returns the stored list itself, not a copy.
        return jnyFltrL;
    }

    /**
     * @param jnyFltrL userRQ.jnyFltrL
     */
    public void setJnyFltrL(List<HCIJourneyFilter> jnyFltrL) {
        this.jnyFltrL = jnyFltrL;
    }

    /**
     * @return userRQ.lineLoc
     */
    @Nullable
    public HCILocation getLineLoc() {
        return lineLoc;
    }

    /**
     * @param lineLoc userRQ.lineLoc
     */
    public void setLineLoc(HCILocation lineLoc) {
        this.lineLoc = lineLoc;
    }

    /**
     * @return userRQ.getJourneys
     */
    public Boolean getGetJourneys() {
        return getJourneys;
    }

    /**
     * @param getJourneys userRQ.getJourneys
     */
    public void setGetJourneys(Boolean getJourneys) {
        this.getJourneys = getJourneys;
    }

    /**
     * @return userRQ.lineId
     */
    @Nullable
    public String getLineId() {
        return lineId;
    }

    /**
     * @param lineId userRQ.lineId
     */
    public void setLineId(String lineId) {
        // lineId and lineLoc are stored independently; nothing here requires either one or checks
        // that they agree.
        this.lineId = lineId;
    }

    /**
     * @return userRQ.pid
     */
    @Nullable
    public String getPid() {
        return pid;
    }

    /**
     * @param pid userRQ.pid
     */
    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * @return userRQ.reslvHimMsgs
     */
    public Boolean getReslvHimMsgs() {
        return reslvHimMsgs;
    }

    /**
     * @param reslvHimMsgs userRQ.reslvHimMsgs
     */
    public void setReslvHimMsgs(Boolean reslvHimMsgs) {
        // Passing null replaces the false default with null.
        this.reslvHimMsgs = reslvHimMsgs;
    }
}
