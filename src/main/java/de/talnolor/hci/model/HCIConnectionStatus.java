/*
 * Holds flags describing a connection, plus an optional hint string. Each Boolean field is
 * initialized to false, matching its @DefaultValue annotation, so a new instance reads false for
 * every flag until a setter changes it. The setters accept any Boolean, including null, and the
 * getters return the boxed value as stored.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

public class HCIConnectionStatus {

    /**
     * The field is a boxed Boolean rather than a boolean, so after setConvenient(null) the getter
     * returns null, and unboxing it in an if-test throws NullPointerException.
     */
    @DefaultValue("false")
    @Expose
    private Boolean convenient = false;
    @DefaultValue("false")
    @Expose
    private Boolean daily = false;
    @DefaultValue("false")
    @Expose
    private Boolean detour = false;
    @DefaultValue("false")
    @Expose
    private Boolean direct = false;
    @DefaultValue("false")
    @Expose
    private Boolean economic = false;
    @Expose
    private String hint;
    @DefaultValue("false")
    @Expose
    private Boolean specialtrain = false;
    @DefaultValue("false")
    @Expose
    private Boolean subOptimalDirect = false;

    @DefaultValue("false")
    @Expose
    private Boolean ukNationalRouteingGuideFailure = false;

    /**
     *
     * @return
     *     The convenient
     */
    public Boolean getConvenient() {
        return convenient;
    }

    /**
     *
     * @param convenient
     *     The convenient
     */
    public void setConvenient(Boolean convenient) {
        // Stores the argument as given. No check rejects null, so a null here replaces the false
        // default.
        this.convenient = convenient;
    }

    /**
     *
     * @return
     *     The daily
     */
    public Boolean getDaily() {
        return daily;
    }

    /**
     *
     * @param daily
     *     The daily
     */
    public void setDaily(Boolean daily) {
        this.daily = daily;
    }

    /**
     *
     * @return
     *     The detour
     */
    public Boolean getDetour() {
        return detour;
    }

    /**
     *
     * @param detour
     *     The detour
     */
    public void setDetour(Boolean detour) {
        this.detour = detour;
    }

    /**
     *
     * @return
     *     The direct
     */
    public Boolean getDirect() {
        return direct;
    }

    /**
     *
     * @param direct
     *     The direct
     */
    public void setDirect(Boolean direct) {
        this.direct = direct;
    }

    /**
     *
     * @return
     *     The economic
     */
    public Boolean getEconomic() {
        return economic;
    }

    /**
     *
     * @param economic
     *     The economic
     */
    public void setEconomic(Boolean economic) {
        this.economic = economic;
    }

    @Nullable
    public String getHint() {
        return hint;
    }

    /**
     *
     * @param hint
     *     The hint
     */
    public void setHint(String hint) {
        this.hint = hint;
    }

    /**
     *
     * @return
     *     The specialtrain
     */
    public Boolean getSpecialtrain() {
        return specialtrain;
    }

    /**
     *
     * @param specialtrain
     *     The specialtrain
     */
    public void setSpecialtrain(Boolean specialtrain) {
        this.specialtrain = specialtrain;
    }

    /**
     * These accessors lack the Javadoc stubs of the others but behave the same way: a plain read
     * and write of the field, with null allowed.
     */
    public Boolean getSubOptimalDirect() {
        return subOptimalDirect;
    }

    public void setSubOptimalDirect(Boolean subOptimalDirect) {
        this.subOptimalDirect = subOptimalDirect;
    }

    public Boolean getUkNationalRouteingGuideFailure() {
        return ukNationalRouteingGuideFailure;
    }

    public void setUkNationalRouteingGuideFailure(Boolean ukNationalRouteingGuideFailure) {
        this.ukNationalRouteingGuideFailure = ukNationalRouteingGuideFailure;
    }
}
