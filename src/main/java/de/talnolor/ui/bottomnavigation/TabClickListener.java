/*
 * Turns a click on a tab into a selection of its stored position, notifying listeners with
 * reselect detection rather than forced callbacks.
 */
package de.talnolor.ui.bottomnavigation;

import android.view.View;

class TabClickListener implements View.OnClickListener {
  final BottomNavigationBar bar;

  TabClickListener(BottomNavigationBar mBar) {
    this.bar = mBar;
  }

  @Override
  public void onClick(View v) {
    BottomNavigationTab tab = ((BottomNavigationTab) v);
    bar.applySelection(tab.getPosition(), true, false);
  }
}
