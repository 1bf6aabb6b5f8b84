/*
 * Supplies the content of one tariff group's ExpandView. That content is a caption container built
 * from the group title, no leading views, and trailing views made of the remark caption, a
 * headline row and the entries, in that order. It reads the adapter's context and showIndicator
 * flag and delegates the remark and entry views to the adapter.
 */
package de.talnolor.tariff;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.ui.view.ExpandView;
import de.talnolor.ui.view.LayoutChildrenProvider;

import java.util.ArrayList;
import java.util.List;

class TariffGroupCallbacks implements LayoutChildrenProvider {

    final ExpandView expandView;
    final TariffGroupAdapter adapter;
    final TariffGroup group;

    TariffGroupCallbacks(TariffGroupAdapter adapter, TariffGroup group, ExpandView expandView) {
        this.adapter = adapter;
        this.group = group;
        this.expandView = expandView;
    }

    @Override
    public ViewGroup createContainer(ViewGroup parent) {
        // No title means no container; the adapter then starts this group expanded.
        if (TextUtils.isEmpty(group.getTitle())) {
            return null;
        }

        TariffCaptionView result = new TariffCaptionView(adapter.context);

        result.setCaptionText(group.getTitle());

        // Tapping the caption toggles the group only while the indicator is shown.
        if (this.adapter.showIndicator) {
            result.setOnClickListener(new ExpandViewListener(this.expandView));
        }

        return result;
    }

    @Override
    public List<View> getLeadingViews(ViewGroup container) {
        return new ArrayList<>();
    }

    @Override
    public List<View> getTrailingViews(ViewGroup container) {
        // Order matters: the remark caption comes first, then the headline, then the entries with
        // their dividers.
        List<View> result = new ArrayList<>();

        adapter.addCaptionView(result, group);
        result.add(new TariffHeadlineView(adapter.context));
        adapter.addEntries(result, group);

        return result;
    }
}
