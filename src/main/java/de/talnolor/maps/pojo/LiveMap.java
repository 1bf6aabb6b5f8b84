/*
 * Holds display switches, a filter string, a list of mode names, a layer reference and a list of
 * product entries. Most flags are stored as nullable Booleans and read through getters that turn
 * null into false; getDrawRealtimeHint alone turns null into true. equals and hashCode work on the
 * raw fields, not the getters, so an unset flag and an explicit false differ for equality even
 * though every getter reports them alike. Both lists start empty and are handed out directly, so
 * changes made by callers land in this object.
 */
package de.talnolor.maps.pojo;

import java.util.LinkedList;
import java.util.List;

public class LiveMap {
    /**
     * Kept as a Boolean so an unset value (null) can be told apart from false; isEnabled folds
     * null into false.
     */
    private Boolean enabled;
    private Boolean optionTrainsWithoutRealtime;
    private Boolean trainsWithoutRealtimeActivated;
    private Boolean optionTrainNumbers;
    private Boolean multiTrainClick;
    private Boolean historicMode;
    private Boolean showDialogHint;
    private Boolean followTrain2D;
    private Boolean followTrain3D;
    private Boolean stationInfos;
    private Boolean forceOnlyTrainsWithRealtime;
    private Boolean autoShowRoute;
    private Boolean connectionFilter;
    private Boolean journeyFilter;
    private Boolean stationFilter;
    private Boolean hideRouteDetailsButton;
    private Boolean stationFilterAsButton;
    private Boolean livemapButton;
    private Boolean drawRealtimeHint;
    /**
     * getUicFilter returns this unchanged, so callers can receive null.
     */
    private String uicFilter;
    /**
     * Starts as an empty LinkedList rather than null. Both equality and the hash depend on its
     * current elements and their order.
     */
    private List<String> zugposModes = new LinkedList<>();
    /**
     * Compared and hashed through its own equals and hashCode, so that type's equality rules carry
     * into LiveMap's.
     */
    private NetworkHaitiLayer networkLayerRef;
    /**
     * Same empty start as zugposModes. LiveMapProduct.equals compares every product field, and
     * list equality is order-sensitive, so two maps holding the same products in a different order
     * are unequal.
     */
    private List<LiveMapProduct> products = new LinkedList<>();

    /**
     * Is enabled boolean.
     *
     * @return the boolean
     */
    public boolean isEnabled() {
        // null and false both give false here; only a stored true enables.
        return enabled != null && enabled;
    }

    /**
     * Gets option trains without realtime.
     *
     * @return the option trains without realtime
     */
    public boolean getOptionTrainsWithoutRealtime() {
        // Same null-to-false rule as isEnabled, used by every primitive-boolean getter in this
        // class.
        return optionTrainsWithoutRealtime != null && optionTrainsWithoutRealtime;
    }

    /**
     * Gets trains without realtime activated.
     *
     * @return the trains without realtime activated
     */
    public boolean getTrainsWithoutRealtimeActivated() {
        return trainsWithoutRealtimeActivated != null && trainsWithoutRealtimeActivated;
    }

    /**
     * Gets option train numbers.
     *
     * @return the option train numbers
     */
    public boolean getOptionTrainNumbers() {
        return optionTrainNumbers != null && optionTrainNumbers;
    }

    /**
     * Gets multi train click.
     *
     * @return the multi train click
     */
    public boolean getMultiTrainClick() {
        return multiTrainClick != null && multiTrainClick;
    }

    /**
     * Gets historic mode.
     *
     * @return the historic mode
     */
    public boolean getHistoricMode() {
        return historicMode != null && historicMode;
    }

    /**
     * Gets zugpos modes.
     *
     * @return the zugpos modes
     */
    public List<String> getZugposModes() {
        // Returns the stored list itself, not a copy, so adding or removing entries through it
        // changes this object's equals and hashCode results.
        return zugposModes;
    }

    /**
     * Gets network layer ref.
     *
     * @return the network layer ref
     */
    @Deprecated
    public NetworkHaitiLayer getNetworkLayerRef() {
        // Marked deprecated; returns the reference as stored, possibly null.
        return networkLayerRef;
    }

    /**
     * Gets products.
     *
     * @return the products
     */
    public List<LiveMapProduct> getProducts() {
        // Also the live list. A product changed through setEnabled after retrieval changes this
        // map's hash too, since LiveMapProduct hashes its enabled field.
        return products;
    }

    /**
     * Gets follow train 2 d.
     *
     * @return the follow train 2 d
     */
    public boolean getFollowTrain2D() {
        return followTrain2D != null && followTrain2D;
    }

    /**
     * Gets follow train 3 d.
     *
     * @return the follow train 3 d
     */
    public boolean getFollowTrain3D() {
        return followTrain3D != null && followTrain3D;
    }

    /**
     * Gets station infos.
     *
     * @return the station infos
     */
    public boolean getStationInfos() {
        return stationInfos != null && stationInfos;
    }

    /**
     * Gets show dialog hint.
     *
     * @return the show dialog hint
     */
    public boolean getShowDialogHint() {
        return showDialogHint != null && showDialogHint;
    }

    /**
     * Gets journey filter.
     *
     * @return the journey filter
     */
    public boolean getJourneyFilter() {
        return journeyFilter != null && journeyFilter;
    }

    /**
     * Gets connection filter.
     *
     * @return the connection filter
     */
    public boolean getConnectionFilter() {
        return connectionFilter != null && connectionFilter;
    }

    /**
     * Gets livemap button.
     *
     * @return the livemap button
     */
    public boolean getLivemapButton() {
        return livemapButton != null && livemapButton;
    }

    /**
     * Gets station filter.
     *
     * @return the station filter
     */
    public boolean getStationFilter() {
        return stationFilter != null && stationFilter;
    }

    /**
     * Gets uic filter.
     *
     * @return the uic filter
     */
    public String getUicFilter() {
        return uicFilter;
    }

    /**
     * Gets station filter as button.
     *
     * @return the station filter as button
     */
    public boolean getStationFilterAsButton() {
        return stationFilterAsButton != null && stationFilterAsButton;
    }

    /**
     * Gets force only trains with realtime.
     *
     * @return the force only trains with realtime
     */
    public boolean getForceOnlyTrainsWithRealtime() {
        return forceOnlyTrainsWithRealtime != null && forceOnlyTrainsWithRealtime;
    }

    /**
     * Gets auto show route.
     *
     * @return the auto show route
     */
    public Boolean getAutoShowRoute() {
        // Declared as Boolean but computed with &&, so the result is auto-boxed and never null;
        // null in the field reads as false.
        return autoShowRoute != null && autoShowRoute;
    }

    /**
     * Gets hide route details button.
     *
     * @return the hide route details button
     */
    public Boolean getHideRouteDetailsButton() {
        // Same boxing as getAutoShowRoute, so this never returns null.
        return hideRouteDetailsButton != null && hideRouteDetailsButton;
    }

    /**
     * Gets draw realtime hint.
     *
     * @return the draw realtime hint
     */
    public Boolean getDrawRealtimeHint() { //default enabled
        // Inverted default: null or true give true, and only an explicit false gives false.
        // Example: a LiveMap with this field unset reports true here but false from every other
        // flag getter.
        return drawRealtimeHint == null || drawRealtimeHint;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means only exact LiveMap instances can match, never a subclass.
        if (o == null || getClass() != o.getClass()) return false;

        LiveMap that = (LiveMap) o;

        // Compares raw fields. With enabled null on one side and false on the other, equals
        // returns false, although isEnabled gives false for both.
        if (enabled != null ? !enabled.equals(that.enabled) : that.enabled != null) return false;
        if (optionTrainsWithoutRealtime != null ? !optionTrainsWithoutRealtime.equals(that.optionTrainsWithoutRealtime) : that.optionTrainsWithoutRealtime != null)
            return false;
        if (trainsWithoutRealtimeActivated != null ? !trainsWithoutRealtimeActivated.equals(that.trainsWithoutRealtimeActivated) : that.trainsWithoutRealtimeActivated != null)
            return false;
        if (optionTrainNumbers != null ? !optionTrainNumbers.equals(that.optionTrainNumbers) : that.optionTrainNumbers != null)
            return false;
        if (multiTrainClick != null ? !multiTrainClick.equals(that.multiTrainClick) : that.multiTrainClick != null)
            return false;
        if (historicMode != null ? !historicMode.equals(that.historicMode) : that.historicMode != null) return false;
        if (followTrain2D != null ? !followTrain2D.equals(that.followTrain2D) : that.followTrain2D != null)
            return false;
        if (followTrain3D != null ? !followTrain3D.equals(that.followTrain3D) : that.followTrain3D != null)
            return false;
        // List fields use List.equals, element by element in order, so a LinkedList and another
        // List implementation with the same elements still match.
        if (zugposModes != null ? !zugposModes.equals(that.zugposModes) : that.zugposModes != null) return false;
        if (networkLayerRef != null ? !networkLayerRef.equals(that.networkLayerRef) : that.networkLayerRef != null)
            return false;
        if (products != null ? !products.equals(that.products) : that.products != null) return false;
        if (stationInfos != null ? !stationInfos.equals(that.stationInfos) : that.stationInfos != null) return false;
        if (showDialogHint != null ? !showDialogHint.equals(that.showDialogHint) : that.showDialogHint != null)
            return false;
        if (journeyFilter != null ? !journeyFilter.equals(that.journeyFilter) : that.journeyFilter != null)
            return false;
        if (connectionFilter != null ? !connectionFilter.equals(that.connectionFilter) : that.connectionFilter != null)
            return false;
        if (livemapButton != null ? !livemapButton.equals(that.livemapButton) : that.livemapButton != null)
            return false;
        if (stationFilter != null ? !stationFilter.equals(that.stationFilter) : that.stationFilter != null)
            return false;
        if (uicFilter != null ? !uicFilter.equals(that.uicFilter) : that.uicFilter != null) return false;
        if (stationFilterAsButton != null ? !stationFilterAsButton.equals(that.stationFilterAsButton) : that.stationFilterAsButton != null)
            return false;
        if (forceOnlyTrainsWithRealtime != null ? !forceOnlyTrainsWithRealtime.equals(that.forceOnlyTrainsWithRealtime) : that.forceOnlyTrainsWithRealtime != null)
            return false;
        if (autoShowRoute != null ? !autoShowRoute.equals(that.autoShowRoute) : that.autoShowRoute != null)
            return false;
        if (hideRouteDetailsButton != null ? !hideRouteDetailsButton.equals(that.hideRouteDetailsButton) : that.hideRouteDetailsButton != null)
            return false;
        // Reaching this last check means every earlier field matched, so its null-safe comparison
        // decides the result.
        return drawRealtimeHint != null ? drawRealtimeHint.equals(that.drawRealtimeHint) : that.drawRealtimeHint == null;

    }

    @Override
    public int hashCode() {
        // Folds in the same set of fields that equals compares, though not in declaration order,
        // so equal maps hash equally.
        int result = enabled != null ? enabled.hashCode() : 0;
        result = 31 * result + (optionTrainsWithoutRealtime != null ? optionTrainsWithoutRealtime.hashCode() : 0);
        result = 31 * result + (trainsWithoutRealtimeActivated != null ? trainsWithoutRealtimeActivated.hashCode() : 0);
        result = 31 * result + (optionTrainNumbers != null ? optionTrainNumbers.hashCode() : 0);
        result = 31 * result + (multiTrainClick != null ? multiTrainClick.hashCode() : 0);
        result = 31 * result + (historicMode != null ? historicMode.hashCode() : 0);
        result = 31 * result + (followTrain2D != null ? followTrain2D.hashCode() : 0);
        result = 31 * result + (followTrain3D != null ? followTrain3D.hashCode() : 0);
        // List hashes depend on element hashes and order, so the result changes whenever a caller
        // edits the returned lists.
        result = 31 * result + (zugposModes != null ? zugposModes.hashCode() : 0);
        result = 31 * result + (networkLayerRef != null ? networkLayerRef.hashCode() : 0);
        result = 31 * result + (products != null ? products.hashCode() : 0);
        result = 31 * result + (stationInfos != null ? stationInfos.hashCode() : 0);
        result = 31 * result + (showDialogHint != null ? showDialogHint.hashCode() : 0);
        result = 31 * result + (journeyFilter != null ? journeyFilter.hashCode() : 0);
        result = 31 * result + (connectionFilter != null ? connectionFilter.hashCode() : 0);
        result = 31 * result + (livemapButton != null ? livemapButton.hashCode() : 0);
        result = 31 * result + (stationFilter != null ? stationFilter.hashCode() : 0);
        result = 31 * result + (uicFilter != null ? uicFilter.hashCode() : 0);
        result = 31 * result + (stationFilterAsButton != null ? stationFilterAsButton.hashCode() : 0);
        result = 31 * result + (forceOnlyTrainsWithRealtime != null ? forceOnlyTrainsWithRealtime.hashCode() : 0);
        result = 31 * result + (autoShowRoute != null ? autoShowRoute.hashCode() : 0);
        result = 31 * result + (hideRouteDetailsButton != null ? hideRouteDetailsButton.hashCode() : 0);
        // Example for the tail: a result of 1 before this line gives 31 with drawRealtimeHint
        // null, and 31 + 1231 = 1262 with Boolean.TRUE.
        result = 31 * result + (drawRealtimeHint != null ? drawRealtimeHint.hashCode() : 0);
        return result;
    }

}
