/*
 * Maps a message icon adapter to true only when it is non-null and holds at least one item.
 */
package de.talnolor.location.stationtable.entries;

import android.arch.core.util.Function;

import de.talnolor.ui.adapter.BaseDataAdapter;

class MessageIconListVisibleMapper implements Function<BaseDataAdapter, Boolean> {
    @Override
    public Boolean apply(BaseDataAdapter input) {
        return input != null && input.getCount() > 0;
    }
}
