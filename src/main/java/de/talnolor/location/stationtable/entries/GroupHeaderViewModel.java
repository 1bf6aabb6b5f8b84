package de.talnolor.location.stationtable.entries;

import android.content.Context;
import android.graphics.drawable.Drawable;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.proguard.KeepViewModel;
import de.talnolor.utils.ProductGroupHelper;
import de.talnolor.utils.ProductIconHelper;

/**
 * View model for group headers like the ones used in grouped station tables.
 */
@KeepViewModel
public class GroupHeaderViewModel {

    private final Drawable groupIcon;
    private final CharSequence groupName;
    private final CharSequence contentDescription;
    private final int groupId;

    /**
     * Create a new GroupHeaderViewModel from context and product group id.
     *
     * @param context - Context object for string requests.
     * @param groupId - the product group id for requesting data.
     */
    public GroupHeaderViewModel(Context context, int groupId) {
        ProductIconHelper iconHelper;
        this.groupId = groupId;

        // Integer.MAX_VALUE selects the default group name and the "unknown" icon instead of a
        // lookup in the station table product groups.
        if (groupId != Integer.MAX_VALUE) {
            ProductGroupHelper groupHelper = new ProductGroupHelper(context, R.array.haf_prodgroups_stationtable);
            groupName = groupHelper.getName(groupId);
            // The description wraps the same name as groupName in the header suffix string.
            contentDescription = context.getString(R.string.haf_descr_header_suffix, groupHelper.getName(groupId));
            iconHelper = new ProductIconHelper(context, groupHelper.getIconIndex(groupId));
        } else {
            groupName = context.getText(R.string.haf_stationtable_group_default_name);
            contentDescription = context.getString(R.string.haf_descr_header_suffix,
                    context.getString(R.string.haf_stationtable_group_default_name));
            iconHelper = new ProductIconHelper(context, "unknown");
        }

        // The icon is resolved once here, and the model keeps no context afterwards.
        groupIcon = iconHelper.getIcon();
    }

    /**
     * @return the name of the group of journeys that this header represents.
     */
    public CharSequence getGroupName() {
        return groupName;
    }

    /**
     * @return the icon of this group.
     */
    public Drawable getGroupIcon() {
        return groupIcon;
    }

    /**
     * @return a description of this group, built from the group name.
     */
    public CharSequence getContentDescription() {
        return contentDescription;
    }

    /**
     * @return the ID of the product group for this entries.
     */
    public int getGroupID() {
        return groupId;
    }
}
