/*
 * Click handler that clears the station board's direction filter by nulling its possible
 * destinations. It then refreshes the options views, which empties the direction text and hides
 * the delete button.
 */
package de.talnolor.ui.stationtable.options;

import android.view.View;

import de.talnolor.data.Location2;

class DeleteDirectionClickListener implements View.OnClickListener {
    final StationTableOptions owner;

    DeleteDirectionClickListener(StationTableOptions owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.request.setPossibleDestinations((Location2[]) null);
        owner.updateViews();
    }
}
