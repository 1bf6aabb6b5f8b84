package de.talnolor.tariff;

import java.util.List;

/**
 * A named set of tariff entries with an optional remark, as built from one group of the route's
 * tariff data.
 */
public class TariffGroup {

    private final String title;
    private final String remark;
    private final List<TariffEntry> entries;

    public TariffGroup(String title, String remark, List<TariffEntry> entries) {
        this.title = title;
        this.remark = remark;
        this.entries = entries;
    }

    public String getTitle() {
        return title;
    }

    public String getRemark() {
        return remark;
    }

    public List<TariffEntry> getEntries() {
        return entries;
    }
}
