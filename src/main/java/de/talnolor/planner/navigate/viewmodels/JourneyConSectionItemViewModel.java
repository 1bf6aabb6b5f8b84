/*
 * Describes a ride on one section and fixes all its texts at construction. The station name comes
 * from the departure and the extra text from the arrival location. The stop list shown when the
 * item is expanded is built lazily on the first getDetailsAdapter call and reused afterwards.
 */
package de.talnolor.planner.navigate.viewmodels;

import de.talnolor.data.ConnectionSet;
import de.talnolor.formatter.JourneyFormatter;
import de.talnolor.planner.stopline.StopLineBuilder;
import de.talnolor.ui.adapter.base.BaseDataBindingAdapter;
import de.talnolor.utils.ProductIconHelper;

public class JourneyConSectionItemViewModel extends NavigateItemViewModel {

    private final ConnectionSet section;
    private final ProductIconHelper stringProvider;

    public JourneyConSectionItemViewModel(ConnectionSet section, ProductIconHelper stringProvider, JourneyFormatter formatter) {
        this.stringProvider = stringProvider;
        this.section = section;
        this.instructionText = formatter.getEmptyText();
        this.stationName = section.getDeparture().getLocation().getName();
        this.afterStationText = formatter.getTripText(section);
        this.mainImage = stringProvider.getIcon();
        this.signetProduct = section;
        this.stationButtonText = formatter.getTripSubtitle(section);
        this.durationText = formatter.getTripDetail(section);
        this.additionalText = formatter.getLocationText(section.getArrival());
    }

    @Override
    public boolean isAdditionalTextVisible() {
        // Unlike the base rule, an empty string also hides the extra text, not only null.
        return additionalText != null && additionalText.length() > 0;
    }

    @Override
    public BaseDataBindingAdapter getDetailsAdapter() {
        if (detailsAdapter == null) {
            // Created once and cached in the inherited field, so the stop lines are built from the
            // section only once per view model.
            detailsAdapter = new StopLineAdapter(new StopLineBuilder(stringProvider.getColor()), section);
        }
        return detailsAdapter;
    }

}
