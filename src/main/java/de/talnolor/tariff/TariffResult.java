package de.talnolor.tariff;

import java.util.List;

import de.talnolor.data.ContentLink;

/**
 * What TariffOverviewBuilder found in a route's tariff data: the groups to list, the flags that
 * decide which tariff views are shown, and the tariff link of the whole route.
 */
public class TariffResult {

    private final List<TariffGroup> tariffs;
    private final boolean tariffOverview;
    private final boolean showQuickAction;
    private final boolean hasTariffs;
    private final boolean showNotes;
    private final ContentLink externalContent;

    public TariffResult(List<TariffGroup> tariffs, boolean tariffOverview, boolean showQuickAction, boolean hasTariffs,
                        boolean showNotes, ContentLink externalContent) {
        this.tariffs = tariffs;
        this.tariffOverview = tariffOverview;
        this.showQuickAction = showQuickAction;
        this.hasTariffs = hasTariffs;
        this.showNotes = showNotes;
        this.externalContent = externalContent;
    }

    public List<TariffGroup> getTariffs() {
        return tariffs;
    }

    /** True when an entry is marked for the overview. */
    public boolean hasTariffOverview() {
        return tariffOverview;
    }

    /** True when an entry not marked for the overview exists. */
    public boolean hasTariffs() {
        return hasTariffs;
    }

    /** True when the note on missing tariffs is to be shown. */
    public boolean showNotes() {
        return showNotes;
    }

    /** The tariff link of the whole route, or null. */
    public ContentLink getExternalContent() {
        return externalContent;
    }
}
