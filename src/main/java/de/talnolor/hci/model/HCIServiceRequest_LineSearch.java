package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;
import de.talnolor.gson.annotations.Extension;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_LineSearch extends HCIServiceRequest {
    @Expose
    private List<HCIJourneyFilter> jnyFltrL = new ArrayList<>();
    /**
     * HIM/HIM*: Provider specific flag that activates getting traffic messages from the HIM database.
     */
    @DefaultValue("false")
    @Expose
    @Extension("HVV.1")
    private Boolean getStatus = false;
    /**
     * HIM/HIM*: Select messages valid for the given task check date/time only instead of all or an „interval“ within which something might change.
     */
    @DefaultValue("false")
    @Expose
    @Extension("HVV.1")
    private Boolean himValidToday = false;
    /**
     * HIM/HIM*: Setting this flag to true causes all service messages to be contained in the response. Otherwise, only himIds contained in the Location/Journey objects are returned.
     */
    @DefaultValue("false")
    @Expose
    @Extension("HVV.1")
    private Boolean reqHimMsgs = false;
    /**
     * HIM/HIM*: Information why a HIM is linked to a specific object. Reason "own" means, to treat a HIM that belongs into the result like one matching a filter.
     */
    @DefaultValue("false")
    @Expose
    @Extension("HVV.1")
    private Boolean reslvHimMsgs = false;
    /**
     * HIM/HIM*: Lower and upper bounds for the modification time of a situation. This can be used, for example, to cancel all messages modified before the last own update.
     */
    @Expose
    @Extension("HVV.1")
    private String himPubDateB;
    /**
     * HIM/HIM*: Lower and upper bounds for the modification time of a situation. This can be used, for example, to cancel all messages modified before the last own update.
     */
    @Expose
    @Extension("HVV.1")
    private String himPubDateE;
    /**
     * HIM/HIM*: App specific restriction that can be used to get a previous filtered HIM situation. It's up to the provider code to decide if this provides a benefit for the requesting app.
     */
    @Expose
    @Extension("HVV.1")
    private List<HCIHimFilter> himFltrL = new ArrayList<>();

    
    /**
     * HIM/HIM*: App specific restriction that can be used to get a previous filtered HIM situation. It's up to the provider code to decide if this provides a benefit for the requesting app.
     */
    
    public List<HCIHimFilter> getHimFltrL() {
        return himFltrL;
    }

    public void setHimFltrL(List<HCIHimFilter> himFltrL) {
        // Stores the given list itself; passing null makes getHimFltrL return null rather than an
        // empty list.
        this.himFltrL = himFltrL;
    }

    
    /**
     * NonNull. Restrict search result to journeys that satisfy a given filter.
     */
    
    public List<HCIJourneyFilter> getJnyFltrL() {
        return jnyFltrL;
    }

    public void setJnyFltrL(List<HCIJourneyFilter> jnyFltrL) {
        // jnyFltrL is documented as non-null, so callers pass a list, empty when no filter
        // applies; the reference is kept, not copied.
        this.jnyFltrL = jnyFltrL;
    }

    
    /**
     * HIM/HIM*: Provider specific flag that activates getting traffic messages from the HIM database.
     */
    public Boolean getGetStatus() {
        return getStatus;
    }

    public void setGetStatus(Boolean getStatus) {
        this.getStatus = getStatus;
    }

    
    /**
     * HIM/HIM*: Lower and upper bounds for the modification time of a situation. This can be used, for example, to cancel all messages modified before the last own update.
     */
    @Nullable
    public String getHimPubDateB() {
        // himPubDateB and himPubDateE bound the modification time together; each stays null until
        // set, and nothing here checks that the begin comes before the end.
        return himPubDateB;
    }

    public void setHimPubDateB(String himPubDateB) {
        this.himPubDateB = himPubDateB;
    }

    
    /**
     * HIM/HIM*: Lower and upper bounds for the modification time of a situation. This can be used, for example, to cancel all messages modified before the last own update.
     */
    @Nullable
    public String getHimPubDateE() {
        return himPubDateE;
    }

    public void setHimPubDateE(String himPubDateE) {
        this.himPubDateE = himPubDateE;
    }

    
    /**
     * HIM/HIM*: Select messages valid for the given task check date/time only instead of all or an „interval“ within which something might change.
     */
    public Boolean getHimValidToday() {
        return himValidToday;
    }

    public void setHimValidToday(Boolean himValidToday) {
        this.himValidToday = himValidToday;
    }

    
    /**
     * HIM/HIM*: Setting this flag to true causes all service messages to be contained in the response. Otherwise, only himIds contained in the Location/Journey objects are returned.
     */
    public Boolean getReqHimMsgs() {
        return reqHimMsgs;
    }

    public void setReqHimMsgs(Boolean reqHimMsgs) {
        this.reqHimMsgs = reqHimMsgs;
    }

    
    /**
     * HIM/HIM*: Information why a HIM is linked to a specific object. Reason "own" means, to treat a HIM that belongs into the result like one matching a filter.
     */
    public Boolean getReslvHimMsgs() {
        return reslvHimMsgs;
    }

    public void setReslvHimMsgs(Boolean reslvHimMsgs) {
        this.reslvHimMsgs = reslvHimMsgs;
    }


}
