package de.talnolor.app.menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

import de.talnolor.app.AppConfig2;
import de.talnolor.ticketing.TicketChecker;
import de.talnolor.ticketing.TicketProvider;
import de.talnolor.ticketing.TicketingMode;
import de.talnolor.ticketing.TicketingManager;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.tracking.TrackingParam;
import de.talnolor.onboarding.TutorialDialog;
import de.talnolor.ui.login.LogoutProgressDialog;

/**
 * Turns a menu stack name into an action: an external link, the updater activity, the ticket shop,
 * a dialog, or a stack shown in TalnolorApp.
 */
public class MainNavigationHandler implements NavigationHandler {

    /**
     * Intent-Action which opens the given stack.
     *
     * @see #EXTRA_STACK
     */
    public static final String ACTION_SHOW_STACK = "ACTION_SHOW_STACK";
    /**
     * Extra name to add stack
     */
    public static final String EXTRA_STACK = "EXTRA_STACK";
    /**
     * Extra name to disable stack clearing.
     */
    public static final String EXTRA_DISABLE_STACK_RESET = "EXTRA_DISABLE_STACK_RESET";

    protected final Activity activity;

    public MainNavigationHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * Is called if a menu-entry is selected.
     *
     * If you want to override this, implement your steps before you call super.
     * @param context
     * @param stackName of the stack which should be opened.
     *
     * @return true if action was performed if the activity should be closed, false otherwise
     */
    @Override
    public boolean performNavigation(Context context, String stackName) {
        // A null name is neither tracked nor navigated. Every other name is tracked before
        // branching; names missing from the lookup switches pass a null event and page to
        // tracking.
        if (stackName == null) {
            return false;
        }

        final String menuEvent = getMenuEvent(stackName);
        TrackingManager.trackEvent(menuEvent);

        TrackingManager.trackEvent("menu-item-pressed", new TrackingParam("type", getTrackingPage(stackName)));

        // The external check runs first, so a "#EX#" prefix takes precedence over every named case
        // below. Its result is returned as is.
        if (isExternalActivity(stackName)) {
            return openExternal(stackName);
        } else if (stackName.equals("updatemanager")) {
            // Started by class name with NEW_TASK, which a non-activity context requires.
            Intent i = new Intent();
            i.setClassName(context.getPackageName(), "de.talnolor.updater.MainActivity");
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } else if (stackName.equals("ticket_shop")) {
            // The ticket shop returns true in every ticketing mode, even when no provider could be
            // created.
            if (TicketingManager.isMode(TicketingMode.LIB)) {
                TicketProvider ticketProvider = TicketingManager.create(TicketProvider.class, activity);
                if (ticketProvider != null) {
                    // TICKETS_SHOW_SCREEN defaults to 1 when it is not configured.
                    ticketProvider.handleResult(AppConfig2.getInstance3().getInt("TICKETS_SHOW_SCREEN", 1));
                }
            } else if (TicketingManager.isMode(TicketingMode.EOS)) {
                TicketChecker ticketChecker = TicketingManager.create(TicketChecker.class);
                if (ticketChecker != null) {
                    AppConfig2.getInstance3().getInt("TICKETS_SHOW_SCREEN", 1);
                }
            }
            return true;
        } else if (stackName.equals("tutorial")) {
            new TutorialDialog(context).show();
        } else if ("logout".equals(stackName)) {
            new LogoutProgressDialog(context).show();
        } else if (!isHandledInternally(stackName)) {
            // Any remaining name opens as a stack unless isHandledInternally claims it.
            showStack(stackName);
        }

        // Updater, tutorial, logout and stack navigation all return false here.
        return false;
    }

    /**
     * Shows the stack by the same path as a menu selection, but without tracking or special-name
     * handling.
     */
    public void performNavigationReset(String stackName) {
        showStack(stackName);
    }

    private void showStack(String stackName) {
        // CLEAR_TOP closes activities above an existing TalnolorApp in the task and delivers the
        // stack extras to it, and NO_ANIMATION suppresses the transition. The reset flag comes
        // from the overridable isStackResetDisabled.
        activity.startActivity(
                new Intent()
                        .setClassName(activity, "de.talnolor.main.TalnolorApp")
                        .setAction(ACTION_SHOW_STACK)
                        .putExtra(EXTRA_STACK, stackName)
                        .putExtra(EXTRA_DISABLE_STACK_RESET, isStackResetDisabled())
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION));
    }

    @Nullable
    private String getTrackingPage(String stackName) {
        // Names not listed, such as "updatemanager" and "logout", give a null page.
        if (stackName == null) {
            return null;
        }

        switch (stackName) {
            case "tutorial":
                return "tutorial";
            case "push":
                return "pushcenter";
            case "home":
                return "homescreen";
            case "info":
                return "info";
            case "tickets":
                return "tickets";
            case "ticket_shop":
                return "ticketshop";
            case "departure":
                return "stationboard";
            case "settings":
                return "settings";
            case "mobilitymap":
                return "mobilitymap";
            case "news":
                return "news";
            case "privacy":
                return "privacy";
            case "faq":
                return "faq";
            case "networkmaps":
                return "networkmaps";
            case "livemap":
                return "livemap";
            case "connection":
                return "tripplanner";
            case "ontime":
                return "ontime";
            case "events":
                return "events";
            case "construction":
                return "construction";
            case "trainsearch":
                return "trainsearch";
        }
        return null;
    }

    @Nullable
    private String getMenuEvent(String stackName) {
        // Unlike getTrackingPage, "events" is not listed here and yields null.
        if (stackName == null) {
            return null;
        }

        switch (stackName) {
            case "tutorial":
                return "menu-tutorial";
            case "push":
                return "menu-push-center";
            case "home":
                return "menu-home-screen";
            case "info":
                return "menu-info";
            case "tickets":
                return "menu-tickets";
            case "ticket_shop":
                return "menu-ticket-shop";
            case "departure":
                return "menu-stationboard-planner";
            case "settings":
                return "menu-settings";
            case "mobilitymap":
                return "menu-mobilitymap";
            case "news":
                return "menu-news";
            case "privacy":
                return "menu-privacy";
            case "faq":
                return "menu-faq";
            case "networkmaps":
                return "menu-networkmaps";
            case "livemap":
                return "menu-livemap";
            case "connection":
                return "menu-journey-planner";
            case "ontime":
                return "menu-ontime";
            case "construction":
                return "menu-construction";
            case "trainsearch":
                return "menu-train-search";
        }
        return null;
    }

    /**
     * Should be override if there should be an option for external links which should not be shown in a fragment
     *
     * @param stackName The stack name to check
     * @return true if it is an external link (and opening as stack should be aborted), false if not (and "normal" content)
     */
    public boolean isExternalActivity(String stackName) {
        // Names prefixed "#EX#" count as external. Overrides change which names bypass stack
        // handling.
        return stackName != null && stackName.startsWith("#EX#");
    }

    /**
     * Subclasses return true to send it as EXTRA_DISABLE_STACK_RESET.
     */
    protected boolean isStackResetDisabled() {
        return false;
    }

    /**
     * Opens an external activity for the given stack.
     *
     * @return true if something was opened, false if not
     */
    private boolean openExternal(String stackName) {
        return false;
    }

    /**
     * Handles custom menu items which need internal references.
     *
     * @return True if it as internal stack was "opened", false if not
     */
    private boolean isHandledInternally(String stackName) {
        return false;
    }

}
