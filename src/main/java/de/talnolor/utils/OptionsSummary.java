/*
 * Builds a one-line text summary of the options of a connection request that differ from their
 * defaults, for use as an item label. getLabel shows the active request profile's name when
 * profiles are enabled, a profile is active and profile display is not suppressed; otherwise it
 * calls buildDescription. buildDescription runs a fixed series of append methods, each of which
 * calls getters that return an empty string for options left at their default. appendSeparated
 * joins only the non-empty pieces with a divider read from resources. Texts come from the
 * context's string, integer and array resources, and labels are wrapped in bold tags when the app
 * configuration asks for it.
 */
package de.talnolor.utils;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.cache.RequestProfile;
import de.talnolor.cache.RequestProfileManager;
import de.talnolor.data.Location2;
import de.talnolor.data.request.connection.ConnectionRequest;

public class OptionsSummary implements LabeledItem {

    Context context;
    /**
     * Read once in the constructor and reused both between summary pieces and inside pieces that
     * list several items, such as vias and defined filters.
     */
    private final String divider;
    ConnectionRequest request;
    RequestProfileManager profileManager;
    /**
     * Passed to TextFormatter.getConnectionProductsText; starts from the configuration key below
     * (false when unset) and can be changed later through the setter.
     */
    boolean alwaysShowProducts;
    /**
     * When true, getLabel always builds the options summary, even if a profile is active.
     */
    boolean profileSuppressed;

    public OptionsSummary(Context context, ConnectionRequest request) {
        this.context = context;
        this.request = request;

        // Left null when profiles are disabled, so both getLabel and getProfileDescription check
        // it before use.
        if (RequestProfileManager.isEnabled())
            profileManager = new RequestProfileManager();

        divider = context.getString(R.string.haf_options_divider);

        alwaysShowProducts = AppConfig2.getInstance3().getBoolean("ALWAYS_SHOW_CONNECTION_PRODUCTS_DESCRIPTION", false);
    }

    @Override
    public String getLabel() {
        // All three conditions must hold to show the profile; a missing manager, no active profile
        // or a suppressed profile leads straight to the options summary.
        if ((profileManager != null) && (profileManager.hasActive()) && (!profileSuppressed))
            return getProfileDescription();
        else
            return buildDescription();
    }

    public void setAlwaysShowProducts(boolean alwaysShowProducts) {
        this.alwaysShowProducts = alwaysShowProducts;
    }

    public void setProfileSuppressed(boolean profileSuppressed) {
        this.profileSuppressed = profileSuppressed;
    }

    @NonNull
    private String getProfileDescription() {
        // The null checks here return an empty label rather than falling back to the summary.
        if (profileManager == null)
            return "";

        RequestProfile profile = profileManager.getActive();
        if (profile == null)
            return "";

        // Test, if profile still matches request:
        if (!profile.getRequestParams().equalsFor(request, RequestProfile.getVersion())) {
            // When the profile's stored parameters no longer equal the current request for the
            // current profile version, the profile name would describe the wrong search, so the
            // plain options summary is returned instead.
            return buildDescription();
        }

        String name = profile.getName();
        // An empty profile name is replaced by the "no name" text before it is put into the
        // active-profile format string.
        return context.getString(R.string.haf_option_active_profile_format, name.isEmpty() ? context.getString(R.string.haf_option_active_profile_noname) : name);
    }

    @NonNull
    protected String buildDescription() {
        StringBuilder sb = new StringBuilder();

        // appendOptions checks the same flag negated, so vias and anti-vias are appended exactly
        // once, either here or at the start of appendOptions.
        if (AppConfig2.getInstance3().showViasFirst()) {
            appendVias(sb);
            appendAntiVias(sb);
        }
        appendOptions(sb);

        appendWalkSpeed(sb);
        appendBikeOptions(sb);
        appendCarOptions(sb);
        appendLineFilter(sb);

        return sb.toString();
    }

    protected void appendVias(StringBuilder sb) {
        appendSeparated(sb, divider, buildViaText(divider));
    }

    protected void appendAntiVias(StringBuilder sb) {
        appendSeparated(sb, divider, buildAntiViaText(divider));
    }

    /**
     * Takes the connection products text; alwaysShowProducts is passed along to control when it is
     * produced.
     */
    protected void appendSpecialOptions(StringBuilder sb) {
        appendSeparated(sb, divider, TextFormatter.getConnectionProductsText(context, request, alwaysShowProducts));
    }

    /**
     * Each getter below returns "" for an option at its default, so appendSeparated drops it and
     * no extra divider appears.
     */
    protected void appendOptions(StringBuilder sb) {
        if (!AppConfig2.getInstance3().showViasFirst()) {
            appendVias(sb);
            appendAntiVias(sb);
        }

        appendSpecialOptions(sb);

        appendSeparated(sb, divider, getBaimText());
        appendSeparated(sb, divider, getPreferKnownRoutesText());
        appendSeparated(sb, divider, getBikeCarriageText());
        appendSeparated(sb, divider, getUnsharpSearchText());
        appendSeparated(sb, divider, getDirectConnectionText());

        appendSeparated(sb, divider, getCheapConnectionText());

        appendSeparated(sb, divider, getWheelchairText());
        appendSeparated(sb, divider, getLowfloorText());
        appendSeparated(sb, divider, getNoStairsText());
        appendSeparated(sb, divider, getNoEscalatorText());
        appendSeparated(sb, divider, getNoElevatorText());

        appendSeparated(sb, divider, getChangeTimeText());
        appendSeparated(sb, divider, getChangeSpeedText());
        appendSeparated(sb, divider, getMaxChangesText());

        // The footpath limit is hidden only when the configuration ties bike use to bike carriage
        // and the request is bike-only. appendBikeOptions uses the complementary test for the bike
        // path, so with the flag on exactly one of the two limits is shown, and with it off both
        // can be.
        if (!AppConfig2.getInstance3().isReqUseBikeWhenBikeCarriage()||
                !request.isBikeOnly()) {
            appendSeparated(sb, divider, getMaxFootpathText());
        }

        appendSeparated(sb, divider, getDefinedFiltersText());

    }

    protected void appendWalkSpeed(StringBuilder sb) {
        appendSeparated(sb, divider, getWalkSpeedText());
    }

    protected void appendBikeOptions(StringBuilder sb) {
        appendSeparated(sb, divider, getBikeIgnoreInfrastructureText());
        appendSeparated(sb, divider, getBikeAvoidInclinesText());
        appendSeparated(sb, divider, getBikeSpeedText());

        if (!AppConfig2.getInstance3().isReqUseBikeWhenBikeCarriage()||
                request.isBikeOnly()) {
            appendSeparated(sb, divider, getMaxBikepathText());
        }
    }

    protected void appendCarOptions(StringBuilder sb) {
        appendSeparated(sb, divider, getCarRoutingModeText());
        appendSeparated(sb, divider, getCarAvoidMotorwaysText());
        appendSeparated(sb, divider, getCarSpeedText());
        appendSeparated(sb, divider, getMaxCarDistanceText());
    }

    protected void appendLineFilter(StringBuilder sb) {
        appendSeparated(sb, divider, getLineFilterText());
    }

    /**
     * The separator is added only when the builder already holds text and the new message is
     * non-empty. Example: "A" plus "" stays "A", "" plus "B" gives "B", and "A" plus "B" gives
     * "A", divider, "B".
     */
    private void appendSeparated(@NonNull StringBuilder sb, @NonNull String separator, @NonNull String message) {
        if ((sb.length() > 0) && (message.length() > 0))
            sb.append(separator);
        sb.append(message);
    }

    private String getChangeTimeText() {
        String msg = "";
        Resources res = context.getResources();
        int defTime = res.getInteger(R.integer.haf_default_change_time);

        int minChangeTime;
        // The configuration key decides which request field is compared with the default: the
        // supplementary change time or the minimum change time.
        if (AppConfig2.getInstance3().getBoolean("CONN_OPTIONS_USE_ADDITIONAL_CHANGE_TIME", false))
            minChangeTime = request.getSupplChangeTime();	// für "Zusatzaufschlag für Umstiege"
        else
            minChangeTime = request.getMinChangeTime();		// für "Mindestumstiegszeit"

        // Nothing is shown while the value equals the default from resources; otherwise the
        // bold-capable label is followed by the value's name from the change time arrays, and only
        // the label part goes through formatOption.
        if (minChangeTime != defTime) {
            msg += formatOption(res.getString(R.string.haf_option_min_changetime) + ": ");
            String time = TextFormatter.lookupTextByValue(minChangeTime,
                    res.getStringArray(R.array.haf_names_change_time),
                    res.getIntArray(R.array.haf_values_change_time));
            msg += time;
        }
        return msg;
    }

    private String getChangeSpeedText() {
        String msg = "";
        Resources res = context.getResources();
        int defSpeed = res.getInteger(R.integer.haf_default_change_speed);

        // Same pattern as the change time: the request's change speed is compared with the
        // resource default and described through the names and values arrays.
        if (request.getChangeSpeed() != defSpeed) {
            msg += formatOption(res.getString(R.string.haf_option_change_speed) + ": ");
            String speed = TextFormatter.lookupTextByValue(request.getChangeSpeed(),
                    res.getStringArray(R.array.haf_names_change_speed),
                    res.getIntArray(R.array.haf_values_change_speed));
            msg += speed;
        }
        return msg;
    }

    private String getPreferKnownRoutesText() {
        String msg = "";
        Resources res = context.getResources();

        if (request.isPreferKnownRoutes())
            msg = formatOption( res.getString(R.string.haf_option_prefer_known_routes));
        return msg;
    }

    private String getWalkSpeedText() {
        String msg = "";
        Resources res = context.getResources();

        int defSpeed = res.getInteger(R.integer.haf_default_walk_speed);
        int currentSpeed = request.getSpeed();

        // A non-default speed with no matching name (null from the lookup) yields "", so the
        // option is left out. Here formatOption wraps both label and value, unlike the change time
        // text.
        if (currentSpeed != defSpeed) {
            msg = lookupWalkSpeedText(currentSpeed, res);
            if (msg != null) {
                msg = formatOption(res.getString(R.string.haf_option_walk_speed) + ": " + msg);
                return msg;
            }
        }
        return "";
    }

    private String getMaxChangesText() {
        String msg = "";
        Resources res = context.getResources();
        int defChange = res.getInteger(R.integer.haf_default_change_count);

        // Compared with the default change count from resources; the label is formatted and the
        // count's name is appended from the change count arrays.
        if (request.getMaxChangeCount() != defChange) {
            msg += formatOption(res.getString(R.string.haf_option_max_changes) + ": ");
            msg += TextFormatter.lookupTextByValue(request.getMaxChangeCount(),
                    res.getStringArray(R.array.haf_names_change_count),
                    res.getIntArray(R.array.haf_values_change_count));
        }
        return msg;
    }

    private String getBaimText() {
        String msg = "";
        Resources res = context.getResources();
        // The default check is left to the request itself rather than a resource value.
        if (!request.isDefaultBaim()) {
            msg =  formatOption(res.getString(R.string.haf_option_baim) + ": ");
            msg += TextFormatter.lookupTextByValue(request.getBaim(),
                    res.getStringArray(R.array.haf_baim_names),
                    res.getIntArray(R.array.haf_baim_values));
        }
        return msg;
    }

    private String getMaxFootpathText() {
        String msg = "";
        Resources res = context.getResources();
        int defMaxFoot = res.getInteger(R.integer.haf_default_max_distance_walk);
        int currentFootLenght = request.getMaxFootPath();

        // A value of -1 is treated as "not set" and shows nothing, just like the default. A value
        // up to the configured maximum is formatted as a distance; anything above it shows the
        // "unlimited" text.
        if ((currentFootLenght != -1) && (currentFootLenght != defMaxFoot)) {
            if (currentFootLenght <= res.getInteger(R.integer.haf_max_distance_walk_max))
                msg = TextFormatter.formatDistance(context, currentFootLenght);
            else
                msg = context.getString(R.string.haf_option_max_distance_walk_unlimited);
            msg = formatOption(res.getString(R.string.haf_option_max_footpath) + ": ") + msg;
        }
        return msg;
    }

    private String getMaxBikepathText() {
        String msg = "";
        Resources res = context.getResources();
        int defMaxBike = res.getInteger(R.integer.haf_default_max_distance_bike);
        int currentBikepathLength = request.getMaxBicyclePath();

        // Same rules as the footpath limit, with the bike defaults, maximum and unlimited text.
        if ((currentBikepathLength != -1) && (currentBikepathLength != defMaxBike)) {
            if (currentBikepathLength <= res.getInteger(R.integer.haf_max_distance_bike_max))
                msg = TextFormatter.formatDistance(context, currentBikepathLength);
            else
                msg = context.getString(R.string.haf_option_max_distance_bike_unlimited);
            msg = formatOption(res.getString(R.string.haf_option_max_bikepath) + ": ") + msg;
        }
        return msg;
    }

    private String getBikeCarriageText() {
        String msg = "";
        Resources res = context.getResources();

        if (request.isBikeOnly())
            msg = formatOption(res.getString(R.string.haf_option_bike_carriage));
        return msg;
    }

    private String getDirectConnectionText() {
        String msg = "";

        if (request.isDirectConnection())
            msg = formatOption(context.getString(R.string.haf_option_direct_connection));
        return msg;
    }

    private String getUnsharpSearchText() {
        // Shown only when the request asks for unsharp search and the configuration key enables
        // it; with the key unset nothing appears.
        if (request.isUnsharpSearch() && AppConfig2.getInstance3().getBoolean("CONN_OPTIONS_ENABLE_UNSHARP_SEARCH", false))
            return formatOption(context.getString(R.string.haf_option_unsharp_search));
        return "";
    }

    private String getCheapConnectionText() {
        return (request.isCheapConnection()?formatOption(context.getString(R.string.haf_option_cheap_connection)):"");
    }

    private String getWheelchairText() {
        return (request.isWheelchairOnly()?formatOption(context.getString(R.string.haf_option_wheelchair)):"");
    }

    private String getLowfloorText() {
        return (request.isLowFloorVehicleOnly()?formatOption(context.getString(R.string.haf_option_lowfloor)):"");
    }

    private String getNoStairsText() {
        return (request.isDisableStairs()?formatOption(context.getString(R.string.haf_option_no_stairs)):"");
    }

    private String getNoEscalatorText() {
        return (request.isDisableEscalator()?formatOption(context.getString(R.string.haf_option_no_escalator)):"");
    }

    private String getNoElevatorText() {
        return (request.isDisableElevator()?formatOption(context.getString(R.string.haf_option_no_elevator)):"");
    }

    private String getLineFilterText() {
        // A null or empty line list yields "". Otherwise the text reads: inclusive or exclusive
        // word, the filter label, then the lines joined by commas, without formatOption.
        if ((request.getJourneyFilterLines() != null) && (request.getJourneyFilterLines().length > 0)) {
            StringBuilder sb = new StringBuilder();

            // inclusive or exclusive filter
            sb.append(request.isJourneyFilterLinesInclude() ?
                    context.getString(R.string.haf_option_line_filter_inclusive) :
                    context.getString(R.string.haf_option_line_filter_exclusive)
            ).append(" ");

            // label
            sb.append(context.getString(R.string.haf_option_line_filter_label)).append(" ");

            // lines
            sb.append(TextUtils2.join(request.getJourneyFilterLines(), ","));

            return sb.toString();
        }

        return "";
    }

    private String buildViaText(String spacer) {
        StringBuilder sb = new StringBuilder();
        // Walks every via slot up to the configured maximum and skips empty ones, so the spacer
        // goes only between vias that are present.
        for (int i = 0; i < AppConfig2.getInstance3().getMaxVias(); i++) {
            Location2 viaLoc = request.getViaLocation(i);
            if (viaLoc != null) {
                if (sb.length() > 0)
                    sb.append(spacer);
                sb.append(context.getString(R.string.haf_via_description, viaLoc.getName()));

                // wait time
                int duration = request.getViaDuration(i);
                // The wait time is added only when via durations are enabled in the configuration
                // and the duration is positive; zero or negative values are left out.
                if (AppConfig2.getInstance3().getBoolean("VIA_DURATION_ENABLED", false) && (duration > 0)) {
                    sb.append(" ");
                    sb.append(context.getString(R.string.haf_via_duration_description, TextFormatter.formatDurationShort(context, duration)));
                }
            }
        }
        return sb.toString();
    }

    private String buildAntiViaText(String spacer) {
        String str = "";
        // Same slot walk as for vias, with no wait time; an empty result makes appendSeparated add
        // nothing.
        for (int i = 0; i < AppConfig2.getInstance3().getMaxAntiVias(); i++) {
            Location2 antiviaLoc = request.getAntiViaLocation(i);
            if (antiviaLoc != null) {
                if (str.length() > 0)
                    str += spacer;
                str += context.getString(R.string.haf_anti_via_description, antiviaLoc.getName());
            }
        }
        return str;
    }

    private String getCarSpeedText() {
        String msg = "";
        Resources res = context.getResources();
        int defSpeed = res.getInteger(R.integer.haf_default_car_speed);
        int currentSpeed = request.getCarSpeed();

        // A speed without a matching name makes the lookup return null, and then no car speed text
        // is shown.
        if (currentSpeed != defSpeed) {
            msg = lookupCarSpeedText(currentSpeed, res);

            if (msg != null) {
                msg = formatOption(res.getString(R.string.haf_option_car_speed) + ": " + msg);
                return msg;
            }
        }
        return "";
    }

    private String getCarRoutingModeText() {
        String msg = "";
        Resources res = context.getResources();
        int defMode = res.getInteger(R.integer.haf_default_car_routing_mode);
        // The routing mode's name is taken from the car routing mode arrays when the mode differs
        // from the resource default.
        if (request.getCarMode() != defMode) {
            msg += formatOption(res.getString(R.string.haf_option_car_routing_mode) + ": ");
            msg += TextFormatter.lookupTextByValue(request.getCarMode(),
                    res.getStringArray(R.array.haf_names_car_routing_mode),
                    res.getIntArray(R.array.haf_values_car_routing_mode));
        }
        return msg;
    }

    private String getCarAvoidMotorwaysText() {
        String msg = "";
        // The flag is inverted: text appears when motorway use is switched off.
        if (!request.isCarUseMotorway())
            msg = formatOption(context.getString(R.string.haf_option_car_avoid_motorways));
        return msg;
    }

    private String getMaxCarDistanceText() {
        String msg = "";
        Resources res = context.getResources();
        int defMaxCar = res.getInteger(R.integer.haf_default_max_distance_car);
        int currentCarLength = request.getCarMaxCarPath();

        // Same -1 and unlimited rules as the footpath and bike path limits, with the car
        // resources.
        if ((currentCarLength != -1) && (currentCarLength != defMaxCar)) {
            if (currentCarLength <= res.getInteger(R.integer.haf_max_distance_car_max))
                msg = TextFormatter.formatDistance(context, currentCarLength);
            else
                msg = context.getString(R.string.haf_option_max_distance_car_unlimited);
            msg = formatOption(res.getString(R.string.haf_option_max_distance_car) + ": ") + msg;
        }
        return msg;
    }

    private String getBikeSpeedText() {
        String msg = "";
        Resources res = context.getResources();
        int defSpeed = res.getInteger(R.integer.haf_default_bike_speed);
        int currentSpeed = request.getBikeSpeed();

        // Same pattern as walk and car speed; a speed without a matching name shows nothing.
        if (currentSpeed != defSpeed) {
            msg = lookupBikeSpeedText(currentSpeed, res);
            if (msg != null) {
                msg = formatOption(res.getString(R.string.haf_option_bike_speed) + ": " + msg);
                return msg;
            }
        }
        return "";
    }

    private String getBikeIgnoreInfrastructureText() {
        String msg = "";
        // Inverted like the motorway option: text appears when bike infrastructure use is off.
        if (!request.isBikeUseInfrastructure())
            msg = formatOption(context.getString(R.string.haf_option_bike_ignore_infrastructure));
        return msg;
    }

    private String getBikeAvoidInclinesText() {
        return (request.isBikeDisableInclines() ? formatOption(context.getString(R.string.haf_option_bike_avoid_inclines)) : "");
    }

    private String getDefinedFiltersText() {
        String msg = "";

        // get filter names and values
        String filterValues[] = context.getResources().getStringArray(R.array.haf_values_defined_filters);
        String filterNames[] = context.getResources().getStringArray(R.array.haf_names_defined_filters);

        // collect filter names
        String sep = "";
        // The loop stops at the shorter of the two arrays, so arrays of different length cannot
        // cause an index error. Matching names are joined with the divider, and sep stays empty
        // until the first match so no divider comes first.
        for (int i = 0; (i < filterValues.length) && (i < filterNames.length); i++) {
            if (request.hasDefinedFilter(filterValues[i])) {
                msg += sep + filterNames[i];
                sep = divider;
            }
        }
        return msg;
    }

    @Nullable
    private String lookupWalkSpeedText(int currentSpeed, Resources res) {
        String msg;
        msg = TextFormatter.lookupTextByValue(currentSpeed, res.getStringArray(R.array.haf_names_walk_speed), res.getIntArray(R.array.haf_values_walk_speed));
        return msg;
    }

    @Nullable
    private String lookupBikeSpeedText(int currentSpeed, Resources res) {
        String msg;
        msg = TextFormatter.lookupTextByValue(currentSpeed, res.getStringArray(R.array.haf_names_bike_speed), res.getIntArray(R.array.haf_values_bike_speed));
        return msg;
    }

    @Nullable
    private String lookupCarSpeedText(int currentSpeed, Resources res) {
        String msg;
        msg = TextFormatter.lookupTextByValue(currentSpeed, res.getStringArray(R.array.haf_names_car_speed), res.getIntArray(R.array.haf_values_car_speed));
        return msg;
    }

    private String formatOption(String message) {
        // The <b> tags are added only when the configuration enables bold descriptions; otherwise
        // the message is returned as it is.
        if (AppConfig2.getInstance3().isRequestOptionsEnableBoldDescription()) {
            return "<b>" + message + "</b>";
        } else {
            return message;
        }
    }
}
