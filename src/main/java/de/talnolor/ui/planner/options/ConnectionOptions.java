/*
 * Builds and drives one options screen that edits a ConnectionRequest in place. createView
 * inflates the layout from getLayoutResId, wires each control found in it, and registers each
 * enabled option as a SummaryUpdatable; controls hidden by config have their fields set to null,
 * so later code tests for null instead of reading config again. Option objects read and write the
 * shared request and originalRequest fields directly. refreshSummaries pushes request state back
 * into the controls, and setRequestParams swaps the request, notifies the listener and refreshes.
 * createView has to run before refreshSummaries or applyOptions can reach any view.
 */
package de.talnolor.ui.planner.options;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.AppHost;
import de.talnolor.cache.RequestProfile;
import de.talnolor.cache.RequestProfileManager;
import de.talnolor.data.request.RequestParams;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.connection.ConnectionSource;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.ui.adapter.SummaryUpdatable;
import de.talnolor.ui.request.TripRequestHandler;
import de.talnolor.ui.view.ComplexButton;
import de.talnolor.ui.view.DetailedSeekBar;
import de.talnolor.ui.view.ProductSelectionView;
import de.talnolor.ui.view.ViaListView;
import de.talnolor.utils.TextFormatter;
import de.talnolor.utils.TextUtils2;
import de.talnolor.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Manages a set of (sub) screens that allow to configure all settings for a connection request.
 * The ConnectionRequest passed will be edited.
 * Only settings that are enabled in the ConnectionOptions will be shown
 */
public class ConnectionOptions implements ConnectionSource {
    /**
     * These view fields stay null until createView runs, and stay null if the layout lacks the
     * view; views that get hidden are also set back to null so the refresh code skips them.
     */
    private ViaListView antiViaList;
    private ComplexButton productsButton;
    private ComplexButton lineFilterButton;
    private View walkDistanceView;
    private View bikeDistanceView;
    private ComplexButton profileSelectButton;
    private ComplexButton profileSaveButton;
    private TextView profilesHeader;
    private TextView profilesDescription;

    /**
     * The list of subscreens that can be triggered from this screen (buttons, seekbars etc.).
     */
    private List<SummaryUpdatable> subOptions = new ArrayList<>();

    /**
     * Reference to the AppHost
     */
    protected AppHost app;

    /**
     * Taken from app.getContext() at construction and used for strings, resources and inflation.
     */
    protected Context context;
    /**
     * The UI screen on which this screen was created.
     * The created screen will push new TalnolorFragments to replace this
     */
    protected TalnolorFragment uiContext;

    /**
     * The request being edited. Option objects and listeners change it in place, and
     * setRequestParams may replace it with a new instance, so holders read owner.request each time
     * instead of keeping their own reference.
     */
    protected ConnectionRequest request;

    /**
     * Handler passed to the location searches started from this screen
     */
    protected TripRequestHandler helper;

    /**
     * The ProductSelectionView, if one is used.
     */
    private ProductSelectionView productSelectionView;

    /**
     * the listener to be notified about changes
     */
    @Nullable
    private OptionsChangeListener listener;

    // the (mandatory) vias, contains their inputs and the durations
    ViaListView viaList;

    /**
     * A copy of the original request, used for the default values
     */
    ConnectionRequest originalRequest;

    public ConnectionOptions(AppHost app, TalnolorFragment uiContext, ConnectionRequest request) {
        this.app = app;
        this.context = app.getContext();
        this.uiContext = uiContext;
        this.request = request;
        // Created once here; the location searches opened by the anti-via listeners are given this
        // same handler.
        this.helper = new TripRequestHandler(app, uiContext, this);
        // The copy keeps only start, target and variant, with a null third argument. Options read
        // their defaults from it, so a default reflects a fresh request rather than the user's
        // edits.
        originalRequest = new ConnectionRequest(request.getStartLocation(), request.getTarget(), null);
        originalRequest.setRequestVariant(request.getRequestVariant());
    }

    @Override
    public ConnectionRequest getRequestParams() {
        // Returns the live request, the same object getRequest returns.
        return getRequest();
    }

    public String getTitle() {
        return app.getContext().getResources().getString(R.string.haf_options);
    }

    /**
     * Syncs the controls to the current request and is needed after any change made outside a
     * control, such as a via result or a new request. Order: sub-options, via rows, anti-via rows,
     * products, profile label, line filter, then distance visibility.
     */
    public void refreshSummaries() {
        //update all subscreens's summaries
        for (int i = 0; i < subOptions.size(); i++) {
            subOptions.get(i).updateSummary();
        }

        //update vias
        if (viaList != null) {
            // Each via slot up to the config maximum is rewritten, so a slot cleared in the
            // request also loses its text and delete button and has its duration set to 0 and
            // disabled.
            for (int j = 0; j < AppConfig2.getInstance3().getMaxVias(); j++) {
                boolean status = request.getViaLocation(j) != null;
                viaList.setViaInputText(j, status ? request.getViaLocation(j).getName() : null);
                viaList.setViaDeleteVisibility(j, status ? View.VISIBLE : View.GONE);
                viaList.setDurationEnabled(j, status);
                viaList.setDurationValue(j, status ? request.getViaDuration(j) : 0);
            }
        }
        if (antiViaList != null) {
            // Anti-via rows carry no duration, so only the text and delete visibility are synced.
            for (int j = 0; j < AppConfig2.getInstance3().getMaxAntiVias(); j++) {
                boolean status = request.getAntiViaLocation(j) != null;
                antiViaList.setViaInputText(j, status ? request.getAntiViaLocation(j).getName() : null);
                antiViaList.setViaDeleteVisibility(j, status ? View.VISIBLE : View.GONE);
            }
        }

        updateProductSummary();

        if (profileSelectButton != null) {
            //update the label of the profile selection button to the name of the active profile, or clear it
            RequestProfileManager manager = new RequestProfileManager();
            if (manager.hasActive()) {
                RequestProfile active = manager.getActive();
                profileSelectButton.setSummaryText(TextUtils.isEmpty(active.getName()) ? context.getString(R.string.haf_option_active_profile_noname) : active.getName());
            }
            else {
                profileSelectButton.setSummaryText(null);
            }
        }

        // update line filter button text with the current configuration
        if (lineFilterButton != null) {
            // A null or empty line array shows the default text. Otherwise the summary is the mode
            // word, a space, the label, a space, then the lines joined by commas; for example
            // lines {"S1","S2"} in include mode give the inclusive text, the label text and
            // "S1,S2".
            if (request.getJourneyFilterLines() == null || request.getJourneyFilterLines().length <= 0) {
                lineFilterButton.setSummaryText(context.getString(R.string.haf_option_line_filter_default));
            }
            else {
                String segmentModeString;
                if (request.isJourneyFilterLinesInclude()) {
                    segmentModeString = context.getString(R.string.haf_option_line_filter_inclusive);
                }
                else {
                    segmentModeString = context.getString(R.string.haf_option_line_filter_exclusive);
                }
                segmentModeString += " " + context.getString(R.string.haf_option_line_filter_label) + " " + TextUtils2.join(request.getJourneyFilterLines(), ",");
                lineFilterButton.setSummaryText(segmentModeString);
            }

        }

        // Runs last so the distance views match the bike-only flag of the request that was just
        // synced.
        updateDistanceVisibility();
    }

    /**
     * Which of the two product controls exists depends on CONN_OPTIONS_PRODUCTS_INLINE, and either
     * may be null, so each is checked on its own.
     */
    private void updateProductSummary() {
        if (productsButton != null) {
            productsButton.setSummaryText(TextFormatter.getConnectionProductsText(context, request, AppConfig2.getInstance3().getBoolean("ALWAYS_SHOW_CONNECTION_PRODUCTS_DESCRIPTION", false)));
        }
        if(productSelectionView != null){
            // The inline view gets the resolved bit set, so a request with no product bits shows
            // the default selection instead of an empty one.
            productSelectionView.setSelectedProducts(getSelectedProducts());
            productSelectionView.applyRequestParams(request);
        }
    }

    /**
     * @return bit-set of all selected products or the default products, if it was not set otherwise
     */
    final int getSelectedProducts() {
        // The products field is parsed as a reversed binary string into a bit set; 0 means no
        // product was chosen.
        int selectedProducts = TextUtils2.parseReversedBinary(request.getProductsField()); //all selected products for this request

        // Fallback order is request bits, then the configured default products, then the
        // additional product bits. For example, a request with no bits and a default of 0 yields
        // the additional bits, which may themselves be 0.
        if (selectedProducts == 0) { //if nothing selected: set default
            selectedProducts = AppConfig2.getInstance3().getDefaultConnectionProducts();
        }
        if (selectedProducts == 0) { //if still 0: set additional
            selectedProducts = AppConfig2.getInstance3().getAdditionalProductBits();
        }
        return selectedProducts;
    }

    final void updateDistanceVisibility() {
        // Acts only when bike carriage also means the bike replaces walking and both distance
        // views survived createView; otherwise the visibility that addOptionItem set is left
        // alone.
        if (!AppConfig2.getInstance3().isReqUseBikeWhenBikeCarriage() || walkDistanceView == null || bikeDistanceView == null)
            return;

        // Exactly one of the two distance controls is shown: the bike distance for bike-only
        // requests, the walk distance otherwise.
        if (request.isBikeOnly()) {
            bikeDistanceView.setVisibility(View.VISIBLE);
            walkDistanceView.setVisibility(View.GONE);
        }
        else {
            bikeDistanceView.setVisibility(View.GONE);
            walkDistanceView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inflates without attaching to the parent, so the caller adds the returned root. Each call
     * appends new entries to subOptions and rebinds the view fields.
     */
    public ViewGroup createView(ViewGroup parent) {
        ViewGroup root = (ViewGroup) LayoutInflater.from(context).inflate(getLayoutResId(), parent, false);

        // show the via address info if vias are not restricted to stations
        TextView viaAddressInfo = root.findViewById(R.id.text_via_address_info);
        if (viaAddressInfo != null) {
            // The info text is made visible for any via type other than STATION. The key defaults
            // to STATION, so without it the text keeps its layout state.
            if (AppConfig2.getInstance3().getString("CONNECTION_OPTIONS_VIAS_TYPE", "STATION").compareTo("STATION") != 0) {
                viaAddressInfo.setVisibility(View.VISIBLE);
            }
        }

        // prepare vias list view
        viaList = root.findViewById(R.id.via_list);
        if (viaList != null) {
            // Every slot up to the config maximum gets its own click, delete and duration
            // listener, each bound to its index.
            int vias = AppConfig2.getInstance3().getMaxVias();
            viaList.setMaxVias(vias);
            for (int i = 0; i < vias; i++) {
                viaList.setViaClickListener(i, new ViaButtonClickListener(this, i));
                viaList.setViaDeleteListener(i, new ViaRemoveClickListener(this, i));
                viaList.setDurationClickListener(i, new ViaDurationClickListener(this, i));
            }
        }

        // prepare anti-vias list view
        antiViaList = root.findViewById(R.id.anti_via_list);
        if (antiViaList != null) {
            int antivias = AppConfig2.getInstance3().getMaxAntiVias();
            antiViaList.setMaxVias(antivias);
            for (int i = 0; i < antivias; i++) {
                // Anti-via rows use separate listeners: a click opens a location search with
                // request codes starting at 400, and delete clears the slot and refreshes.
                antiViaList.setViaClickListener(i, new ViaClickListener(this, i));
                antiViaList.setViaDeleteListener(i, new ViaDeleteListener(this, i));
            }
        }

        // prepare product selection
        ViewStub productStub = root.findViewById(R.id.stub_product_selection);
        if (productStub != null) {
            // The stub becomes either an inline product view or a single button that opens a
            // dialog, so at most one of productSelectionView and productsButton gets set here.
            if (AppConfig2.getInstance3().getBoolean("CONN_OPTIONS_PRODUCTS_INLINE", false)) {
                // all products visible inline
                productStub.setLayoutResource(R.layout.haf_options_connection_products_inline);
                View stubbedView = productStub.inflate();
                productSelectionView = stubbedView.findViewById(R.id.view_product_selection);
                productSelectionView.setSelectionChangedListener(new ValueChangeListener(this));
                productSelectionView.setRequestParams(app, request);
            }
            else {
                // all products in separate dialog, only a button displays the current configuration
                productStub.setLayoutResource(R.layout.haf_options_connection_products_button);
                productsButton = (ComplexButton) productStub.inflate();
                productsButton.setOnClickListener(new ShowDetailsDialogListener(this));
            }
        }

        //config all the subscreens
        View carRoutingMode = root.findViewById(R.id.button_car_routing_mode);
        // Each control is wired only if the layout holds a view of the expected class. A missing
        // id or a different type is skipped, which lets each subclass layout carry just its own
        // subset of controls.
        if (carRoutingMode instanceof ComplexButton) {
            addOptionItem(carRoutingMode, new CarRoutingModeOption(this, (ComplexButton) carRoutingMode));
        }
        View baim = root.findViewById(R.id.button_baim);
        if (baim instanceof ComplexButton) {
            addOptionItem(baim, new BaimOption(this, (ComplexButton) baim));
        }
        View walkSpeed = root.findViewById(R.id.button_walk_speed);
        if (walkSpeed instanceof ComplexButton) {
            addOptionItem(walkSpeed, new WalkSpeedButton(this, (ComplexButton) walkSpeed));
        }
        View maxChanges = root.findViewById(R.id.button_max_changes);
        if (maxChanges instanceof ComplexButton) {
            addOptionItem(maxChanges, new MaxChangesButton(this, (ComplexButton) maxChanges));
        }
        View changeSpeed = root.findViewById(R.id.button_change_speed);
        if (changeSpeed instanceof ComplexButton) {
            addOptionItem(changeSpeed, new ChangeSpeedOption(this, (ComplexButton) changeSpeed));
        }
        View minChangeTime = root.findViewById(R.id.button_min_changetime);
        if (minChangeTime instanceof ComplexButton) {
            addOptionItem(minChangeTime, new ChangeTimeOption(this, (ComplexButton) minChangeTime));
        }
        View carSpeed = root.findViewById(R.id.button_car_speed);
        if (carSpeed instanceof ComplexButton) {
            addOptionItem(carSpeed, new CarSpeedOption(this, (ComplexButton) carSpeed));
        }
        View avoidMotorways = root.findViewById(R.id.check_avoid_motorways);
        if (avoidMotorways instanceof CheckBox) {
            addOptionItem(avoidMotorways, new MotorwayOption(this, (CheckBox) avoidMotorways));
        }
        View carDistance = root.findViewById(R.id.button_max_distance_car);
        if (carDistance instanceof ComplexButton) {
            addOptionItem(carDistance, new MaxCarDistanceOption(this, (ComplexButton) carDistance));
        }
        View bikeSpeed = root.findViewById(R.id.button_bike_speed);
        if (bikeSpeed instanceof ComplexButton) {
            addOptionItem(bikeSpeed, new BikeSpeedOption(this, (ComplexButton) bikeSpeed));
        }
        View bikeInfrastructure = root.findViewById(R.id.check_bike_use_infrastructure);
        if (bikeInfrastructure instanceof CheckBox) {
            addOptionItem(bikeInfrastructure, new BikeInfrastructureOption(this, (CheckBox) bikeInfrastructure));
        }
        View bikeAvoidInclines = root.findViewById(R.id.check_bike_avoid_inclines);
        if (bikeAvoidInclines instanceof CheckBox) {
            addOptionItem(bikeAvoidInclines, new BikeAvoidInclinesOption(this, (CheckBox) bikeAvoidInclines));
        }
        View preferKnownRoutes = root.findViewById(R.id.check_prefer_known_routes);
        if (preferKnownRoutes instanceof CheckBox) {
            addOptionItem(preferKnownRoutes, new AccessibleOption(this, (CheckBox) preferKnownRoutes));
        }
        View unsharp = root.findViewById(R.id.check_unsharp_search);
        if (unsharp instanceof CheckBox) {
            addOptionItem(unsharp, new UnsharpSearchOption(this, (CheckBox) unsharp));
        }
        View directConnection = root.findViewById(R.id.check_direct_connection);
        if (directConnection instanceof CheckBox) {
            addOptionItem(directConnection, new DirectConnectionOption(this, (CheckBox) directConnection));
        }
        View cheap = root.findViewById(R.id.check_cheap_connection);
        if (cheap instanceof CheckBox) {
            addOptionItem(cheap, new LowCostOption(this, (CheckBox) cheap));
        }
        View wheelchair = root.findViewById(R.id.check_wheelchair);
        if (wheelchair instanceof CheckBox) {
            addOptionItem(wheelchair, new SelectableOption(this, (CheckBox) wheelchair));
        }
        View bikeCarriage = root.findViewById(R.id.check_bike_carriage);
        if (bikeCarriage instanceof CheckBox) {
            addOptionItem(bikeCarriage, new BikeCarriageOption(this, (CheckBox) bikeCarriage));
        }
        View lowFloor = root.findViewById(R.id.check_lowfloor);
        if (lowFloor instanceof CheckBox) {
            addOptionItem(lowFloor, new LowFloorOption(this, (CheckBox) lowFloor));
        }
        View noStairs = root.findViewById(R.id.check_no_stairs);
        if (noStairs instanceof CheckBox) {
            addOptionItem(noStairs, new NoStairsOption(this, (CheckBox) noStairs));
        }
        View noEscalator = root.findViewById(R.id.check_no_escalator);
        if (noEscalator instanceof CheckBox) {
            addOptionItem(noEscalator, new NoEscalatorOption(this, (CheckBox) noEscalator));
        }
        View noElevator = root.findViewById(R.id.check_no_elevator);
        if (noElevator instanceof CheckBox) {
            addOptionItem(noElevator, new NoElevatorOption(this, (CheckBox) noElevator));
        }
        lineFilterButton = root.findViewById(R.id.button_line_filter);
        if (lineFilterButton != null) {
            // The line filter is edited through a dialog; its summary text is written later by
            // refreshSummaries.
            lineFilterButton.setOnClickListener(new ShowDialogClickListener(this));
        }

        // filter flags
        String[] profileFlagValues = context.getResources().getStringArray(R.array.haf_values_defined_filters);
        TypedArray profileFlagIds = context.getResources().obtainTypedArray(R.array.haf_ids_defined_filters);
        // The value and id arrays are paired by index, and the loop stops at the shorter one, so
        // any surplus entry in either array is ignored.
        for (int i = 0; i < profileFlagIds.length() && i < profileFlagValues.length; i++) {
            View flagView = root.findViewById(profileFlagIds.getResourceId(i, 0));
            if (flagView instanceof CheckBox) {
                addOptionItem(flagView, new KeyedCheckBoxOption(this, (CheckBox) flagView, profileFlagValues[i]));
            }
        }
        // A TypedArray has to be recycled once its ids have been read.
        profileFlagIds.recycle();

        walkDistanceView = root.findViewById(R.id.seek_max_distance_walk);
        SummaryUpdatable walkMaxDistanceOption = null;
        // Depending on the layout, the walk distance is either a seek bar or a button, and either
        // one becomes a sub-option.
        if (walkDistanceView instanceof DetailedSeekBar) {
            walkMaxDistanceOption = new MaxFootpathSeekBar(this, (DetailedSeekBar) walkDistanceView);
        }
        else if (walkDistanceView instanceof ComplexButton) {
            walkMaxDistanceOption = new MaxFootpathButton(this, (ComplexButton) walkDistanceView);
        }
        if (walkMaxDistanceOption != null) {
            boolean maxDistanceVisible = addOptionItem(walkDistanceView, walkMaxDistanceOption);
            // Clearing the field makes updateDistanceVisibility return early, so a disabled
            // control is never made visible again.
            if (!maxDistanceVisible) {
                walkDistanceView = null;
            }
        }

        bikeDistanceView = root.findViewById(R.id.seek_max_distance_bike);
        SummaryUpdatable bikeMaxDistanceOption = null;
        if (bikeDistanceView instanceof DetailedSeekBar) {
            bikeMaxDistanceOption = new MaxBikeDistanceSeekOption(this, (DetailedSeekBar) bikeDistanceView);
        }
        else if (bikeDistanceView instanceof ComplexButton) {
            bikeMaxDistanceOption = new MaxBikeDistanceOption(this, (ComplexButton) bikeDistanceView);
        }
        if (bikeMaxDistanceOption != null) {
            boolean maxDistanceVisible = addOptionItem(bikeDistanceView, bikeMaxDistanceOption);
            // The bike distance view follows the same rule as the walk distance view.
            if (!maxDistanceVisible) {
                bikeDistanceView = null;
            }
        }

        /* Profile selection buttons and headers, hidden unless isBasicMode() is true */
        boolean basicMode = isBasicMode();
        // Outside basic mode the profile views are hidden and nulled right away; updateVisibility
        // later also hides them when request profiles are disabled.
        profilesHeader = root.findViewById(R.id.text_profiles_header);
        if (profilesHeader != null && !basicMode) {
            profilesHeader.setVisibility(View.GONE);
            profilesHeader = null;
        }

        profilesDescription = root.findViewById(R.id.text_profiles_description);
        if (profilesDescription != null && !basicMode) {
            profilesDescription.setVisibility(View.GONE);
            profilesDescription = null;
        }

        profileSelectButton = root.findViewById(R.id.button_profile_select);
        if (profileSelectButton != null) {
            if (!basicMode) {
                profileSelectButton.setVisibility(View.GONE);
                profileSelectButton = null;
            }
            else {
                profileSelectButton.setOnClickListener(new ShowConnectionDialogListener(this));
            }
        }
        profileSaveButton = root.findViewById(R.id.button_profile_save);
        if (profileSaveButton != null) {
            if (!basicMode) {
                profileSaveButton.setVisibility(View.GONE);
                profileSaveButton = null;
            }
            else {
                profileSaveButton.setOnClickListener(new ProfileClickListener(this));
            }
        }

        // updateVisibility has to run before refreshSummaries, so that views it nulls are skipped
        // when summaries are written.
        updateVisibility();
        refreshSummaries();

        return root;
    }

    /**
     * Subclasses may override this.
     *
     * @return true if multimodal routing is disabled
     */
    protected boolean isBasicMode() {
        // Basic mode is the inverse of the multimodal pages flag. applyOptions reads that flag
        // directly, so an override changes which profile views appear but not how options are
        // applied.
        return !AppConfig2.getInstance3().isConnOptionsEnableMultimodalPages();
    }

    /**
     * Adds an option item (e.g. selectable button or seekbar) to the list of controls,
     * so it will be updated and refreshed.
     * If the option is not selectable, the view will be marked as GONE
     *
     * @param view   the GUI view (button or handle) that represents this option
     * @param option the option that implements this behavior
     * @return true if the option is enabled
     */
    private boolean addOptionItem(View view, SummaryUpdatable option) {
        // Selectable options join subOptions and are refreshed from then on; the others only have
        // their view hidden and are never refreshed. Callers use the return value to drop views
        // they track themselves.
        boolean isEnabled = option.isSelectable();
        if (isEnabled) {
            subOptions.add(option);
        }
        else {
            view.setVisibility(View.GONE);
        }
        return isEnabled;
    }

    /**
     * Updates all visibility flags for the elements that are not managed by subscreens
     */
    protected void updateVisibility() {
        AppConfig2 appConfig2 = AppConfig2.getInstance3();

        if (lineFilterButton != null) {
            // When the config disables the line filter, the button is hidden and nulled so
            // refreshSummaries skips its text.
            ViewUtils.setVisibleOrGone(lineFilterButton, appConfig2.isConnOptionsEnableLineFilter());
            if (!appConfig2.isConnOptionsEnableLineFilter()) {
                lineFilterButton = null;
            }
        }
        // Without multiple product groups both product controls are hidden and nulled, so
        // updateProductSummary and applyOptions skip them.
        if (!appConfig2.hasMultipleProductGroups()) {
            if (productsButton != null) {
                productsButton.setVisibility(View.GONE);
                productsButton = null;
            }
            if (productSelectionView != null) {
                productSelectionView.setVisibility(View.GONE);
                productSelectionView = null;
            }
        }

        // hide all profile related views if request profiles are disabled
        if (!RequestProfileManager.isEnabled()) {
            if (profilesHeader != null) {
                profilesHeader.setVisibility(View.GONE);
                profilesHeader = null;
            }
            if (profilesDescription != null) {
                profilesDescription.setVisibility(View.GONE);
                profilesDescription = null;
            }
            if (profileSelectButton != null) {
                profileSelectButton.setVisibility(View.GONE);
                profileSelectButton = null;
            }
            if (profileSaveButton != null) {
                profileSaveButton.setVisibility(View.GONE);
                profileSaveButton = null;
            }
        }

    }

    public ConnectionRequest getRequest() {
        return request;
    }

    @Override
    public void setRequestParams(ConnectionRequest request) {
        // Only the reference is replaced, and option objects read owner.request on each call, so
        // they follow the new instance. The listener is told before the summaries are refreshed.
        this.request = request;
        if (listener != null) {
            listener.onChanged();
        }
        refreshSummaries();
    }

    /**
     * Resets the request to location, target, variant and the departure/arrival choice
     */
    protected void resetRequest() {
        // The new request is built from only start, target, variant and the departure/arrival
        // choice, with no time. The listener and
        // summaries update through setRequestParams.
        ConnectionRequest reset = new ConnectionRequest(request.getStartLocation(), request.getTarget(), null, request.isChecked());
        reset.setRequestVariant(request.getRequestVariant());
        setRequestParams(reset);
    }

    public void applyOptions() {
        // Any active request profile is cleared first, so the refresh that follows shows no
        // profile name on the select button.
        if (RequestProfileManager.isEnabled()) {
            new RequestProfileManager().setActive(null);
        }

        // Without multimodal pages the request is reset to its basics. With them, a copy is built
        // whose flags depend on which controls exist.
        if (!AppConfig2.getInstance3().isConnOptionsEnableMultimodalPages()) {
            // reset the request to its basic parameters
            resetRequest();
        }
        else {
            int flags = 0;
            // flag for the vias
            if (viaList != null || antiViaList != null) {
                // 16 is set when either via list exists, and 0x20 is ORed in when a product
                // control exists; both present gives 0x30, and neither gives 0.
                flags = 16;
            }
            // flag for the product selection
            if (productsButton != null || productSelectionView != null) {
                flags = flags | 0x20;
            }
            //update the request
            setRequestParams(new ConnectionRequest(request, flags));

            // refresh all options
            for (int i = 0; i < subOptions.size(); i++) {
                // refresh is called on each registered sub-option once the new request is in
                // place.
                subOptions.get(i).refresh();
            }

        }
        // update the products selector
        if (productSelectionView != null) {
            productSelectionView.applyRequestParams(request);
        }
    }

    public void setListener(@Nullable OptionsChangeListener listener) {
        // Passing null removes the listener, and setRequestParams checks for null before
        // notifying.
        this.listener = listener;
    }

    /**
     * The layout of this screen. Override this
     *
     * @return the layout resource id
     */
    protected int getLayoutResId() {
        // The full default layout. Subclasses return their own layout and get only the controls it
        // contains.
        return R.layout.haf_options_connection;
    }

}
