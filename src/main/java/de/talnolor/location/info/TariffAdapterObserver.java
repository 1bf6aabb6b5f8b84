/*
 * Installs each newly emitted tariff adapter on the list view given at construction; a null
 * emission is passed to setAdapter unchanged.
 */
package de.talnolor.location.info;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import de.talnolor.tariff.TariffBaseAdapter;
import de.talnolor.ui.view.CustomListView;

class TariffAdapterObserver implements Observer<TariffBaseAdapter> {
    final LocationInfoFragment owner;
    final CustomListView listView;

    TariffAdapterObserver(LocationInfoFragment owner, CustomListView listView) {
        this.owner = owner;
        this.listView = listView;
    }

    @Override
    public void onChanged(@Nullable TariffBaseAdapter adapter) {
        listView.setAdapter(adapter);
    }
}
