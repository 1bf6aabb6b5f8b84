/*
 * Header view model for a location's lines that supplies list adapters built from a
 * JourneyCollection. setLines chooses them: with message mapping on, MessageMapping containers
 * named by the caller feed DetailListAdapters for the primary and secondary lists; otherwise a
 * JourneyMessageAdapter fills only the primary list. createListAdapter and createHeaderAdapter
 * return the current adapters, which may be null. isDismissable follows the expanded flag.
 */
package de.talnolor.location.info;

import android.content.Context;
import android.support.annotation.NonNull;

import de.talnolor.app.AppConfig2;
import de.talnolor.app.config.messages.MessageMapping;
import de.talnolor.data.JourneyCollection;
import de.talnolor.data.Location2;
import de.talnolor.ui.adapter.BaseDataAdapter;
import de.talnolor.ui.adapter.CustomListAdapter;
import de.talnolor.ui.adapter.DetailListAdapter;
import de.talnolor.ui.adapter.JourneyMessageAdapter;
import de.talnolor.ui.viewmodel.StationBoardHeaderViewModel;

public class LocationLinesViewModel extends StationBoardHeaderViewModel {
    private boolean expanded;
    private BaseDataAdapter<JourneyCollection> primaryAdapter;
    private BaseDataAdapter<JourneyCollection> secondaryAdapter;

    public LocationLinesViewModel(@NonNull Context context, @NonNull Location2 product) {
        super(context, product);
    }

    @Override
    public CustomListAdapter createHeaderAdapter() {
        return secondaryAdapter;
    }

    @Override
    public CustomListAdapter createListAdapter() {
        return primaryAdapter;
    }

    public void setLines(JourneyCollection lines, String primaryName, String secondaryName) {
        // Null lines clear both adapters.
        if (lines != null) {
            // special message mapping support
            if (AppConfig2.getInstance3().useMessageMapping()) {
                MessageMapping mapping = MessageMapping.getInstance(context);

                // A null secondary name clears the header adapter, while a null primary name
                // leaves the current primary adapter as it is.
                if (secondaryName != null) {
                    secondaryAdapter = new DetailListAdapter<>(context, mapping.getContainer(secondaryName), lines);
                } else {
                    secondaryAdapter = null;
                }

                if (primaryName != null) {
                    primaryAdapter = new DetailListAdapter<>(context, mapping.getContainer(primaryName), lines);
                }
            } else {
                // In this branch the secondary adapter keeps its current value.
                primaryAdapter = new JourneyMessageAdapter<>(context, lines);
            }
        } else {
            primaryAdapter = null;
            secondaryAdapter = null;
        }
    }

    @Override
    public boolean isDismissable() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setProduct(@NonNull Location2 product) {
        // Replaces the location inherited from StationBoardHeaderViewModel; the adapters are not
        // rebuilt.
        this.location = product;
    }
}
