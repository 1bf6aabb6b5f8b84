/*
 * Forwards item selections from a bottom sheet navigation view to the sheet's navigationListener,
 * closing the sheet first.
 */
package de.talnolor.app.menu;

import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.view.MenuItem;

class BottomSheetItemSelectedListener implements NavigationView.OnNavigationItemSelectedListener {

        final TalnolorBottomSheetMenu sheet;

        BottomSheetItemSelectedListener(TalnolorBottomSheetMenu sheet) {
            this.sheet = sheet;
        }

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            sheet.dismiss();
            // With no listener set, this returns false, so the navigation view does not show the
            // item as selected.
            return sheet.navigationListener != null && sheet.navigationListener.onNavigationItemSelected(item);
        }
    }
