/*
 * Opens the my-train popup menu anchored at the tapped view, removes items according to app
 * configuration and shows it.
 */
package de.talnolor.ui.screens;

import android.support.v7.widget.PopupMenu;
import android.view.View;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.data.Leg;

class TrainMenuShower implements OnJourneyItemClickListener {
    final MyTrainFragment fragment;

    TrainMenuShower(MyTrainFragment myTrainFragment) {
        this.fragment = myTrainFragment;
    }

    @Override // de.talnolor.ui.screens.OnJourneyItemClickListener
    public void onJourneyItemClicked(Leg myTrain, View view) {
        PopupMenu menu = new PopupMenu(this.fragment.getContext(), view);
        menu.getMenuInflater().inflate(R.menu.haf_mytrain_actions, menu.getMenu());
        // Either the two station board items or the info item is removed, so exactly one of these
        // two ways to open the station screen remains.
        if (AppConfig2.getInstance3().isPreventStationTableCall()) {
            menu.getMenu().removeItem(R.id.menu_show_departure);
            menu.getMenu().removeItem(R.id.menu_show_arrival);
        } else {
            menu.getMenu().removeItem(R.id.menu_show_info);
        }
        // The take-as-start item is removed independently of the station board setting.
        if (AppConfig2.getInstance3().isPreventTripSearchCall()) {
            menu.getMenu().removeItem(R.id.menu_take_location_as_start);
        }
        // Each menu gets its own listener holding the clicked leg, so a choice acts on the item
        // the menu was opened for.
        menu.setOnMenuItemClickListener(new TrainMenuItemListener(this, myTrain));
        menu.show();
    }
}
