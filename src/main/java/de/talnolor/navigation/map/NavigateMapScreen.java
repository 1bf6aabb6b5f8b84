/*
 * Builds the navigation map screen around a NavigateMapContent and wires it to the navigation
 * manager when the screen starts. The public two- and three-argument constructors differ in
 * showRouteOnMap: without a connection the route is later drawn from the manager on the map, and
 * with one the connection is handed to the content to display. onStart attaches a
 * NavigationManagerCallback, which draws the route when the flag is set and then calls
 * startNavigation on the content.
 */
package de.talnolor.navigation.map;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.data.Connection2;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.maps.view.BasicMapFooterView;
import de.talnolor.maps.view.BasicMapHeaderView;
import de.talnolor.navigation.NavigationManagerProvider;

public class NavigateMapScreen extends BasicMapScreen {
   boolean showRouteOnMap = false;
   private ConnectionDetailsAction navigationCallback;

   /**
    * Standard constructor for a NavigateMapScreen.
    */
   public NavigateMapScreen(AppHost host, TalnolorFragment mapHost) {
      // With no connection given, the route is taken from the navigation manager and drawn on the
      // map.
      this(host, mapHost, null, true);
   }

   /**
    * Constructor for a NavigateMapScreen.
    *
    * @param connection The route to be followed
    */
   public NavigateMapScreen(AppHost host, TalnolorFragment mapHost, Connection2 connection) {
      this(host, mapHost, connection, false);
   }

   public NavigateMapScreen(@Nullable String title, AppHost host, TalnolorFragment mapHost,
                            NavigateMapContent mapContent, BasicMapHeaderView headerView, BasicMapFooterView footerView) {
      super(title, host, mapHost, mapContent, headerView, footerView);
   }

   private NavigateMapScreen(AppHost host, TalnolorFragment mapHost, Connection2 connection, boolean showRouteOnMap) {
      // The flag is set after the BaseMapScreen constructor has run and before the connection
      // check below reads it.
      this(null, host, mapHost, new NavigateMapContent(host.getContext()), null, null);
      // The map itself is set up by BasicMapScreen's constructor; the flag is set before the
      // connection check below.
      this.showRouteOnMap = showRouteOnMap;

      navigationCallback = new ConnectionDetailsAction(this, talnolorContext, this, mapHost);
      setActionListener(navigationCallback);

      setTitle(getContext().getString(R.string.haf_details_navigate));

      // The content receives the connection only when the route is not drawn from the manager.
      if (connection != null && !showRouteOnMap) {
         ((NavigateMapContent) mapContent).setConnection(connection);
      }
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = super.onCreateView(inflater, container, savedInstanceState);

      ViewGroup.LayoutParams mapContentLayoutParams = mapContent.getLayoutParams();
      // Margins are zeroed so the content fills the screen.
      if (mapContentLayoutParams != null && mapContentLayoutParams instanceof ViewGroup.MarginLayoutParams) {
         ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) mapContentLayoutParams;
         margins.setMargins(0, 0, 0, 0);
      }

      mapContent.setTag(null);

      // adjust map's bottom padding
      Resources res = getContext().getResources();
      // The map's bottom padding is the collapsed card height plus its page indicator, the same
      // two heights that NavigateMapContent adds to its default map content.
      setMapPadding(0, 0, 0,
         res.getDimensionPixelSize(R.dimen.haf_navigate_card_collapsed_height_default)
            + res.getDimensionPixelSize(R.dimen.haf_navigate_card_indicator_height));

      return view;
   }

   @Override
   public void onStart() {
      super.onStart();

      navigationCallback.prepareActions();
      // Each start attaches a new callback, which starts navigation in the content once the
      // provider reports a manager.
      NavigationManagerProvider.attachNavigationListener(this, new NavigationManagerCallback(this));
   }

   public void setConnection(Connection2 connection) {
      ((NavigateMapContent) mapContent).setConnection(connection);
   }

   @Override
   public boolean allowsDismiss() {
      return false;
   }
}
