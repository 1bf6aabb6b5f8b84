/*
 * Turns raw configuration keys, read through the inherited AppConfig getters, into typed
 * application settings, with each getter supplying its own default when a key is absent. Most
 * methods read a single key, while others combine several keys, the OfflinePlanKernel load state
 * or platform shortcut support. String modes are matched case-sensitively against fixed literals
 * and mapped to enums; unknown text falls back to a default everywhere except the navigation mode,
 * which throws. The constructor stores itself in a static field, so getMainConfig returns
 * whichever subclass instance was built last, and subclasses must provide the connection group
 * configurations.
 */
package de.talnolor.app;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.pm.ShortcutManagerCompat;
import android.text.TextUtils;
import android.util.Log;

import de.talnolor.app.config.ConfigSource;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.TypedValue3;
import de.talnolor.data.UrlMessageType;
import de.talnolor.data.offline.OfflinePlanKernel;
import de.talnolor.data.request.connection.groups.ConnectionGroupConfigurations;
import de.talnolor.utils.ContextUtils;

public abstract class MainConfig extends AppConfig {

    // Most recently constructed configuration
    private static MainConfig instance;

    protected MainConfig(ConfigSource configSource) {
        super(configSource);
        // The assignment happens while the superclass part of construction runs, so the reference
        // is visible before the subclass constructor body has finished.
        instance = this;
    }

    public static MainConfig getMainConfig() {
        return instance;
    }

    public boolean isOfflineStationsOnly() {
        return getBoolean("USE_OFFLINE_STATIONS_ONLY", false);
    }

    public boolean isOfflineDataUsed() {
        // With the default SEARCH_METHOD of ONLINE this is false even when USE_OFFLINE_DATA is
        // true; only OFFLINE or HYBRID lets that flag take effect.
        return getBoolean("USE_OFFLINE_DATA", false) && getSearchMethod() != ConnectionMode.ONLINE;
    }

    public String getPushServerUrl() {
        return getString("URL_PUSH_SERVER", null);
    }

    public int getPushMinIntervalMinutes() {
        return getInt("PUSH_MIN_INTERVALL_MINUTES", 5);
    }

    public int getPushMaxIntervalMinutes() {
        return getInt("PUSH_MAX_INTERVALL_MINUTES", 120);
    }

    public int getPushDefaultIntervalMinutes() {
        return getInt("PUSH_DEFAULT_INTERVALL_MINUTES", 60);
    }

    public boolean isPushUseServerMessagesForSinglePush() {
        return getBoolean("PUSH_USE_SERVER_MESSAGES_FOR_SINGLE_PUSH", false);
    }

    public boolean isPushUpdateSubscriptionsOnStart() {
        return getBoolean("PUSH_UPDATE_SUBSCRIPTIONS_ON_START", false);
    }

    public boolean isPushEnableHci() {
        return getBoolean("PUSH_ENABLE_HCI", false);
    }

    /** Whether a subscription list also loads the cbundle data as fallback. */
    public boolean isPushFallbackEnabled() {
        return getBoolean("PUSH_ENABLE_FALLBACK", false);
    }

    /**
     * Exact, case-sensitive match: "OFFLINE" gives OFFLINE and "HYBRID" gives HYBRID, while
     * anything else, including the default and "offline" in lower case, gives ONLINE.
     */
    public ConnectionMode getSearchMethod() {
        String string = getString("SEARCH_METHOD", "ONLINE");
        // 65535 is a sentinel that matches none of the cases below, so an unrecognised string
        // falls through to the last return.
        char c = 65535;
        int hashCode = string.hashCode();
        // The hash comparison only preselects a candidate; equals then confirms it, so a different
        // string that happens to share the hash still fails to match.
        if (hashCode != -830629437) {
            if (hashCode == 2145539580 && string.equals("HYBRID")) {
                c = 1;
            }
        } else if (string.equals("OFFLINE")) {
            c = 0;
        }
        if (c != 0) {
            return c != 1 ? ConnectionMode.ONLINE : ConnectionMode.HYBRID;
        }
        return ConnectionMode.OFFLINE;
    }

    public boolean isButtonRefreshEnabled() {
        // The empty default matches neither literal, so button refresh is off unless REFRESH_MODE
        // is set.
        String string = getString("REFRESH_MODE", "");
        char c = 65535;
        int hashCode = string.hashCode();
        if (hashCode != 573071224) {
            if (hashCode == 1576943261 && string.equals("BUTTON_REFRESH_ONLY")) {
                c = 1;
            }
        } else if (string.equals("HYBRID_REFRESH")) {
            c = 0;
        }
        // True for HYBRID_REFRESH or BUTTON_REFRESH_ONLY; PULL_TO_REFRESH_ONLY, like an empty
        // value, gives false.
        return c == 0 || c == 1;
    }

    public boolean isPullToRefreshEnabled() {
        String string = getString("REFRESH_MODE", "");
        char c = 65535;
        int hashCode = string.hashCode();
        if (hashCode != -365821958) {
            if (hashCode == 573071224 && string.equals("HYBRID_REFRESH")) {
                c = 0;
            }
        } else if (string.equals("PULL_TO_REFRESH_ONLY")) {
            c = 1;
        }
        // True for HYBRID_REFRESH or PULL_TO_REFRESH_ONLY, so HYBRID_REFRESH is the single value
        // that enables both refresh styles at once.
        return c == 0 || c == 1;
    }

    public InputTrigger getSearchTrigger() {
        return parseSearchTrigger(getString("SEARCH_TRIGGER", "MANUAL_ONLY"));
    }

    /**
     * Also usable on strings that do not come from the config: "LOCATION_INPUT" and "ANY_INPUT"
     * map to their constants, and any other text maps to MANUAL_ONLY.
     */
    public InputTrigger parseSearchTrigger(String str) {
        char c = 65535;
        int hashCode = str.hashCode();
        if (hashCode != -1134823776) {
            if (hashCode == 1447835511 && str.equals("ANY_INPUT")) {
                c = 1;
            }
        } else if (str.equals("LOCATION_INPUT")) {
            c = 0;
        }
        if (c != 0) {
            return c != 1 ? InputTrigger.MANUAL_ONLY : InputTrigger.ANY_INPUT;
        }
        return InputTrigger.LOCATION_INPUT;
    }

    public boolean isUseUpLikeBack() {
        return getBoolean("USE_UP_LIKE_BACK", false);
    }

    public boolean isHciEnabled() {
        return getBoolean("HCI_ENABLED", false);
    }

    public boolean isAnabShowDepArrTabs() {
        return getBoolean("ANAB_SHOW_DEP_ARR_TABS", true);
    }

    public boolean hasServerConfig() {
        // True when either a non-empty BASE_QUERYP2W is present or the server URL check passes,
        // and that check also passes when HCI is enabled.
        return hasQueryP2w() || hasTalnolorServerUrl();
    }

    public boolean hasQueryP2w() {
        return !"".equals(getString("BASE_QUERYP2W", ""));
    }

    public boolean hasTalnolorServerUrl() {
        return getFlag("URL_TALNOLOR_SERVER") || isHciEnabled();
    }

    public boolean isOfflineDataUsable() {
        // Requires both the config switch and a loaded OfflinePlanKernel, so the result can change
        // at runtime once the kernel finishes loading.
        return isOfflineDataUsed() && OfflinePlanKernel.isKernelLoaded();
    }

    public boolean isOfflineSearchUsable() {
        // Unlike isOfflineDataUsable, the stations-only setting is enough here, even when the
        // search method is ONLINE.
        return (isOfflineDataUsed() || isOfflineStationsOnly()) && OfflinePlanKernel.isKernelLoaded();
    }

    public boolean isBicycleCarriageOption() {
        return getBoolean("REQ_OPTIONS_SHOW_BICYCLE_CARRIAGE", false);
    }

    public boolean isWheelchairOptionEnabled() {
        // Both getFlag and getBoolean must agree on the same key; a value that getFlag rejects
        // disables the option whatever getBoolean would return.
        return getFlag("USE_WHEELCHAIR_OPTION") && getBoolean("USE_WHEELCHAIR_OPTION", false);
    }

    public boolean hasRatingReminderStarts() {
        // When getFlag reports false the method returns false immediately, without parsing
        // anything.
        if (!getFlag("SHOW_RATING_REMINDER_STARTS")) {
            return false;
        }
        String stringOrNull = getStringOrNull("SHOW_RATING_REMINDER_STARTS");
        try {
            // Only a positive integer counts: "3" gives true, while "0", "-2", "abc" or a null
            // value give false, since any parse exception is caught.
            return Integer.parseInt(stringOrNull) > 0;
        } catch (Exception e) {
            return false;
        }
    }

    public int getRatingReminderStarts() {
        if (!getFlag("SHOW_RATING_REMINDER_STARTS")) {
            return 0;
        }
        String stringOrNull = getStringOrNull("SHOW_RATING_REMINDER_STARTS");
        try {
            // Returns the raw parsed number, so negative values pass through here even though
            // hasRatingReminderStarts treats them as absent.
            return Integer.parseInt(stringOrNull);
        } catch (Exception e) {
            return 0;
        }
    }

    public int getRatingReminderDaysLater() {
        if (!getFlag("SHOW_RATING_REMINDER_DAYS_LATER")) {
            return 0;
        }
        String stringOrNull = getStringOrNull("SHOW_RATING_REMINDER_DAYS_LATER");
        try {
            // Non-numeric or missing text yields 0, the same result as when the flag check fails.
            return Integer.parseInt(stringOrNull);
        } catch (Exception e) {
            return 0;
        }
    }

    public boolean isHideStopsWithNoTimes() {
        return getBoolean("HIDE_STOPS_WITH_NO_TIMES", false);
    }

    public boolean isOverviewShowFirstTrainTimes() {
        return getBoolean("OVERVIEW_SHOW_FIRST_TRAIN_TIMES", false);
    }

    public boolean isSpeechSearchEnabled() {
        return getBoolean("ENABLE_SPEECH_SEARCH", true);
    }

    public boolean isRouteDiagramBarStyle() {
        return getBoolean("ROUTE_DIAGRAM_BAR_STYLE", false);
    }

    public boolean isOverviewBulletStyleWithSignets() {
        return getBoolean("OVERVIEW_BULLET_STYLE_WITH_SIGNETS", false);
    }

    public boolean isOverviewBulletStyleSignetsTransparent() {
        return getBoolean("OVERVIEW_BULLET_STYLE_SIGNETS_TRANSPARENT", false);
    }

    public boolean isPushEnabledForFlags(int i) {
        // Bitmask test: with ENABLE_PUSH = 6, flag 4 gives 6 & 4 = 4, which is true, and flag 1
        // gives 0, which is false; the default of 0 disables every flag.
        return (i & getInt("ENABLE_PUSH", 0)) != 0;
    }

    public boolean isLinePushEnabled() {
        return getBoolean("ENABLE_LINE_PUSH", false);
    }

    public boolean isDetailsRemindersEnabled() {
        return getBoolean("DETAILS_REMINDERS_ENABLED", false);
    }

    public boolean isJourneyPushEnabledFor(FilterScope filterScope) {
        int i = getInt("JOURNEY_PUSH_MODE", 0);
        // Needs push bit 4 and a matching mode, where mode 1 applies only to NORMAL and mode 2
        // only to ALL; for example, mode 2 with NORMAL gives false, and the default of 0 gives
        // false for every scope.
        return isPushEnabledForFlags(4) && ((i == 1 && filterScope == FilterScope.NORMAL) || (i == 2 && filterScope == FilterScope.ALL));
    }

    public boolean isPushShowEmptyGroups() {
        return getBoolean("PUSH_SHOW_EMPTY_GROUPS", true);
    }

    public DialogButton getConsectionSubscriptionInfo() {
        String string = getString("PUSH_CONSECTION_SUBSCRIPTION_INFO_TEXT", "");
        // Only the exact text "POSITIVE" selects POSITIVE; the empty default and any other value
        // select NEGATIVE.
        return string.equals("POSITIVE") ? DialogButton.POSITIVE : DialogButton.NEGATIVE;
    }

    public boolean isGisAvailable() {
        return getBoolean("GIS_AVAIL", true);
    }

    public boolean isBringMeHomeAvailable() {
        // Take-me-there, when enabled, excludes this feature even if BRING_ME_HOME_AVAIL and the
        // GIS and server checks all pass.
        return !isTakeMeThereEnabled() && hasServerConfig() && isGisAvailable() && getBoolean("BRING_ME_HOME_AVAIL", true);
    }

    public boolean isDisplayNoRtHint() {
        return getBoolean("DISPLAY_NO_RT_HINT", false);
    }

    public ColorMode getPerlMode() {
        // Reads PERL_MODE for each comparison; an absent value (null) or unknown text falls
        // through to SINGLECOLOR, the same result as an explicit "SINGLECOLOR".
        return "SINGLECOLOR".equals(getStringOrNull("PERL_MODE")) ? ColorMode.SINGLECOLOR : "MULTICOLORSEPARATE".equals(getStringOrNull("PERL_MODE")) ? ColorMode.MULTICOLOR_SEPARATE : "MULTICOLORSEPARATEWALKDOTS".equals(getStringOrNull("PERL_MODE")) ? ColorMode.MULTICOLOR_SEPARATE_WALKDOTS : ColorMode.SINGLECOLOR;
    }

    public ColorMode getPerlModeHorizontal() {
        // The horizontal variant recognises only two values, so "MULTICOLORSEPARATEWALKDOTS" here
        // gives SINGLECOLOR.
        return "SINGLECOLOR".equals(getStringOrNull("PERL_MODE_HORIZONTAL")) ? ColorMode.SINGLECOLOR : "MULTICOLORSEPARATE".equals(getStringOrNull("PERL_MODE_HORIZONTAL")) ? ColorMode.MULTICOLOR_SEPARATE : ColorMode.SINGLECOLOR;
    }

    public boolean isUseMapFlyout() {
        return getBoolean("USE_MAP_FLYOUT", false);
    }

    public boolean isUseRealGraph() {
        return getBoolean("USE_REALGRAPH", false);
    }

    public boolean isSettingsInMenu() {
        return !getBoolean("REMOVE_SETTINGS_FROM_MENU", false);
    }

    public boolean isInfoInMenu() {
        return !getBoolean("REMOVE_INFO_FROM_MENU", false);
    }

    public boolean isTutorialInMenu() {
        // Because the removal key defaults to true, the tutorial shows in the menu only when
        // TUTORIAL_ENABLED is true and REMOVE_TUTORIAL_FROM_MENU is explicitly false.
        return getBoolean("TUTORIAL_ENABLED", false) && !getBoolean("REMOVE_TUTORIAL_FROM_MENU", true);
    }

    public boolean isAskForContacts() {
        return getBoolean("ASK_FOR_CONTACTS", false);
    }

    public boolean isGroupedDepartures() {
        return getBoolean("GROUPED_DEPARTURES", false);
    }

    public boolean isStationTableCountdownSwitch() {
        return getBoolean("STATIONTABLE_COUNTDOWN_SWITCH", true);
    }

    public boolean isGroupedDeparturesByDefault() {
        return getBoolean("GROUPED_DEPARTURES_BY_DEFAULT", false);
    }

    public boolean isCountdownOnByDefault() {
        return getBoolean("COUNTDOWN_ON_BY_DEFAULT", false);
    }

    public boolean isPerlEnableRecoloring() {
        return getBoolean("PERL_ENABLE_RECOLORING", false);
    }

    public boolean isUseMileDistance() {
        return getBoolean("USE_MILE_DISTANCE", true);
    }

    /**
     * RESET_TIME_OFFSET = -1, the default, disables the check. With minutes = 600 and an offset of
     * 30, this returns true once the current minutes exceed 630.
     */
    public boolean isResetTimeOffsetExpired(int minutes) {
        int offset = getInt("RESET_TIME_OFFSET", -1);
        return offset != -1 && minutes + offset < new TalnolorDateTime().getMinutes();
    }

    public boolean isDetailsNewPushActivation() {
        return getBoolean("DETAILS_NEW_PUSH_ACTIVATION", false);
    }

    public boolean isEnablePushListOpensDetails() {
        return getBoolean("ENABLE_PUSH_LIST_OPENS_DETAILS", false);
    }

    public boolean isEnablePushListIntervalOpensOverview() {
        return getBoolean("ENABLE_PUSH_LIST_INTERVALL_OPENS_OVERVIEW", true);
    }

    public boolean isDbMtFeatured() {
        return getBoolean("DB_MT_FEATURED", false);
    }

    public boolean isUseMaps() {
        return getBoolean("USE_MAPS", true);
    }

    public String getQuitConfirmMode() {
        return getString("QUIT_CONFIRM_MODE", "back");
    }

    public boolean isPushlineUseFilter() {
        return getBoolean("PUSHLINE_USE_FILTER", false);
    }

    public boolean isShowOnlyStationsInConnDetailsHeader() {
        return getBoolean("SHOW_ONLY_STATIONS_IN_CONNDETAILS_HEADER", false);
    }

    public boolean isShowTransferDurationInConnDetails() {
        return getBoolean("SHOW_TRANSFER_DURATION_IN_CONNDETAILS", false);
    }

    public boolean isDisplayCancellationTextInSection() {
        return getBoolean("DISPLAY_CANCELLATION_TEXT_IN_SECTION", false);
    }

    public BackgroundMode getNavigationMode() {
        // When ContextUtils.trackingFlag is set, OFF is returned without reading NAVIGATION_MODE,
        // so an invalid value cannot throw in that case.
        if (ContextUtils.trackingFlag) {
            return BackgroundMode.OFF;
        }
        String string = getString("NAVIGATION_MODE", "OFF");
        char c = 65535;
        int hashCode = string.hashCode();
        if (hashCode != -847101650) {
            if (hashCode == 78159 && string.equals("OFF")) {
                c = 0;
            }
        } else if (string.equals("BACKGROUND")) {
            c = 1;
        }
        if (c == 0) {
            return BackgroundMode.OFF;
        }
        if (c == 1) {
            return BackgroundMode.BACKGROUND;
        }
        // Any value other than "OFF" or "BACKGROUND", including lower case, throws instead of
        // falling back, so callers such as isNavigationBackground propagate the exception.
        throw new RuntimeException("Illegal config value for NAVIGATION_ENABLED: " + getString("NAVIGATION_MODE", null));
    }

    public boolean isNavigationBackground() {
        return getNavigationMode() == BackgroundMode.BACKGROUND;
    }

    public boolean isRequestValidationOnlineStateCheck() {
        return getBoolean("REQUEST_VALIDATION_ONLINE_STATE_CHECK", false);
    }

    public boolean isRefreshDetailScreenEnabled() {
        // HYBRID still counts as not offline here, so detail refresh works in both ONLINE and
        // HYBRID modes.
        return getBoolean("REFRESH_DETAIL_SCREEN_ENABLED", false) && getSearchMethod() != ConnectionMode.OFFLINE;
    }

    public boolean isNotOfflineMode() {
        return getSearchMethod() != ConnectionMode.OFFLINE;
    }

    public boolean isDisplayDeviationSectionFromAttributes() {
        return getBoolean("DISPLAY_DEVIATION_SECTION_FROM_ATTRIBUTES", false);
    }

    public boolean isDetailsSwipeHeader() {
        return getBoolean("DETAILS_SWIPE_HEADER", false);
    }

    public boolean isDetailsSwipeHeaderScroll() {
        return getBoolean("DETAILS_SWIPE_HEADER_SCROLL", false);
    }

    public boolean isConnEnableKnownRoutes() {
        return getBoolean("CONN_ENABLE_KNOWN_ROUTES", false);
    }

    public boolean hasHciIndoorServerUrl() {
        return getFlag("URL_HCI_SERVER_INDOOR");
    }

    public boolean isDetailsDestinationWeather() {
        return getBoolean("DETAILS_DESTINATION_WEATHER", false);
    }

    public boolean isExportLocations() {
        return getBoolean("EXPORT_LOCATIONS", false);
    }

    public boolean isEnablePassengerFeedback() {
        return getBoolean("ENABLE_PASSENGER_FEEDBACK", false);
    }

    public boolean isConnectionFullIconTag() {
        return getBoolean("ENABLE_CONNECTION_FULL_ICON_TAG", false);
    }

    public boolean isDisableStationTableRequestOptions() {
        return getBoolean("DISABLE_STATIONTABLE_REQUEST_OPTIONS", false);
    }

    public boolean isConnOptionsUseMaxChanges() {
        return getBoolean("CONN_OPTIONS_USE_MAX_CHANGES", false);
    }

    public boolean isConnOptionsEnableMaxWalkLength() {
        return getBoolean("CONN_OPTIONS_ENABLE_MAX_WALK_LENGTH", false);
    }

    public boolean isConnOptionsEnableMaxBikeLength() {
        return getBoolean("CONN_OPTIONS_ENABLE_MAX_BIKE_LENGTH", false);
    }

    public boolean isReqUseBikeWhenBikeCarriage() {
        return getBoolean("REQ_USE_BIKE_WHEN_BIKE_CARRIAGE", false);
    }

    public boolean isRequestOptionsEnableBoldDescription() {
        return getBoolean("REQUEST_OPTIONS_ENABLE_BOLD_DESCRIPTION", false);
    }

    /** Whether the options summary lists the vias before the other options. */
    public boolean showViasFirst() {
        return getBoolean("REQUEST_OPTIONS_SHOW_VIAS_FIRST", false);
    }

    public boolean isDisableConnectionWalkInfos() {
        return getBoolean("DISABLE_CONNECTION_WALK_INFOS", false);
    }

    public boolean isExportArrivalEnabled() {
        return getBoolean("EXPORT_ARRIVAL_ENABLED", false);
    }

    public boolean isNewsInMenu() {
        return getBoolean("NEWS_IN_MENU", false);
    }

    public boolean isEmergencyInMenu() {
        return getBoolean("EMERGENCY_IN_MENU", false);
    }

    public boolean isRequestShowOptionDescription() {
        return getBoolean("REQUEST_SHOW_OPTION_DESCRIPTION", false);
    }

    public boolean isAnabOptDirectionOnly() {
        return getBoolean("ANAB_OPT_DIRECTION_ONLY", false);
    }

    public boolean isRequestOptionButtonAsIcon() {
        return getBoolean("REQUEST_OPTION_BUTTON_AS_ICON", true);
    }

    public boolean isRequestOptionButtonAsToggle() {
        return getBoolean("REQUEST_OPTION_BUTTON_AS_TOGGLE", true);
    }

    public boolean isEnableRequestOptionsReset() {
        return getBoolean("ENABLE_REQUEST_OPTIONS_RESET", true);
    }

    public boolean isJourneyDetailsScrollToStop() {
        return getBoolean("JOURNEY_DETAILS_SCROLL_TO_STOP", true);
    }

    public boolean isTakeMeThereEnabled() {
        return getBoolean("TAKEMETHERE_ENABLED", false);
    }

    public OverlayPosition getTakeMeThereBarPosition() {
        String string = getString("TAKEMETHERE_BAR_POSITION", "INVISIBLE");
        char c = 65535;
        int hashCode = string.hashCode();
        if (hashCode != 62073725) {
            if (hashCode == 80890552 && string.equals("UNDER")) {
                c = 1;
            }
        } else if (string.equals("ABOVE")) {
            c = 0;
        }
        // Nested ternary: "ABOVE" gives ABOVE, "UNDER" gives UNDER, and everything else, including
        // the default, gives INVISIBLE.
        return c != 0 ? c != 1 ? OverlayPosition.INVISIBLE : OverlayPosition.UNDER : OverlayPosition.ABOVE;
    }

    public LabelPosition getConnectionRequestDropDown() {
        String string = getString("CONNECTION_REQUEST_DROP_DOWN", "DISABLE");
        char c = 65535;
        int hashCode = string.hashCode();
        if (hashCode != 62073725) {
            if (hashCode == 80890552 && string.equals("UNDER")) {
                c = 1;
            }
        } else if (string.equals("ABOVE")) {
            c = 0;
        }
        // Same literals as the take-me-there bar, mapped to LabelPosition; the fallback is
        // DISABLE.
        return c != 0 ? c != 1 ? LabelPosition.DISABLE : LabelPosition.UNDER : LabelPosition.ABOVE;
    }

    public LoadingIndicator getDragAndDropTmtStyle() {
        String string = getString("DRAG_AND_DROP_TMT_STYLE", "BAR");
        char c = 65535;
        int hashCode = string.hashCode();
        if (hashCode != 65523) {
            if (hashCode != 2193567) {
                if (hashCode == 2336926 && string.equals("LIST")) {
                    c = 1;
                }
            } else if (string.equals("GONE")) {
                c = 0;
            }
        } else if (string.equals("BAR")) {
            // BAR gets its own case value 2, but the return below treats every value other than 0
            // and 1 alike, so it ends up as BAR together with unknown strings.
            c = 2;
        }
        // "GONE" gives GONE, "LIST" gives LIST, and anything else gives BAR.
        return c != 0 ? c != 1 ? LoadingIndicator.BAR : LoadingIndicator.LIST : LoadingIndicator.GONE;
    }

    public boolean isEnableInputInActionbar() {
        return getBoolean("ENABLE_INPUT_IN_ACTIONBAR", true);
    }

    public GroupingMode getConnectionGroupMode() {
        String string = getString("CONNECTION_GROUP_MODE", "");
        char c = 65535;
        int hashCode = string.hashCode();
        if (hashCode != 1115750567) {
            if (hashCode == 1496173951 && string.equals("EXPANDABLE_GROUPS")) {
                c = 0;
            }
        } else if (string.equals("TABBED_GROUPS")) {
            c = 1;
        }
        // With the empty default this yields UNGROUPED; only the exact "EXPANDABLE_GROUPS" or
        // "TABBED_GROUPS" selects grouping.
        return c != 0 ? c != 1 ? GroupingMode.UNGROUPED : GroupingMode.TABBED_GROUPS : GroupingMode.EXPANDABLE_GROUPS;
    }

    /**
     * Each concrete configuration supplies its own group setup; nothing in this class builds one.
     */
    public abstract ConnectionGroupConfigurations getConnectionGroupConfigurations();

    public boolean isUseServerConnectionGroups() {
        return getBoolean("USE_SERVER_CONNECTION_GROUPS", false);
    }

    public boolean isHomescreenShortcutSupported(Context context) {
        // The platform capability check runs first, so the config key matters only on devices and
        // launchers that can pin shortcuts.
        return ShortcutManagerCompat.isRequestPinShortcutSupported(context) && getBoolean("HOMESCREEN_SHORTCUT", false);
    }

    public boolean isFirstAndLastJourney() {
        return getBoolean("FIRST_AND_LAST_JOURNEY", false);
    }

    public boolean isTutorialPictureOnly() {
        return getBoolean("TUTORIAL_PICTURE_ONLY", false);
    }

    public boolean isUseTagsOnMessages() {
        return getBoolean("USE_TAGS_ON_MESSAGES", false);
    }

    public boolean isEnableConsectionSubscription() {
        return getBoolean("ENABLE_CONSECTION_SUBSCRIPTION", false);
    }

    public SearchFillMode getOnHistoryItemSelected() {
        String string = getString("ON_HISTORY_ITEM_SELECTED", "SEARCH_KEEP_TIME");
        char c = 65535;
        int hashCode = string.hashCode();
        if (hashCode != -1853007448) {
            if (hashCode == 2157955 && string.equals("FILL")) {
                c = 1;
            }
        } else if (string.equals("SEARCH")) {
            c = 0;
        }
        // "SEARCH" gives SEARCH, "FILL" gives FILL, and anything else gives the default
        // SEARCH_KEEP_TIME.
        return c != 0 ? c != 1 ? SearchFillMode.SEARCH_KEEP_TIME : SearchFillMode.FILL : SearchFillMode.SEARCH;
    }

    public boolean hasHistorySyncAppUpdateId() {
        // The default of 0, as well as any negative value, counts as no ID, matching what
        // getHistorySyncAppUpdateId returns in that case.
        return getInt("HISTORY_SYNC_APP_UPDATE_ID", 0) > 0;
    }

    public int getHistorySyncAppUpdateId() {
        return getInt("HISTORY_SYNC_APP_UPDATE_ID", 0);
    }

    public boolean isConnOptionsEnableMultimodalPages() {
        return getBoolean("CONN_OPTIONS_ENABLE_MULTIMODAL_PAGES", false);
    }

    public boolean isConnOptionsEnableLineFilter() {
        return getBoolean("CONN_OPTIONS_ENABLE_LINE_FILTER", false);
    }

    public boolean isDepartureStationTab() {
        return hasStationTableTab("DEPARTURE");
    }

    public boolean isArrivalStationTab() {
        return hasStationTableTab("ARRIVAL");
    }

    public boolean isInfoStationTab() {
        return hasStationTableTab("INFO");
    }

    private boolean hasStationTableTab(String str) {
        String tabs = getStringOrNull("STATION_TABLE_TABS");
        // Matches by substring, not by list element, so "DEPARTURE,ARRIVAL" enables the departure
        // and arrival tabs whatever separator is used; an absent key enables none.
        return tabs != null && tabs.contains(str);
    }

    public boolean is24HoursTime() {
        // The setting is stored inverted, so the 24-hour format applies unless 12_HOURS_TIME is
        // true.
        return !getBoolean("12_HOURS_TIME", false);
    }

    public RealtimeDisplayMode getDelayedTimeFormat() {
        String string = getString("DELAYED_TIME_FORMAT", "SCHEDULED_DELAY");
        char c = 65535;
        int hashCode = string.hashCode();
        if (hashCode != -1554347504) {
            if (hashCode == 1931406970 && string.equals("REAL_ICON")) {
                c = 1;
            }
        } else if (string.equals("SCHEDULED_REAL")) {
            c = 0;
        }
        // "SCHEDULED_REAL" and "REAL_ICON" map to their own modes, and any other value gives
        // SCHEDULED_DELAY.
        return c != 0 ? c != 1 ? RealtimeDisplayMode.SCHEDULED_DELAY : RealtimeDisplayMode.REAL_ICON : RealtimeDisplayMode.SCHEDULED_REAL;
    }

    public boolean isPushFlagTwoEnabled() {
        return isPushEnabledForFlags(2);
    }

    public boolean isPushHideSingleOptions() {
        return getBoolean("PUSH_HIDE_SINGLE_PUSH_OPTIONS", false);
    }

    public boolean isPushHideSingleMessages() {
        return getBoolean("PUSH_HIDE_SINGLE_PUSH_MESSAGES", false);
    }

    public boolean isPushHideGlobalPause() {
        return getBoolean("PUSH_HIDE_GLOBAL_PUSH_PAUSE", true);
    }

    public boolean isPushIntervalOverviewShowButtons() {
        return getBoolean("PUSH_INTERVAL_OVERVIEW_SHOW_BUTTONS", false);
    }

    public boolean isLineStatusForStops() {
        return getBoolean("LINE_STATUS_FOR_STOPS", false);
    }

    public boolean isPushShowIntervalButtonInOverview() {
        // Needs push bit 2 in ENABLE_PUSH as well as the specific button key, so setting the key
        // alone has no effect.
        return isPushFlagTwoEnabled() && getBoolean("PUSH_SHOW_INTERVAL_BUTTON_IN_OVERVIEW", false);
    }

    public boolean isPushNoFlagsOptionHidden() {
        // Inverted: the option is hidden only when PUSH_ACTIVATE_NO_FLAGS is explicitly false.
        return !getBoolean("PUSH_ACTIVATE_NO_FLAGS", true);
    }

    public boolean isPushNoChannelsOptionHidden() {
        return !getBoolean("PUSH_ACTIVATE_NO_CHANNELS", true);
    }

    public boolean isPushChannelManagementEnabled() {
        return getBoolean("PUSH_ENABLE_CHANNEL_MANAGEMENT", false);
    }

    public boolean isHomeScreenEditable() {
        return getBoolean("HOME_SCREEN_EDITABLE", true);
    }

    public boolean isHomeScreenEditorOpenViaAction() {
        return getBoolean("HOME_SCREEN_EDITOR_OPEN_VIA_ACTION", true);
    }

    public boolean isPreventStationTableCall() {
        return getBoolean("PREVENT_STATIONTABLE_CALL", false);
    }

    public boolean isPreventTripSearchCall() {
        return getBoolean("PREVENT_TRIPSEARCH_CALL", false);
    }

    public boolean isSslPinningEnabled() {
        return getBoolean("SSL_PINNING_ENABLED", false);
    }

    public TalnolorDataTypes.ConnectionSortMode[] getConnectionSortModes() {
        // A new array is built on each call, so a caller that reorders or changes its copy leaves
        // other callers unaffected; the order is fixed as TIME, PRICE, DURATION.
        return new TalnolorDataTypes.ConnectionSortMode[]{TalnolorDataTypes.ConnectionSortMode.TIME, TalnolorDataTypes.ConnectionSortMode.PRICE, TalnolorDataTypes.ConnectionSortMode.DURATION};
    }

    @Nullable
    public TypedValue3 getPushCustomer() {
        // Reads through the static instance, meaning the most recently constructed config, rather
        // than through this object.
        String stringOrNull = getMainConfig().getStringOrNull("PUSH_CUSTOMER_TYPE");
        // A missing or empty customer type gives null, so callers must handle the absence of a
        // customer parameter.
        if (!TextUtils.isEmpty(stringOrNull)) {
            return new TypedValue3(UrlMessageType.CUSTOMER_TYPE, stringOrNull);
        }
        return null;
    }

    public boolean isPlannerDisabled() {
        return getBoolean("PLANNER_DISABLED", false);
    }

    public boolean isCoordinateInputDisabled() {
        return getBoolean("COORDINATE_INPUT_DISABLED", false);
    }

    public boolean isWearFavoriteSyncEnabled() {
        return getBoolean("WEAR_FAVORITE_SYNC_ENABLED", false);
    }

    public boolean isExpiredReminderCleanupEnabled() {
        return getBoolean("REMINDER_REMOVE_EXPIRED", false);
    }

    public boolean isMultiStationTableEnabled() {
        return getBoolean("MULTI_STATIONTABLE_ENABLED", false);
    }

    public boolean isLocationReverseLookupUseHci() {
        return getBoolean("LOCATION_REVERSE_LOOKUP_USE_HCI", true);
    }

    public MainConfig$TariffListMode getDetailsTariffListMode() {
        // Falls back to UNGROUPED only when the stored text is not a constant name; a missing key
        // gives OFF.
        return parseTariffListMode("DETAILS_TARIFF_LIST_MODE", MainConfig$TariffListMode.UNGROUPED);
    }

    public MainConfig$TariffListMode getLocationInfoTariffListMode() {
        return parseTariffListMode("LOCATIONINFO_TARIFF_LIST_MODE", MainConfig$TariffListMode.UNGROUPED);
    }

    public MainConfig$TariffListMode getTariffScreenTariffListMode() {
        // The tariff screen uses GROUPED as its fallback for invalid text, unlike the two
        // UNGROUPED fallbacks above.
        return parseTariffListMode("TARIFFSCREEN_TARIFF_LIST_MODE", MainConfig$TariffListMode.GROUPED);
    }

    @NonNull
    private MainConfig$TariffListMode parseTariffListMode(String str, MainConfig$TariffListMode tariffListMode) {
        try {
            // A missing key reads as "OFF", which valueOf accepts, so the passed default never
            // applies to absent keys; the match is exact, so "grouped" in lower case throws.
            return MainConfig$TariffListMode.valueOf(getString(str, "OFF"));
        } catch (IllegalArgumentException e) {
            // An invalid value is logged with its key and the exception, then replaced by the
            // caller's default rather than propagated.
            Log.e("Config", "Illegal value for " + str, e);
            return tariffListMode;
        }
    }
}
