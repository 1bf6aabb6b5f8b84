/*
 * Holds one pool entry: two nullable date strings, a required index and uic, a location subtype
 * and a timestamp, each behind a plain getter and setter.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

public class HCIPoolInfo {

    /**
     * Both dates are stored as given strings; nothing here parses them or compares beginDate with
     * endDate.
     */
    @Expose
    private String beginDate;
    @Expose
    private String endDate;
    @Expose
    private Integer index;
    @DefaultValue(value = "U")
    @Expose
    private HCILocationType subType = HCILocationType.U;
    @DefaultValue("-1")
    @Expose
    private Integer timeStamp = -1;
    @Expose
    private Integer uic;

    @Nullable
    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    @Nullable
    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public Integer getIndex() {
        return index;
    }

    public void setIndex(@NonNull Integer index) {
        this.index = index;
    }

    public HCILocationType getSubType() {
        return subType;
    }

    public void setSubType(HCILocationType subType) {
        this.subType = subType;
    }

    public Integer getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Integer timeStamp) {
        this.timeStamp = timeStamp;
    }

    public Integer getUic() {
        return uic;
    }

    public void setUic(@NonNull Integer uic) {
        this.uic = uic;
    }

}
