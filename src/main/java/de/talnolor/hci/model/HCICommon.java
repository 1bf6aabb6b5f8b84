/*
 * Holds one mutable list per kind of shared model object, such as coordinate systems, icons,
 * locations, operators, products, remarks, polylines and several train composition parts. Every
 * list field is marked @Expose and starts as an empty ArrayList, so a newly built instance returns
 * empty lists rather than null until a setter replaces one. Each getter returns the field itself,
 * not a copy. Each setter stores the given reference unchanged. Code that reads or writes through
 * these accessors therefore shares one list object with this instance, and a change made through
 * either side is seen by the other.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one runs the field initializers, and
 * those initializers are what give each list its empty default.
 */
public class HCICommon {

    /**
     * The empty-list start applies only at construction. Once setCrdSysL stores another reference,
     * and that includes null, that reference is what getCrdSysL returns from then on.
     */
    @Expose
    private List<HCICoordSystem> crdSysL = new ArrayList<>();
    @Expose
    private List<HCIDirection> dirL = new ArrayList<>();
    @Expose
    private List<HCIEvent> evtL = new ArrayList<>();
    @Expose
    private List<HCIExternalContent> extContL = new ArrayList<>();
    @Expose
    private List<HCIHimMessage> himL = new ArrayList<>();
    @Expose
    private List<HCIHimMessageEdge> himMsgEdgeL = new ArrayList<>();
    @Expose
    private List<HCIHimMessageEvent> himMsgEventL = new ArrayList<>();
    @Expose
    private List<HCIHimMessageRegion> himMsgRegionL = new ArrayList<>();
    @Expose
    private List<HCIIcon> icoL = new ArrayList<>();
    @Expose
    private List<HCILayer> layerL = new ArrayList<>();
    @Expose
    private List<HCILocation> locL = new ArrayList<>();
    @Expose
    private List<HCIMapLayer> mapLayerL = new ArrayList<>();
    @Expose
    private List<HCIOperator> opL = new ArrayList<>();
    @Expose
    private List<HCIPolyline> polyL = new ArrayList<>();
    @Expose
    private List<HCIProduct> prodL = new ArrayList<>();
    @Expose
    private List<HCIProvider> prvL = new ArrayList<>();
    @Expose
    private List<HCIRemark> remL = new ArrayList<>();
    @Expose
    private List<HCIRevitalizedLocation> revLocL = new ArrayList<>();
    @Expose
    private List<HCISimpleTrainCompositionCar> stcCarL = new ArrayList<>();
    @Expose
    private List<HCISimpleTrainCompositionGroup> stcGrpL = new ArrayList<>();
    /**
     * stcLiL and stcLiOrL have the same element type but are separate lists. An item added to one
     * never appears in the other, so code that fills or reads them must choose the intended field
     * by name.
     */
    @Expose
    private List<HCISimpleTrainCompositionLegendItem> stcLiL = new ArrayList<>();
    @Expose
    private List<HCISimpleTrainCompositionLegendItem> stcLiOrL = new ArrayList<>();
    @Expose
    private List<HCISimpleTrainCompositionOutput> stcOL = new ArrayList<>();
    @Expose
    private List<HCITrainCompositionCT> tcctL = new ArrayList<>();
    @Expose
    private List<HCITrainCompositionG> tcgL = new ArrayList<>();
    @Expose
    private List<HCITrainCompositionOC> tcocL = new ArrayList<>();
    @Expose
    private List<HCITrainCompositionPD> tcpdL = new ArrayList<>();
    @Expose
    private List<HCITrainCompositionTC> tctcL = new ArrayList<>();
    @Expose
    private List<HCIUrl> urlL = new ArrayList<>();

    /**
     * The stored list itself comes back, so adding, removing or sorting elements through the
     * result changes this instance's contents directly, with no setter call needed.
     */
    public List<HCICoordSystem> getCrdSysL() {
        return crdSysL;
    }

    /**
     * The reference is kept without copying. Later changes the caller makes to the passed list
     * show up here, and passing null makes getCrdSysL return null instead of an empty list.
     */
    public void setCrdSysL(List<HCICoordSystem> crdSysL) {
        this.crdSysL = crdSysL;
    }

    public List<HCIDirection> getDirL() {
        return dirL;
    }

    public void setDirL(List<HCIDirection> dirL) {
        this.dirL = dirL;
    }

    public List<HCIEvent> getEvtL() {
        return evtL;
    }

    public void setEvtL(List<HCIEvent> evtL) {
        this.evtL = evtL;
    }

    public List<HCIExternalContent> getExtContL() {
        return extContL;
    }

    public void setExtContL(List<HCIExternalContent> extContL) {
        this.extContL = extContL;
    }

    public List<HCIHimMessage> getHimL() {
        return himL;
    }

    public void setHimL(List<HCIHimMessage> himL) {
        this.himL = himL;
    }

    public List<HCIHimMessageEdge> getHimMsgEdgeL() {
        return himMsgEdgeL;
    }

    public void setHimMsgEdgeL(List<HCIHimMessageEdge> himMsgEdgeL) {
        this.himMsgEdgeL = himMsgEdgeL;
    }

    public List<HCIHimMessageEvent> getHimMsgEventL() {
        return himMsgEventL;
    }

    public void setHimMsgEventL(List<HCIHimMessageEvent> himMsgEventL) {
        this.himMsgEventL = himMsgEventL;
    }

    public List<HCIHimMessageRegion> getHimMsgRegionL() {
        return himMsgRegionL;
    }

    public void setHimMsgRegionL(List<HCIHimMessageRegion> himMsgRegionL) {
        this.himMsgRegionL = himMsgRegionL;
    }

    public List<HCIIcon> getIcoL() {
        return icoL;
    }

    public void setIcoL(List<HCIIcon> icoL) {
        this.icoL = icoL;
    }

    public List<HCILayer> getLayerL() {
        return layerL;
    }

    public void setLayerL(List<HCILayer> layerL) {
        this.layerL = layerL;
    }

    /**
     * As with every getter in this class there is no null guard. If a caller earlier passed null
     * to setLocL, null comes back here, and iterating it without a check throws
     * NullPointerException.
     */
    public List<HCILocation> getLocL() {
        return locL;
    }

    public void setLocL(List<HCILocation> locL) {
        this.locL = locL;
    }

    public List<HCIMapLayer> getMapLayerL() {
        return mapLayerL;
    }

    public void setMapLayerL(List<HCIMapLayer> mapLayerL) {
        this.mapLayerL = mapLayerL;
    }

    public List<HCIOperator> getOpL() {
        return opL;
    }

    public void setOpL(List<HCIOperator> opL) {
        this.opL = opL;
    }

    public List<HCIPolyline> getPolyL() {
        return polyL;
    }

    public void setPolyL(List<HCIPolyline> polyL) {
        this.polyL = polyL;
    }

    public List<HCIProduct> getProdL() {
        return prodL;
    }

    public void setProdL(List<HCIProduct> prodL) {
        this.prodL = prodL;
    }

    public List<HCIProvider> getPrvL() {
        return prvL;
    }

    public void setPrvL(List<HCIProvider> prvL) {
        this.prvL = prvL;
    }

    public List<HCIRemark> getRemL() {
        return remL;
    }

    public void setRemL(List<HCIRemark> remL) {
        this.remL = remL;
    }

    public List<HCIRevitalizedLocation> getRevLocL() {
        return revLocL;
    }

    public void setRevLocL(List<HCIRevitalizedLocation> revLocL) {
        this.revLocL = revLocL;
    }

    /**
     * The list field and its getter and setter are all public-facing in one step. Swapping in a
     * list another object also holds means both objects share that list afterwards.
     */
    public List<HCISimpleTrainCompositionCar> getStcCarL() {
        return stcCarL;
    }

    public void setStcCarL(List<HCISimpleTrainCompositionCar> stcCarL) {
        this.stcCarL = stcCarL;
    }

    public List<HCISimpleTrainCompositionGroup> getStcGrpL() {
        return stcGrpL;
    }

    public void setStcGrpL(List<HCISimpleTrainCompositionGroup> stcGrpL) {
        this.stcGrpL = stcGrpL;
    }

    public List<HCISimpleTrainCompositionLegendItem> getStcLiL() {
        return stcLiL;
    }

    public void setStcLiL(List<HCISimpleTrainCompositionLegendItem> stcLiL) {
        this.stcLiL = stcLiL;
    }

    /**
     * This returns the stcLiOrL list, not stcLiL, even though both hold the same legend item type,
     * so mixing up the two getters fails silently at compile time.
     */
    public List<HCISimpleTrainCompositionLegendItem> getStcLiOrL() {
        return stcLiOrL;
    }

    public void setStcLiOrL(List<HCISimpleTrainCompositionLegendItem> stcLiOrL) {
        this.stcLiOrL = stcLiOrL;
    }

    public List<HCISimpleTrainCompositionOutput> getStcOL() {
        return stcOL;
    }

    public void setStcOL(List<HCISimpleTrainCompositionOutput> stcOL) {
        this.stcOL = stcOL;
    }

    public List<HCITrainCompositionCT> getTcctL() {
        return tcctL;
    }

    public void setTcctL(List<HCITrainCompositionCT> tcctL) {
        this.tcctL = tcctL;
    }

    public List<HCITrainCompositionG> getTcgL() {
        return tcgL;
    }

    public void setTcgL(List<HCITrainCompositionG> tcgL) {
        this.tcgL = tcgL;
    }

    public List<HCITrainCompositionOC> getTcocL() {
        return tcocL;
    }

    public void setTcocL(List<HCITrainCompositionOC> tcocL) {
        this.tcocL = tcocL;
    }

    public List<HCITrainCompositionPD> getTcpdL() {
        return tcpdL;
    }

    public void setTcpdL(List<HCITrainCompositionPD> tcpdL) {
        this.tcpdL = tcpdL;
    }

    public List<HCITrainCompositionTC> getTctcL() {
        return tctcL;
    }

    public void setTctcL(List<HCITrainCompositionTC> tctcL) {
        this.tctcL = tctcL;
    }

    public List<HCIUrl> getUrlL() {
        return urlL;
    }

    /**
     * Like the other setters this performs no validation; an immutable list passed here makes
     * later additions through getUrlL throw UnsupportedOperationException.
     */
    public void setUrlL(List<HCIUrl> urlL) {
        this.urlL = urlL;
    }
}
