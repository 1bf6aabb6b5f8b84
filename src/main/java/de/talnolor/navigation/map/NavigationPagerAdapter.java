/*
 * Supplies the cards of the navigation pager: page 0 is a start card and page n shows section n-1
 * of the connection. A ConnectionSet becomes a journey card, and a GisElement becomes a walk card
 * when it is the first or last section and a change card otherwise. Walk and change cards are also
 * given the next ConnectionSet after them, or null if none follows. Every setConnection rebuilds
 * all pages, since each item reports POSITION_NONE.
 */
package de.talnolor.navigation.map;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionSet;
import de.talnolor.data.GisElement;
import de.talnolor.data.JourneySection;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.navigation.cards.ChangeCard;
import de.talnolor.navigation.cards.JourneyCard;
import de.talnolor.navigation.cards.StartCard;
import de.talnolor.navigation.cards.WalkCard;
import de.talnolor.navigation.events.BaseNavigationManager;

import java.lang.ref.WeakReference;

/**
 * Adapter which provides pages to the navigation view pager
 */
class NavigationPagerAdapter extends FragmentStatePagerAdapter {
   private final BaseNavigationManager navigationManager;
   private Connection2 connection;
   /**
    * Held weakly, so the cards do not keep the map screen from being collected.
    */
   private WeakReference<BasicMapScreen> screenRef;

   NavigationPagerAdapter(FragmentManager fragmentManager, BaseNavigationManager navigationManager, BasicMapScreen screen) {
      super(fragmentManager);
      this.navigationManager = navigationManager;
      screenRef = new WeakReference<>(screen);
   }

   public void setConnection(Connection2 connection) {
      this.connection = connection;
      notifyDataSetChanged();
   }

   @Override
   public Fragment getItem(int position) {
      // With no connection getCount is 0, so the pager asks for no items.
      if (connection == null) {
         return null;
      }

      if (position == 0) {
         return new StartCard(navigationManager, connection);
      }

      int sectionIndex = position - 1;
      JourneySection section = connection.getSection(sectionIndex);
      // For example, with 4 legs section 3 is the last.
      boolean isLast = sectionIndex == connection.getLegCount() - 1;

      if (section instanceof ConnectionSet) {
         return new JourneyCard(navigationManager, (ConnectionSet) section, sectionIndex, isLast);
      }
      else if (section instanceof GisElement) {
         ConnectionSet nextSet = null;

         // Scans forward only; the first ConnectionSet found ends the search.
         for (int i = sectionIndex + 1; i < connection.getLegCount(); i++) {
            if (connection.getSection(i) instanceof ConnectionSet) {
               nextSet = (ConnectionSet) connection.getSection(i);
               break;
            }
         }

         // With 3 legs, a walk at section 0 or 2 gets a WalkCard and one at section 1 gets a
         // ChangeCard.
         if (sectionIndex == 0 || sectionIndex == connection.getLegCount() - 1) {
            return new WalkCard(navigationManager, (GisElement) section, sectionIndex, nextSet, isLast, screenRef);
         }
         else {
            return new ChangeCard(navigationManager, (GisElement) section, sectionIndex, nextSet, screenRef);
         }
      }

      // Sections of any other type get no card.
      return null;
   }

   @Override
   public int getCount() {
      // One page more than the legs, for the start card; 3 legs give 4 pages.
      return connection == null ? 0 : connection.getLegCount() + 1;
   }

   /**
    * Converts a section index (trip leg number) to the corresponding position in the pager.
    * This adds one to account for the start card.
    */
   int toFragmentPosition(int sectionIndex) {
      return sectionIndex + 1;
   }

   @Override
   public int getItemPosition(Object object) {
      return POSITION_NONE; // always refresh for changes
   }

   @Override
   public Parcelable saveState() {
      return null; // don't save state
   }
}
