package de.talnolor.location.stationtable.entries;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.android.sbahnberlin.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry list used when the filters leave nothing to show: a single text entry followed by the
 * footer.
 */
public class NoFilterMatchEntries extends EntryListBuilder {

    public NoFilterMatchEntries(@NonNull Context context,
                                @NonNull StationTableContent state,
                                @Nullable FooterViewModel footer) {
        super(context, state, footer);
    }

    /**
     * Creates a list holding the no filter match text and the footer.
     *
     * @param grouped - true if the list should be grouped by product group.
     * @return A list of entries for this StationTable.
     */
    @Override
    public List<Object> createEntries(boolean grouped) {
        // grouped is ignored, and the footer is added even when it is null.
        List<Object> noMatchEntries = new ArrayList<>();
        noMatchEntries.add(new TextEntryViewModel(context.getText(R.string.haf_no_filter_match)));
        noMatchEntries.add(footer);
        return noMatchEntries;
    }

    @Override
    public List<Object> refreshCountdown(boolean grouped) {
        return null;
    }

}
