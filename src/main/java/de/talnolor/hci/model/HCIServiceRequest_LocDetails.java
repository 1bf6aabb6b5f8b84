package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;
import de.talnolor.gson.annotations.Extension;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_LocDetails extends HCIServiceRequest {

    @Expose
    private List<HCILocation> locL = new ArrayList<>();
    /**
     * ME TripCheck (SNCF, VM etc.). Additional service with attributes (input) [arrDate, arrTime, depDate, depTime, flag, trnNr].
     */
    @Expose
    @Extension({"POSTAUTO.5", "POSTAUTO.6", "POSTAUTO.8"})
    private HCITariffRequest trfReq;
    /**
     * Whether to return loc specific tags like rentalspace.
     */
    @DefaultValue("true")
    @Expose
    private Boolean getAttributes = true;
    /**
     * Return event info for all stops. Otherwise only arriving or departing journeys.
     */
    @DefaultValue("false")
    @Expose
    private Boolean getEvents = false;
    /**
     * HIM/HIM*: Provider specific flag that activates getting traffic messages from the HIM database.
     */
    @DefaultValue("true")
    @Expose
    private Boolean getHIM = true;
    /**
     * Request icoL (icon array) in L and M, icoFg, icoBg in dep and arr and icoStroke in Location and Journey. This is the default, but the parameter can be used to explicitly switch off the http server icons if they are not used in the client (at the cost of a larger JSON and thus longer transmission times).
     */
    @DefaultValue("true")
    @Expose
    private Boolean getIcons = true;
    /**
     * Request html info grids for the journies. If you switch this on the info grids must be requested for each journey causing quite a bit lower performance.
     */
    @DefaultValue("false")
    @Expose
    private Boolean getInfoGrids = false;
    /**
     * Whether to return alerts and notice icons.
     */
    @DefaultValue("true")
    @Expose
    private Boolean getInfotexts = true;
    /**
     * Whether to return products at location.
     */
    @DefaultValue("true")
    @Expose
    private Boolean getProducts = true;
    /**
     * Whether to return an object if locL contains a route/operatorCode(Referece) or address.
     */
    @DefaultValue("false")
    @Expose
    private Boolean getRoutes = false;
    /**
     * Return tariff data for a given client type. Additional service with attributes (input) [ currency, from, language, to, via]. currency: ISO currency code (must be provided). from (Optional): Commercial valid start date in ISO format (Example "1601"). Default: Current year at least year for which begin of data is available. to (Optional): Commercial valid end date in ISO format (Example "1712"). Default: Current/actual year at least year for which end of data is available. language (Optional): With language code language-translation is enabled (Optional). Default: German. via (Optional): ExtIds (16 digits) of locations to select route by applying optimies weights. Must contain departure/intermediate/final station of trip. Does not apply for pure station tariffs.
     */
    @DefaultValue("false")
    @Expose
    @Extension({"NVV.6.0", "POSTAUTO.5", "POSTAUTO.6", "POSTAUTO.8"})
    private Boolean getTariff = false;
    /**
     * See MapPeriodicGeoPos.
     */
    @DefaultValue("-1")
    @Expose
    private Integer period = -1;
    /**
     * Can be used to specify the map zoom level, if that differs from the default one. If this also affects the map size of the client, it is not part of the service, but of the client instead.
     */
    @DefaultValue("-1")
    @Expose
    private Integer zoom = -1;
    @Expose
    private String date;
    @Expose
    private String time;

    
    /**
     * NonNull. Set List of {{location:Location}} objects.
     */
    
    public List<HCILocation> getLocL() {
        return locL;
    }

    public void setLocL(@NonNull List<HCILocation> locL) {
        this.locL = locL;
    }

    
    /**
     * ME TripCheck (SNCF, VM etc.). Additional service with attributes (input) [arrDate, arrTime, depDate, depTime, flag, trnNr].
     */
    @Nullable
    public HCITariffRequest getTrfReq() {
        return trfReq;
    }

    public void setTrfReq(HCITariffRequest trfReq) {
        this.trfReq = trfReq;
    }

    
    @Nullable
    public String getDate() {
        // date and time are separate strings with no format check here; both stay null until set.
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    
    /**
     * Whether to return loc specific tags like rentalspace.
     */
    public Boolean getGetAttributes() {
        return getAttributes;
    }

    public void setGetAttributes(Boolean getAttributes) {
        this.getAttributes = getAttributes;
    }

    
    /**
     * Return event info for all stops. Otherwise only arriving or departing journeys.
     */
    public Boolean getGetEvents() {
        return getEvents;
    }

    public void setGetEvents(Boolean getEvents) {
        this.getEvents = getEvents;
    }

    
    /**
     * HIM/HIM*: Provider specific flag that activates getting traffic messages from the HIM database.
     */
    public Boolean getGetHIM() {
        return getHIM;
    }

    public void setGetHIM(Boolean getHIM) {
        this.getHIM = getHIM;
    }

    
    /**
     * Request icoL (icon array) in L and M, icoFg, icoBg in dep and arr and icoStroke in Location and Journey. This is the default, but the parameter can be used to explicitly switch off the http server icons if they are not used in the client (at the cost of a larger JSON and thus longer transmission times).
     */
    public Boolean getGetIcons() {
        return getIcons;
    }

    public void setGetIcons(Boolean getIcons) {
        // Keeping the default true makes the response larger; pass false when the client uses no
        // server icons.
        this.getIcons = getIcons;
    }

    
    /**
     * Request html info grids for the journies. If you switch this on the info grids must be requested for each journey causing quite a bit lower performance.
     */
    public Boolean getGetInfoGrids() {
        return getInfoGrids;
    }

    public void setGetInfoGrids(Boolean getInfoGrids) {
        // True makes info grids come for each journey, which the field comment says lowers
        // performance; it stays false by default.
        this.getInfoGrids = getInfoGrids;
    }

    
    /**
     * Whether to return alerts and notice icons.
     */
    public Boolean getGetInfotexts() {
        return getInfotexts;
    }

    public void setGetInfotexts(Boolean getInfotexts) {
        this.getInfotexts = getInfotexts;
    }

    
    /**
     * Whether to return products at location.
     */
    public Boolean getGetProducts() {
        return getProducts;
    }

    public void setGetProducts(Boolean getProducts) {
        this.getProducts = getProducts;
    }

    
    /**
     * Whether to return an object if locL contains a route/operatorCode(Referece) or address.
     */
    public Boolean getGetRoutes() {
        return getRoutes;
    }

    public void setGetRoutes(Boolean getRoutes) {
        this.getRoutes = getRoutes;
    }

    
    /**
     * Return tariff data for a given client type. Additional service with attributes (input) [ currency, from, language, to, via]. currency: ISO currency code (must be provided). from (Optional): Commercial valid start date in ISO format (Example "1601"). Default: Current year at least year for which begin of data is available. to (Optional): Commercial valid end date in ISO format (Example "1712"). Default: Current/actual year at least year for which end of data is available. language (Optional): With language code language-translation is enabled (Optional). Default: German. via (Optional): ExtIds (16 digits) of locations to select route by applying optimies weights. Must contain departure/intermediate/final station of trip. Does not apply for pure station tariffs.
     */
    public Boolean getGetTariff() {
        return getTariff;
    }

    public void setGetTariff(Boolean getTariff) {
        // Per the field comment, turning this on needs a currency in the tariff input; from, to,
        // language and via are optional.
        this.getTariff = getTariff;
    }

    
    /**
     * See MapPeriodicGeoPos.
     */
    public Integer getPeriod() {
        return period;
    }

    public void setPeriod(Integer period) {
        // -1 is the initial value for period and zoom alike, as in LineGeoPos and LocGeoPos. Both
        // are boxed, so a null set here makes unboxing the getter result throw.
        this.period = period;
    }

    
    @Nullable
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    
    /**
     * Can be used to specify the map zoom level, if that differs from the default one. If this also affects the map size of the client, it is not part of the service, but of the client instead.
     */
    public Integer getZoom() {
        return zoom;
    }

    public void setZoom(Integer zoom) {
        this.zoom = zoom;
    }


}
