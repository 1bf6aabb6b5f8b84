/*
 * Adapts a list of tariff groups to views: one ExpandView per group, plus a messages view at
 * position 0 when the base class reports a header. Each group view gets a TariffGroupCallbacks,
 * which builds its caption container and children and calls back into addCaptionView and
 * addEntries here. Whether a group starts expanded depends on expandFirst, showIndicator and the
 * group's title.
 */
package de.talnolor.tariff;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.JourneyCollection;
import de.talnolor.ui.view.ExpandView;

import java.util.ArrayList;
import java.util.List;

public class TariffGroupAdapter extends TariffBaseAdapter {

    /**
     * Never null, because the constructor turns a null list into an empty one.
     */
    private List<TariffGroup> groups;
    /**
     * Package-visible because TariffGroupCallbacks reads it to decide whether tapping the caption
     * toggles expansion.
     */
    final boolean showIndicator;
    private LayoutInflater inflater;
    private final boolean expandFirst;
    private final boolean detailedLayout;

    public TariffGroupAdapter(Context context, List<TariffGroup> groups, JourneyCollection tickets, boolean detailMode,
                              TariffClickListener clickListener, boolean expandIndicator, boolean expandFirst, boolean detailedLayout) {
        super(context, detailMode, clickListener, tickets);

        this.groups = groups != null ? groups : new ArrayList<TariffGroup>();
        this.inflater = LayoutInflater.from(context);
        this.showIndicator = expandIndicator;
        this.expandFirst = expandFirst;
        this.detailedLayout = detailedLayout;
    }

    @Override
    public int getCount() {
        // One extra slot for the header; for example, 3 groups with a header give 4.
        int count = groups.size();
        return hasHeader() ? (count + 1) : count;
    }

    @Override
    public View getView(int position, ViewGroup container) {
        if (hasHeader()) {
            if (position == 0) {
                return createMessagesView(container, detailedLayout);
            }

            // Shifts past the header so position indexes groups; for example, position 1 with a
            // header reads group 0.
            position--;
        }

        // Inflated without attaching, so the container only supplies layout parameters;
        // detailedLayout selects the full or simple group layout.
        final ExpandView result = (ExpandView) this.inflater.inflate(detailedLayout ? R.layout.haf_tariff_group :
                        R.layout.haf_tariff_group_simple,
                container, false);
        TariffGroup group = groups.get(position);
        TariffGroupCallbacks callbacks = new TariffGroupCallbacks(this, group, result);

        result.setContentProvider(callbacks);

        ImageView indicator = findIndicator(result);

        // The indicator is shown and tracked only when it was requested and exists in the layout.
        if (indicator != null && showIndicator) {
            indicator.setVisibility(View.VISIBLE);
            result.addExpandListener(new ExpandIndicatorListener(indicator));
        }

        // expand the first group if requested, always without indicator, or if the caption is empty
        if ((position == 0 && expandFirst) || !showIndicator || TextUtils.isEmpty(group.getTitle())) {
            result.setExpanded(true);
        }

        return result;
    }

    /**
     * Adds a styled caption for the group's remark; a null remark adds nothing, while an empty one
     * still adds an empty caption.
     */
    void addCaptionView(List<View> list, TariffGroup group) {
        final String remark = group.getRemark();

        if (remark != null) {
            TariffCaptionView captionView = new TariffCaptionView(this.context);

            captionView.setTextAppearance(R.style.HaCon_Text_Tariff_Remark);
            captionView.setCaptionText(remark);
            list.add(captionView);
        }
    }

    /**
     * With dividers enabled, each entry is preceded by a divider, so n entries give 2n views, the
     * first of them a divider.
     */
    final void addEntries(List<View> list, TariffGroup group) {
        final List<TariffEntry> entries = group.getEntries();

        for (TariffEntry entry : entries) {
            if (dividersEnabled) {
                list.add(createDividerView(this.context));
            }

            list.add(createEntryView(entry));
        }
    }

    @Nullable
    private static ImageView findIndicator(ExpandView view) {
        View c = view.getContainer();

        return c == null ? null : (ImageView) c.findViewById(R.id.image_tariffgroup_expand_indicator);
    }
}
