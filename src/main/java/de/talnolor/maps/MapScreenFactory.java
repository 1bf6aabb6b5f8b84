/*
 * Builds an expandable map screen in one of two modes, registers it as a child fragment of the
 * given fragment and wires it to the map view. createScreen runs buildScreen, then the child
 * registration, then the selection callback and then the layout listener. restoreScreen repeats
 * the layout listener for an existing screen and, in mode 1, the drag and gesture setup.
 * LayoutChangeListener reads the map view through the package-private field to move the view or
 * pad the screen.
 */
package de.talnolor.maps;

import android.view.View;

import de.talnolor.app.AppConfig2;
import de.talnolor.app.AppHost;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.maps.screen.ExpandableMapScreen;
import de.talnolor.ui.request.TripRequestHandler;
import de.talnolor.ui.request.TripResultHandler;
import de.talnolor.ui.animation.AnimatorProvider;
import de.talnolor.ui.planner.animation.EnterAnimationFactory;
import de.talnolor.ui.planner.animation.ExitAnimationFactory;
import de.talnolor.ui.planner.animation.MapSlideGestureListener;
import de.talnolor.utils.TouchGestureDetector;

public class MapScreenFactory {

    private TalnolorFragment screenManager;
    /**
     * Package-private so LayoutChangeListener can translate it and compare it with the view whose
     * layout changed.
     */
    View mapView;
    private AppHost config;
    private TripResultHandler listener;
    // 1: map with drag and gesture handling, 2: location picker
    private int mode = 0;
    /**
     * At most one listener is kept on mapView; attachLayoutListener removes the old one before
     * adding a new one.
     */
    private View.OnLayoutChangeListener layoutListener;

    public MapScreenFactory(TalnolorFragment screenManager, View mapView, AppHost config,
                            TripResultHandler listener, int mode) {
        this.screenManager = screenManager;
        this.mapView = mapView;
        this.config = config;
        this.listener = listener;
        this.mode = mode;
    }

    public ExpandableMapScreen createScreen() {

        ExpandableMapScreen screen = buildScreen();

        this.screenManager.addChildFragment(screen);

        attachListener(screen);
        attachLayoutListener(screen);

        return screen;
    }

    private ExpandableMapScreen buildScreen() {

        ExpandableMapScreen screen = null;

        // Modes other than 1 and 2 return null.
        switch (mode) {

            case 1:
                screen = new ExpandableMapScreen(config, screenManager);

                setupDragging(screen);
                setupGestureDetector(screen);

                break;

            case 2:

                // The picker's location search flag comes from the
                // MAP_BASED_PLANNER_LOCATION_SEARCH config entry, with true given as the default.
                screen = new ExpandableMapScreen(
                        "picker",
                        config,
                        screenManager,
                        false,
                        AppConfig2.getInstance().getBoolean("MAP_BASED_PLANNER_LOCATION_SEARCH", true));
                screen.setCloseOnFlyoutDismiss(true);

                break;
        }

        return screen;
    }

    private void attachListener(ExpandableMapScreen screen) {

        // Only a TripRequestHandler result handler gets a selection context; the callback
        // collapses the screen and keeps the location while the result is delivered.
        if (listener instanceof TripRequestHandler) {

            screen.setSelectionContext(
                    new PlannerLocationCallback(this, listener, screen),
                    100,
                    200,
                    300
            );
        }
    }

    public void setupDragging(ExpandableMapScreen screen) {
        // Picker screens in mode 2 get no drag animations; setupGestureDetector has the same
        // guard.
        if (mode == 2) {
            return;
        }

        screen.clearInput();

        screen.addOverlayPair(new ExitAnimationFactory(mapView, screen), new EnterAnimationFactory(mapView, screen));
    }

    public void setupGestureDetector(ExpandableMapScreen screen) {
        if (mode == 2) {
            return;
        }

        MapSlideGestureListener listener = new MapSlideGestureListener(mapView, screen);
        screen.clearGestureDetectors();
        screen.addGestureDetector(new TouchGestureDetector(screen.getContext(), listener));
    }

    public void setPanHandlers(ExpandableMapScreen screen, AnimatorProvider exit, AnimatorProvider enter) {
        screen.addOverlayPair(exit, enter);
    }

    public void attachLayoutListener(ExpandableMapScreen screen) {
        if (layoutListener != null) {
            mapView.removeOnLayoutChangeListener(layoutListener);
            layoutListener = null;
        }

        layoutListener = new LayoutChangeListener(this, screen);
        mapView.addOnLayoutChangeListener(layoutListener);
    }

    public void restoreScreen(ExpandableMapScreen screen) {

        attachLayoutListener(screen);

        // Only mode 1 screens need the drag and gesture setup again.
        if (mode == 1) {
            setupDragging(screen);
            setupGestureDetector(screen);
        }
    }
}
