/*
 * Request body for a location match that holds a location input, an optional country string and a
 * data source defaulting to GS; the last two carry the same @Extension tag list.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;
import de.talnolor.gson.annotations.Extension;

public class HCIServiceRequest_LocMatch extends HCIServiceRequest {

    @DefaultValue("GS")
    @Expose
    @Extension({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.b"})
    private HCILocMatchDataSource dts = HCILocMatchDataSource.GS;
    /**
     * "OOEV" search.
     */
    @Expose
    @Extension({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.b"})
    private String cntry;
    /**
     * Starts null and stays null until setInput is called; the getter's comment marks it as
     * non-null.
     */
    @Expose
    private HCILocationInput input;

    
    /**
     * NonNull.
     */
    
    public HCILocationInput getInput() {
        return input;
    }

    public void setInput(@NonNull HCILocationInput input) {
        this.input = input;
    }

    
    /**
     * "OOEV" search.
     */
    @Nullable
    public String getCntry() {
        return cntry;
    }

    public void setCntry(String cntry) {
        this.cntry = cntry;
    }

    
    public HCILocMatchDataSource getDts() {
        return dts;
    }

    public void setDts(HCILocMatchDataSource dts) {
        this.dts = dts;
    }


}
