/*
 * Hosts the navigation screen's map, a ViewPager of cards and a resume button, keeping the
 * selected page and the map view in step with a BaseNavigationManager. Every constructor inflates
 * the views and puts the default map content in place of a ViewStub; bindScreen must then supply
 * the map screen before startNavigation or setupPager runs, since both build the pager from it.
 * startNavigation binds a manager once, hooks up the button and a ContentNavigationListener, and
 * builds the pager. Package-visible fields such as connection, navigating and pagerAdapter are
 * shared with the listener, page-change, click and runnable helpers, which read and write them
 * directly.
 */
package de.talnolor.navigation.map;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.RelativeLayout;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.ActivityHost;
import de.talnolor.app.AppConfig;
import de.talnolor.app.BackgroundMode;
import de.talnolor.data.Connection2;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.JourneySection;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.maps.hint.MapConfig;
import de.talnolor.maps.livemap.MapModeChooser;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.maps.view.BasicMapContent;
import de.talnolor.maps.view2.MapOptions;
import de.talnolor.navigation.events.BaseNavigationManager;
import de.talnolor.ui.view.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * The content component of the navigate screen that holds the map, pager
 * and a resume button
 */
class NavigateMapContent extends BasicMapContent {
   /**
    * The default map content
    */
   private BasicMapContent defaultMapContent;

   /**
    * The resume button
    */
   private Button resumeButton;

   /**
    * The pager
    */
   ViewPager pager;
   NavigationPagerAdapter pagerAdapter;
   private PageChangeListener pageChangeListener;

   /**
    * Set from the app's navigation mode in initViews and cleared by setConnection; while false the
    * pager never follows the manager and the resume button stays hidden.
    */
   boolean navigating;
   Connection2 connection;
   ConnectionRequest connectionInfo;
   ActivityHost appState;

   @Nullable
   BaseNavigationManager navigationManager;

   @Nullable
   private ContentNavigationListener listener;
   private BasicMapScreen mapScreen;

   public NavigateMapContent(Context context) {
      super(context);
      initViews();
   }

   public NavigateMapContent(Context context, AttributeSet attrs) {
      super(context, attrs);
      initViews();
   }

   public NavigateMapContent(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      initViews();
   }

   public void startNavigation(ActivityHost appState, BaseNavigationManager navigationManager) {
      // Only the first manager is bound; later calls return at once.
      if (this.navigationManager != null) {
         return;
      }

      this.navigationManager = navigationManager;
      this.appState = appState;

      resumeButton.setOnClickListener(new ResumeClickListener(this, navigationManager));

      listener = new ContentNavigationListener(this, navigationManager);
      listener.register();

      updateResumeButton();

      // In background mode the route and request come from the manager rather than from
      // setConnection.
      if (navigating) {
         navigationManager.addEventListener(listener);
         connection = navigationManager.getRoute();
         connectionInfo = navigationManager.getRequest();
      }

      setupPager();
      updateCurrentPage();

      // Shows the map for the current section's page when the manager is on schedule and page 0,
      // the start card, otherwise; for example, section 2 maps to page 3.
      showRouteForPage(navigationManager.isOnSchedule() ?
         pagerAdapter.toFragmentPosition(navigationManager.getCurrentSectionIndex()) : 0);
   }

   /**
    * Set the connection to be shown
    */
   public void setConnection(@NonNull Connection2 connection) {
      this.connection = connection;
      // A connection given here has no request and is only displayed, so navigating is cleared and
      // the pager stops following the manager.
      connectionInfo = null;
      navigating = false;

      if (pagerAdapter != null) {
         pagerAdapter.setConnection(connection);
         // Jumps back to the start card, with animation, only if the adapter has pages.
         if (pagerAdapter.getCount() > 0) {
            pager.setCurrentItem(0, true);
         }
      }
   }

   /**
    * @return The connection currently shown in the screen
    */
   public Connection2 getConnection() {
      return connection;
   }

   // region inflation and initialization

   private void initViews() {
      updateBackgroundFlag();

      // Inflated with attach set to true, so the stub, button and pager become children of this
      // view and findViewById finds them.
      LayoutInflater.from(getContext()).inflate(R.layout.haf_view_navigate_map_content, this, true);
      addDefaultMapContent();

      resumeButton = findViewById(R.id.button_nav_resume);
      pager = findViewById(R.id.navigation_swipe);
   }

   private void updateBackgroundFlag() {
      // Check if the navigation runs in background mode
      navigating = AppConfig.getInstance().getNavigationMode() == BackgroundMode.BACKGROUND;
   }

   /**
    * Inflate and add the default map content (by replacing the ViewStub at R.id.stub_navigation_default_content).
    * Add additional bottom padding to separate it from the card area.
    */
   private void addDefaultMapContent() {
      ViewStub mapStub = findViewById(R.id.stub_navigation_default_content);
      // If the stub is missing or createMapContent returns null, defaultMapContent stays null and
      // getContentLayout returns null.
      if (mapStub != null) {
         // inflate map view and replace
         defaultMapContent =  BasicMapScreen.createMapContent(getContext());
         if (defaultMapContent != null) {
            Resources res = getContext().getResources();

            int leftAdditionalPadding = res.getDimensionPixelSize(R.dimen.haf_navigate_default_map_content_padding_left_additional);
            int topAdditionalPadding = res.getDimensionPixelSize(R.dimen.haf_navigate_default_map_content_padding_top_additional);
            int rightAdditionalPadding = res.getDimensionPixelSize(R.dimen.haf_navigate_default_map_content_padding_right_additional);
            // The bottom padding leaves room for the collapsed card and its page indicator plus an
            // extra gap; all paddings are added to the content's own.
            int bottomAdditionalPadding = res.getDimensionPixelSize(R.dimen.haf_navigate_card_collapsed_height_default)
               + res.getDimensionPixelSize(R.dimen.haf_navigate_card_indicator_height)
               + res.getDimensionPixelSize(R.dimen.haf_navigate_default_map_content_padding_bottom_additional);

            defaultMapContent.setPadding(defaultMapContent.getPaddingLeft() + leftAdditionalPadding, defaultMapContent.getPaddingTop() + topAdditionalPadding,
               defaultMapContent.getPaddingRight() + rightAdditionalPadding, defaultMapContent.getPaddingBottom() + bottomAdditionalPadding);

            ViewGroup parent = (ViewGroup) mapStub.getParent();
            // The map takes the stub's index, so it keeps the stub's place among its siblings.
            int stubIndex = parent.indexOfChild(mapStub);
            parent.removeView(mapStub);
            parent.addView(defaultMapContent, stubIndex);
         }
      }
   }

   @Override
   public void bindScreen(BasicMapScreen screen, MapModeChooser mapModeChooser, MapConfig mapConfig) {
      if (defaultMapContent != null) {
         defaultMapContent.bindScreen(screen, mapModeChooser, mapConfig);
      }
      // setupPager and showRouteForPage both need this screen.
      this.mapScreen = screen;
   }

   // endregion

   /**
    * Update the currently displayed page to match the section index.
    * Page 0 shows the StartCard.
    */
   final void updateCurrentPage() {
      // Nothing moves while not navigating, before the pager or manager exist, or while paused, so
      // a user who swiped away is not pulled back.
      if (!navigating || pagerAdapter == null || navigationManager == null || navigationManager.isPaused()) {
         return;
      }

      // Off schedule the start card is shown; otherwise the page is the section index plus one,
      // for example section 0 on page 1.
      int currentItem = navigationManager.isOnSchedule() ?
         pagerAdapter.toFragmentPosition(navigationManager.getCurrentSectionIndex()) :
         0;

      if (currentItem != pager.getCurrentItem()) {
         // ignore next event
         pageChangeListener.ignoreNextPageSelect();
         pager.setCurrentItem(currentItem);
      }
   }

   @Override
   public void onActivated() {
      super.onActivated();
      updateResumeButton();

      // Posting defers the pager rebuild and page update to a later pass of the UI thread's
      // message queue.
      post(new ContentRefresher(this));
   }

   final void setupPager() {
      // Each call creates a new adapter and replaces the page-change listener. Requires bindScreen
      // to have set mapScreen.
      pagerAdapter = new NavigationPagerAdapter(mapScreen.getChildFragmentManager(), navigationManager, mapScreen);
      pager.setAdapter(pagerAdapter);

      // The old listener is removed, so a single PageChangeListener reacts to selections.
      if (pageChangeListener != null) {
         pager.removeOnPageChangeListener(pageChangeListener);
      }
      pageChangeListener = new PageChangeListener(this);
      pager.addOnPageChangeListener(pageChangeListener);

      CirclePageIndicator indicator = findViewById(R.id.navigation_page_indicator);
      // The indicator is bound again because the pager's adapter has changed.
      indicator.setViewPager(pager, pager.getCurrentItem());

      // The new adapter has no connection and zero pages until one is passed here.
      if (connection != null) {
         pagerAdapter.setConnection(connection);
      }
   }

   @Override
   public void onDeactivated() {
      super.onDeactivated();
      // Once deactivated, the posted ResumeTripRunnable resumes a navigation that was paused, for
      // example by a swipe.
      post(new ResumeTripRunnable(this));
   }

   /**
    * Hidden unless navigating with a manager; otherwise it shows Start before the manager has
    * started, Stop while running, and Resume when started but not running. Each call enables the
    * button again, undoing disableResumeButton.
    */
   final void updateResumeButton() {
      if (navigating && navigationManager != null) {
         resumeButton.setVisibility(View.VISIBLE);
         resumeButton.setEnabled(true);

         if (navigationManager.isStarted()) {
            if (navigationManager.isRunning()) {
               resumeButton.setText(R.string.haf_navigate_stop);
               resumeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.haf_ic_navigate_stop, 0, 0, 0);
            }
            else {
               resumeButton.setText(R.string.haf_navigate_resume);
               resumeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.haf_ic_navigate_continue, 0, 0, 0);
            }
         }
         else {
            resumeButton.setText(R.string.haf_navigate_start);
            resumeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.haf_ic_navigate_start, 0, 0, 0);
         }
      }
      else {
         resumeButton.setVisibility(View.GONE);
      }
   }

   @Override
   protected void onAttachedToWindow() {
      super.onAttachedToWindow();
      // Registers again only after a screen is bound and startNavigation has created the listener;
      // onDetachedFromWindow removes it.
      if (mapScreen != null && listener != null) {
         listener.register();
      }
   }

   @Override
   protected void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      if (listener != null) {
         listener.unregister();
      }
   }

   @Override
   public RelativeLayout getContentLayout() {
      return defaultMapContent;
   }

   @Override
   public int getMapOverlayHeight() {
      return 0;
   }

   /**
    * Display the section with the given index in the map.
    * Index 0 shows the StartCard.
    *
    * @param pageIndex the index of the page to show
    */
   void showRouteForPage(int pageIndex) {
      // Clears any selected coordinate before the map moves.
      mapScreen.selectCoordinate((GeoPoint) null);

      // Page 0 centres the departure at zoom 16; page n shows section n-1, so page 3 shows section
      // 2.
      if (pageIndex == 0) {
         mapScreen.executeCommand(new MapOptions()
            .setInteractive(true)
            .setMinZoom(0)
            .setMaxZoom(0)
            .setZoom(16)
            .setPoints(new GeoPoint[]{connection.getDeparture().getLocation().toCoordinates()}));
      }
      else {
         JourneySection journeySection = connection.getSection(pageIndex - 1);

         List<GeoPoint> points = new ArrayList<>();
         // A section without a polyline falls back to a straight pair of departure and arrival
         // points.
         if (journeySection.getPolyline() == null) {
            points.add(journeySection.getDeparture().getLocation().toCoordinates());
            points.add(journeySection.getArrival().getLocation().toCoordinates());
         } else {
            points.addAll(journeySection.getPolyline().getPoints());
         }

         mapScreen.executeCommand(new MapOptions()
            .setInteractive(true)
            .setMinZoom(0)
            .setMaxZoom(0)
            .setPoints(points.toArray(new GeoPoint[points.size()])));
      }
   }

   final void disableResumeButton() {
      // Kept disabled while a start, resume or stop request is pending; updateResumeButton enables
      // it again.
      resumeButton.setEnabled(false);
   }
}
