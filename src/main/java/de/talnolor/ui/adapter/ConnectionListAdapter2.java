/*
 * Builds and holds one view per row of a connection's detail list. For each leg it adds departure
 * and arrival stop lines around an expandable section, a change line between consecutive
 * ConnectionSet legs, and stop lines around walks only when certain conditions are met. The views
 * are created eagerly in the constructor and again in setSection, and getView only hands them out
 * by index. Every stop line and change line registers its perl view with one PerlProgressManager
 * fed the same connection. In compact mode a timer drives that manager between loadSection and
 * unloadSection. Clicks on a walk's preview map reach the section listener through
 * PreviewMapClickListener.
 */
package de.talnolor.ui.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.AppHost;
import de.talnolor.app.MainConfig;
import de.talnolor.app.config.messages.MessageMapping;
import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionChecksums;
import de.talnolor.data.ConnectionSet;
import de.talnolor.data.GisElement;
import de.talnolor.data.JourneySection;
import de.talnolor.data.Labeled;
import de.talnolor.data.Leg;
import de.talnolor.data.ValueList;
import de.talnolor.data.TalnolorDataTypes.IVGisType;
import de.talnolor.data.TalnolorDataTypes.ProblemState;
import de.talnolor.data.impl.Annotated;
import de.talnolor.data.impl.AnnotatedList;
import de.talnolor.data.impl.ValiditySlot;
import de.talnolor.ui.listener.ExpandButtonListener;
import de.talnolor.ui.listener.WalkExpandButtonListener;
import de.talnolor.ui.view.ChangeLineView;
import de.talnolor.ui.view.DelayPosition;
import de.talnolor.ui.view.DividerMode;
import de.talnolor.ui.view.ExpandView;
import de.talnolor.ui.view.ProductLineView;
import de.talnolor.ui.view.StopLineView;
import de.talnolor.ui.view.perl.LineStyle;
import de.talnolor.ui.view.perl.PerlView;
import de.talnolor.utils.PerlProgressManager;
import de.talnolor.utils.ProductIconHelper;
import de.talnolor.utils.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class ConnectionListAdapter2 extends ConnectionSectionAdapter {
    /**
     * Rows in list order, read by getCount, getView and getSectionItems; setSection clears and
     * refills this same list instance.
     */
    private List<View> views;
    private AppHost connectionContext;
    private boolean dividersEnabled;
    /**
     * Shared with every ConnectionLineAdapter and PerlSectionAdapter created here. It also
     * receives the perl view of every stop line and change line.
     */
    private PerlProgressManager perlProgressManager = new PerlProgressManager();
    /**
     * Taken from the perl recoloring flag. It decides whether updateDividers updates or resets
     * progress, and whether loadSection starts the timer.
     */
    private boolean compactMode;
    /**
     * Package-visible so PreviewMapClickListener can read it at click time; it stays null until
     * setSectionListener is called.
     */
    SectionListener listener;

    public ConnectionListAdapter2(AppHost connectionContext, Connection2 connection) {
        super(connectionContext.getContext(), connection);
        this.connectionContext = connectionContext;
        this.dividersEnabled = context.getResources().getBoolean(R.bool.haf_oldlist_dividers_enabled);
        this.compactMode = AppConfig2.getInstance3().isPerlEnableRecoloring();
        perlProgressManager.setDataSource(connection);
        // Built last because buildViews reads dividersEnabled and compactMode and registers perl
        // views with a manager that must already have its data source.
        views = buildViews(null);
    }

    /**
     * Appends rows for each leg in order and returns the list it filled, reusing the given list
     * when it is not null. Example with legs [ConnectionSet, ConnectionSet, visible walk]: upper,
     * expand, lower and change line; then upper, expand and lower; then the walk's expand view and
     * its lower line, because it is the last leg. The walk gets no upper line because the item
     * before it is not a walk.
     */
    private List<View> buildViews(List<View> reuseViews) {
        if (reuseViews == null) {
            reuseViews = new ArrayList<>();
        }
        for (int i = 0; i < section.getLegCount(); i++) {
            JourneySection leg = section.getSection(i);
            if (leg instanceof ConnectionSet) {
                addExpandableSection(reuseViews, (ConnectionSet) leg, i);
                // The change line follows this leg's arrival line, so it sits between one arrival
                // and the next departure.
                if (hasChangeAt(i)) {
                    addChangeLine(reuseViews);
                }
            } else if (leg instanceof GisElement) {
                GisElement gis = (GisElement) leg;
                // A hidden partial walk adds no rows at all; the neighbouring stop lines skip over
                // it through previousItem and nextItem.
                if (isFootwalkVisible(gis)) {
                    addWalkSection(reuseViews, gis, i);
                }
            }
        }
        // Progress is applied once, after all perl views have been registered.
        updateDividers();
        return reuseViews;
    }

    private void addExpandableSection(List<View> viewList, ConnectionSet connection, int position) {
        addUpperLine(viewList, connection, position);
        ExpandView expView = new ExpandView(context);
        // Divider modes are set only when the resource enables them; otherwise the ExpandView
        // keeps its own defaults.
        if (dividersEnabled) {
            expView.setContentDividerMode(DividerMode.ALLWAYS);
            expView.setTitleDividerMode(DividerMode.EXPANDED_ONLY);
            expView.setLastDividerMode(DividerMode.NEVER);
        }
        expView.setPropagateClicks(true);
        ConnectionLineAdapter lineAdapter = new ConnectionLineAdapter(connectionContext, section, position,
                perlProgressManager);
        expView.setContentProvider(lineAdapter);

        // No expand button when there is nothing to show between departure and arrival
        lineAdapter.getProductLineView().setRightCommandButtonIcon(
                ConnectionChecksums
                        .countStops(connection, MainConfig.getInstance2().isHideStopsWithNoTimes()) <= 1 &&
                        !lineAdapter.getProductLineView().hasDetails() ?
                        -1 :
                        R.drawable.haf_ic_expand);
        lineAdapter.getProductLineView().setRightCommandButtonDescription(
                connectionContext.getContext().getString(R.string.haf_descr_stops_show));
        ExpandButtonListener btnListener = new ExpandButtonListener(expView, connection, connectionContext);
        btnListener.setContentDescriptions(R.string.haf_descr_stops_show, R.string.haf_descr_stops_hide);
        lineAdapter.getProductLineView().setRightCommandButtonListener(btnListener);

        // The tag lets getHolderTag map this row back to its ConnectionSet; stop lines are tagged
        // with their Leg instead.
        expView.setTag(connection);
        viewList.add(expView);
        addLowerLine(viewList, connection, position);
    }

    private void addWalkSection(List<View> viewList, GisElement gisElement, int position) {
        // A walk always gets its expand view. It gets an upper stop line only when shouldShowWalk
        // allows it, and a lower one only when it is the final leg.
        if (shouldShowWalk(gisElement, position)) {
            addUpperLine(viewList, gisElement, position);
        }
        ExpandView expView = new ExpandView(connectionContext.getContext());
        if (dividersEnabled) {
            expView.setContentDividerMode(DividerMode.ALLWAYS);
            expView.setTitleDividerMode(DividerMode.EXPANDED_ONLY);
            expView.setLastDividerMode(DividerMode.NEVER);
        }
        PerlSectionAdapter sectionAdapter = new PerlSectionAdapter(connectionContext, section, position,
                perlProgressManager);
        expView.setContentProvider(sectionAdapter);
        configureWalkButtons(sectionAdapter, expView, gisElement);
        expView.setTag(gisElement);
        viewList.add(expView);
        if (isLastItem(position)) {
            addLowerLine(viewList, gisElement, position);
        }
    }

    private void configureWalkButtons(PerlSectionAdapter sectionAdapter, ExpandView expView, GisElement gisElement) {
        // Unselected walks never show a title divider, which overrides the mode set from
        // dividersEnabled.
        if (!gisElement.isSelected()) {
            expView.setTitleDividerMode(DividerMode.NEVER);
        }

        sectionAdapter.setExpandedLines(!gisElement.isSelected());
        // Check-in and check-out walks get no right command button configured here.
        if (gisElement.getGisType() != IVGisType.CHECKIN && gisElement.getGisType() != IVGisType.CHECKOUT) {
            // This branch covers walks that are unselected and either not editable or without
            // details. The else branch covers selected walks and editable walks that have details.
            if (!gisElement.isSelected() && (!gisElement.isEditable() || !sectionAdapter.getProductLineView().hasDetails())) {
                if (!gisElement.isSelected() && !gisElement.isEditable() && sectionAdapter.getProductLineView().hasDetails()) {
                    // Unselected, not editable and with details: a plain expand button.
                    sectionAdapter.getProductLineView().setRightCommandButtonIcon(R.drawable.haf_ic_expand);
                    sectionAdapter.getProductLineView().setRightCommandButtonListener(
                            new ExpandButtonListener(expView, gisElement, connectionContext));
                } else if (AppConfig2.getInstance3().hasHciIndoorServerUrl() && gisElement.isEditable()) {
                    // Unselected, editable, without details, and with an indoor server configured:
                    // a map icon that does not take clicks. An unselected walk that is neither
                    // editable nor has details gets no button.
                    sectionAdapter.getProductLineView().setRightCommandButtonIcon(R.drawable.haf_ic_map);
                    sectionAdapter.getProductLineView().setRightCommandButtonClickable(false);
                    sectionAdapter.getProductLineView().setRightCommandButtonBackground(null);
                    sectionAdapter.getProductLineView().setRightCommandButtonDescription(
                            connectionContext.getContext().getString(R.string.haf_descr_map_show));
                }
            } else {
                // Selected walks, and editable walks with details, use WalkExpandButtonListener,
                // which reports back through WalkCallback.
                sectionAdapter.getProductLineView().setRightCommandButtonIcon(R.drawable.haf_ic_expand);
                WalkExpandButtonListener buttonListener = new WalkExpandButtonListener(expView, gisElement,
                        connectionContext, new WalkCallback(
                        this));
                buttonListener.setSelected(gisElement.isSelected());
                buttonListener.setContentDescriptions(R.string.haf_descr_walk_show, R.string.haf_descr_walk_hide);
                sectionAdapter.getProductLineView().setRightCommandButtonListener(buttonListener);
                sectionAdapter.getProductLineView().setRightCommandButtonDescription(
                        connectionContext.getContext().getString(R.string.haf_descr_walk_show));
            }
        }
        // The product line itself takes no clicks; the preview map click reports this walk to the
        // section listener.
        sectionAdapter.getProductLineView().setClickable(false);
        sectionAdapter.getProductLineView().setPreviewMapClickListener(new PreviewMapClickListener(this, gisElement));
        sectionAdapter.getProductLineView().setPreviewMapContentDescription(
                connectionContext.getContext().getString(R.string.haf_descr_map_walk_show));
    }

    private boolean shouldShowWalk(GisElement gisElement, int position) {
        // A walk gets an upper line at the start of the connection, or after another visible walk,
        // unless that walk is a check-in or this one is a check-out. For example, [walk,
        // ConnectionSet] shows it at 0, but [ConnectionSet, walk] does not, because the previous
        // item is not a walk.
        if (position == 0) {
            return true;
        }
        JourneySection prevLeg = previousItem(position);
        if (!(prevLeg instanceof GisElement)) {
            return false;
        }
        return ((GisElement) prevLeg).getGisType() != IVGisType.CHECKIN &&
                gisElement.getGisType() != IVGisType.CHECKOUT;
    }

    private boolean isLastItem(int position) {
        return position == section.getLegCount() - 1;
    }

    private boolean hasChangeAt(int position) {
        // True only when this leg and the next raw leg are both ConnectionSet, so any walk between
        // them suppresses the change line, even a hidden partial one. For [ConnectionSet,
        // ConnectionSet] this gives true for 0 and false for 1.
        return position < section.getLegCount() - 1 &&
                section.getSection(position) instanceof ConnectionSet &&
                section.getSection(position + 1) instanceof ConnectionSet;
    }

    private void addUpperLine(List<View> viewList, JourneySection section, int position) {
        // The section parameter hides the inherited connection field here, while previousItem and
        // hasChangeAt still work on the whole connection.
        StopLineView stopView = new StopLineView(connectionContext.getContext());
        stopView.setMinimumHeight(connectionContext.getContext().getResources().getDimensionPixelSize(
                R.dimen.haf_min_conn_line_height));
        stopView.setShowBottomDivider(context.getResources().getBoolean(R.bool.haf_dividers_enabled));
        ViewUtils.setClickableBackground(stopView);
        Leg leg = section.getDeparture();
        int productColor = new ProductIconHelper(connectionContext.getContext(), section).getColor();
        // When the helper reports -1 as the color, its signet type value is passed in its place.
        if (productColor == -1) {
            productColor = new ProductIconHelper(
                    connectionContext.getContext(), section).getSignetType();
        }
        BaseDataAdapter locationMsgAdapter;
        DetailListAdapter twoRowMsgAdapter = null;
        // With message tags enabled, the stop gets two adapters built from message mapping
        // containers; otherwise it gets one JourneyMessageAdapter and no second-row adapter.
        if (AppConfig2.getInstance3().isUseTagsOnMessages()) {
            MessageMapping messageMapping = MessageMapping.getInstance(connectionContext.getContext());
            locationMsgAdapter = new DetailListAdapter(context,
                    messageMapping.getContainer("ConnectionDetailsLocation"), leg, false);
            twoRowMsgAdapter = new DetailListAdapter(context,
                    messageMapping.getContainer("ConnectionDetailsLocationInfo"), leg, false);
        } else {
            locationMsgAdapter = new JourneyMessageAdapter(context, leg);
        }
        // The cancelled flag is true only for a ConnectionSet whose problem state is CANCEL.
        stopView.setStop(leg, productColor, false, true, false, section instanceof ConnectionSet &&
                ((ConnectionSet) section).getProblemState() == ProblemState.CANCEL, section instanceof GisElement,
                locationMsgAdapter, twoRowMsgAdapter);

        stopView.setFamiliarity(section.isReachable());
        stopView.setDelayPosition(DelayPosition.AUTO);
        // The upper perl segment joins to whatever came before. After a visible walk it uses the
        // known-routes colour when that walk is reachable, otherwise the walk's product colour,
        // and the walk's line style. After a change from the previous ConnectionSet it uses the
        // change colour and the default walk style.
        JourneySection prevLeg = previousItem(position);
        if (prevLeg instanceof GisElement) {
            stopView.getPerlView().setUpperLineColor(prevLeg.isReachable() ?
                    ContextCompat.getColor(connectionContext.getContext(), R.color.haf_perl_known_routes) :
                    new ProductIconHelper(connectionContext.getContext(), prevLeg).getColor());
            stopView.getPerlView().setUpperLineStyle(PerlView.lineStyleFor((GisElement) prevLeg));
        } else if (position > 0 && hasChangeAt(position - 1)) {
            stopView.getPerlView().setUpperLineColor(
                    ProductIconHelper.forChange(connectionContext.getContext()).getColor());
            stopView.getPerlView().setUpperLineStyle(LineStyle.WALK_DEFAULT);
        }
        // For a walk, the departure line's lower segment continues in the walk's style.
        if (section instanceof GisElement) {
            stopView.getPerlView().setLowerLineStyle(PerlView.lineStyleFor((GisElement) section));
        }
        stopView.setTag(leg);
        viewList.add(stopView);
        perlProgressManager.addView(stopView.getPerlView(), position, 0);
    }

    // Nearest section before the given position that is not a hidden footwalk, or null
    private JourneySection previousItem(int position) {
        JourneySection result;
        int scanPos = position - 1;
        while (scanPos >= 0) {
            result = section.getSection(scanPos);
            // Example: with legs [ConnectionSet, hidden walk, ConnectionSet], previousItem(2)
            // skips index 1 and returns index 0.
            if (!(result instanceof GisElement) || isFootwalkVisible((GisElement) result)) {
                return result;
            }
            scanPos--;
        }
        return null;
    }

    // Nearest section after the given position that is not a hidden footwalk, or null
    private JourneySection nextItem(int position) {
        JourneySection result;
        int scanPos = position;
        // The do-while moves forward before the first check, so the given position is never
        // returned. In the same example, nextItem(0) returns index 2.
        do {
            scanPos++;
            if (scanPos >= section.getLegCount()) {
                return null;
            }
            result = section.getSection(scanPos);
        } while (result instanceof GisElement && !isFootwalkVisible((GisElement) result));
        return result;
    }

    private void addLowerLine(List<View> viewList, JourneySection section, int position) {
        StopLineView stopView = new StopLineView(connectionContext.getContext());
        stopView.setMinimumHeight(connectionContext.getContext().getResources().getDimensionPixelSize(
                R.dimen.haf_min_conn_line_height));
        // The final leg's arrival line gets no bottom divider.
        if (position < this.section.getLegCount() - 1) {
            stopView.setShowBottomDivider(context.getResources().getBoolean(R.bool.haf_dividers_enabled));
        }
        ViewUtils.setClickableBackground(stopView);
        Leg leg = section.getArrival();
        int productColor = new ProductIconHelper(connectionContext.getContext(), section).getColor();
        if (productColor == -1) {
            productColor = new ProductIconHelper(
                    connectionContext.getContext(), section).getSignetType();
        }
        BaseDataAdapter locationMsgAdapter;
        DetailListAdapter twoRowMsgAdapter = null;
        if (AppConfig2.getInstance3().isUseTagsOnMessages()) {
            MessageMapping messageMapping = MessageMapping.getInstance(connectionContext.getContext());
            locationMsgAdapter = new DetailListAdapter(context,
                    messageMapping.getContainer("ConnectionDetailsLocation"), leg, false);
            twoRowMsgAdapter = new DetailListAdapter(context,
                    messageMapping.getContainer("ConnectionDetailsLocationInfo"), leg, false);
        } else {
            locationMsgAdapter = new JourneyMessageAdapter(context, leg);
        }
        stopView.setStop(leg, productColor, true, false, false, section instanceof ConnectionSet &&
                ((ConnectionSet) section).getProblemState() == ProblemState.CANCEL, section instanceof GisElement,
                locationMsgAdapter, twoRowMsgAdapter);
        stopView.setFamiliarity(section.isReachable());
        stopView.setDelayPosition(DelayPosition.AUTO);
        // The lower perl segment mirrors addUpperLine, using the next visible item, or a change
        // right after this leg.
        JourneySection nextLeg = nextItem(position);
        if (nextLeg instanceof GisElement) {
            stopView.getPerlView().setLowerLineColor(nextLeg.isReachable() ?
                    ContextCompat.getColor(connectionContext.getContext(), R.color.haf_perl_known_routes) :
                    new ProductIconHelper(connectionContext.getContext(), nextLeg).getColor());
            stopView.getPerlView().setLowerLineStyle(PerlView.lineStyleFor((GisElement) nextLeg));
        } else if (hasChangeAt(position)) {
            stopView.getPerlView().setLowerLineColor(
                    ProductIconHelper.forChange(connectionContext.getContext()).getColor());
            stopView.getPerlView().setLowerLineStyle(LineStyle.WALK_DEFAULT);
        }
        if (section instanceof GisElement) {
            // For a walk, the arrival line's upper segment is the end of the walk and takes its
            // style.
            stopView.getPerlView().setUpperLineStyle(PerlView.lineStyleFor((GisElement) section));
        }
        stopView.setTag(leg);
        viewList.add(stopView);
        perlProgressManager.addView(stopView.getPerlView(), position, -1);
    }

    private void addChangeLine(List<View> viewList) {
        ChangeLineView changeView = new ChangeLineView(connectionContext.getContext());
        viewList.add(changeView);
        // Change lines are registered without a leg position.
        perlProgressManager.addView(changeView.getPerlView());
    }

    public void updateDividers() {
        // Called at the end of every build. In compact mode it recomputes perl progress; otherwise
        // it resets it.
        if (compactMode) {
            perlProgressManager.updateProgress();
        } else {
            perlProgressManager.resetProgress();
        }
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object getHolderTag(View view) {
        // A null view yields null; any other view returns the ConnectionSet, GisElement or Leg set
        // as its tag during building.
        if (view == null) {
            return null;
        }
        return view.getTag();
    }

    @Override
    public View getView(int position, ViewGroup parent) {
        // The parent is not used, because rows are prebuilt; the position must be below getCount.
        return views.get(position);
    }

    @Override
    public View getFooterView(ViewGroup parent) {
        return null;
    }

    @Override
    public void setSection(Connection2 section) {
        // The inherited section is replaced first so that buildViews reads the new connection. The
        // progress manager is repointed before the new views register with it.
        super.setSection(section);
        perlProgressManager.setDataSource(section);
        views.clear();
        buildViews(views);
    }

    @Override
    public void loadSection() {
        // Without compact mode no timer is started, while unloadSection stops the timer in every
        // case.
        if (compactMode) {
            perlProgressManager.startTimer();
        }
    }

    @Override
    public void unloadSection() {
        perlProgressManager.stopTimer();
    }

    // Partial footwalks are only shown when SHOW_HIDDEN_FOOTWALKS is enabled
    private boolean isFootwalkVisible(GisElement gisElement) {
        // The flag is read from the app config on every call.
        return !gisElement.isPartial() || AppConfig2.getInstance3().getBoolean("SHOW_HIDDEN_FOOTWALKS", false);
    }

    @Override
    public void setSectionListener(SectionListener listener) {
        this.listener = listener;
    }

    @Override
    public ValueList<Labeled> getSectionItems() {
        // Merges the attributes of each leg's ProductLineView into one map keyed by string, so
        // entries with the same key collapse into one, kept in order of first insertion.
        HashMap<String, Labeled> stopMap = new LinkedHashMap<>();
        for (View view : views) {
            // Only ExpandView rows contribute; stop lines and change lines are skipped.
            if (view != null && view instanceof ExpandView) {
                View container = ((ExpandView) view).getContainer();
                if (container != null && container instanceof ProductLineView) {
                    ((ProductLineView) container).fillAttributeMap(stopMap);
                }
            }
        }
        AnnotatedList<Labeled> result = new AnnotatedList<>();
        for (Labeled value : stopMap.values()) {
            result.addItem(new Annotated(value, new ValiditySlot(-1, -1, null)));
        }
        return result;
    }
}
